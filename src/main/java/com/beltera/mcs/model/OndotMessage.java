/*
 * Mutable record of one alert message: the account and card it concerns, alert type and code,
 * fraud and merchant details, message and group ids, time, transaction ids and status texts. Every
 * field is a String, so times, read state and codes keep the exact text they were given, and
 * nothing here parses or checks them. Values go in through setters and come out through getters,
 * with no side effects.
 */
package com.beltera.mcs.model;

public class OndotMessage {

    private String actId;
    private String alertType;
    private String alertTypeCode;
    private String cardId;
    private String fraudId;
    private String merchantClass;
    /**
     * merchantClass and merchantClassId are separate fields; setting one leaves the other
     * unchanged.
     */
    private String merchantClassId;
    private String merchantCode;
    private String msgDetail;
    private String msgGroupId;
    /**
     * msgId and msgGroupId are independent strings; nothing here links a message to its group
     * beyond storing both.
     */
    private String msgId;
    /**
     * msgTime stays a string, so ordering or formatting messages by time needs a parse in the
     * caller.
     */
    private String msgTime;
    private String transId;
    private String desc;
    /**
     * read is text, not a boolean, so whatever value the source uses for read or unread is stored
     * as is.
     */
    private String read;
    private String refrenceId;
    private String responseCode;
    private String statusId;
    private String txnId;

    public String getActId() {
        return actId;
    }

    public void setActId(String actId) {
        this.actId = actId;
    }

    public String getAlertType() {
        return alertType;
    }

    public void setAlertType(String alertType) {
        this.alertType = alertType;
    }

    public String getAlertTypeCode() {
        return alertTypeCode;
    }

    public void setAlertTypeCode(String alertTypeCode) {
        this.alertTypeCode = alertTypeCode;
    }

    /**
     * setcardId and setCardId both write cardId, so either spelling gives the same result.
     */
    public void setcardId(String cardId) {
        this.cardId = cardId;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getFraudId() {
        return fraudId;
    }

    public void setFraudId(String fraudId) {
        this.fraudId = fraudId;
    }

    public String getMerchantClass() {
        return merchantClass;
    }

    public void setMerchantClass(String merchantClass) {
        this.merchantClass = merchantClass;
    }

    public String getMerchantClassId() {
        return merchantClassId;
    }

    public void setMerchantClassId(String merchantClassId) {
        this.merchantClassId = merchantClassId;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public String getMsgDetail() {
        return msgDetail;
    }

    public String getMsgGroupId() {
        return msgGroupId;
    }

    public void setMsgGroupId(String msgGroupId) {
        this.msgGroupId = msgGroupId;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(String msgTime) {
        this.msgTime = msgTime;
    }

    public String getTransId() {
        return transId;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setRead(String read) {
        this.read = read;
    }

    public void setRefrenceId(String refrenceId) {
        this.refrenceId = refrenceId;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setStatusId(String statusId) {
        this.statusId = statusId;
    }

    public void setTxnId(String txnId) {
        this.txnId = txnId;
    }
}
