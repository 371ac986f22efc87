/*
 * A mutable holder of one card's display values and a flag for whether the card can still be
 * added. It is filled and read through plain getters and setters, none of which check their
 * values.
 */
package com.beltera.mcs.spendinsights.model;

/**
 * A card the home screen offers to add to a digital wallet, and whether it can still be added.
 */
public class DigitalWalletModel {
    private String cardId;
    private String cardNumber;
    private String cardTypeWithNumber;
    private String cardType;
    private String cardUserName;
    private String cardGroupId;
    private String pno;
    /**
     * False until setCardCanAddToPush is called; every string field starts as null.
     */
    private boolean cardCanAddToPush;

    public String getcardId() {
        return cardId;
    }

    public void setcardId(String cardId) {
        this.cardId = cardId;
    }

    /**
     * Accessor names follow no single pattern: getCrdNo reads cardNumber and getCrdTypeWithNo
     * reads cardTypeWithNumber, while their setters use the full field names, so any name-based
     * mapping must use them exactly as written.
     */
    public String getCrdNo() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCrdTypeWithNo() {
        return cardTypeWithNumber;
    }

    public void setCardTypeWithNumber(String cardTypeWithNumber) {
        this.cardTypeWithNumber = cardTypeWithNumber;
    }

    public String getcardType() {
        return cardType;
    }

    public void setcardType(String cardType) {
        this.cardType = cardType;
    }

    public String getcardUserName() {
        return cardUserName;
    }

    public void setcardUserName(String cardUserName) {
        this.cardUserName = cardUserName;
    }

    public String getCardGroupId() {
        return cardGroupId;
    }

    public void setCardGroupId(String cardGroupId) {
        this.cardGroupId = cardGroupId;
    }

    public String getPno() {
        return pno;
    }

    public void setPno(String pno) {
        this.pno = pno;
    }

    public boolean isCardCanAddToPush() {
        return cardCanAddToPush;
    }

    public void setCardCanAddToPush(boolean cardCanAddToPush) {
        this.cardCanAddToPush = cardCanAddToPush;
    }
}
