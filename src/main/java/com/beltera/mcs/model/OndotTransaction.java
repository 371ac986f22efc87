/*
 * Mutable model of one card transaction as shown to the user: card and account identifiers and
 * masks, merchant and location data, amount, currency, type and status texts, dates, dispute
 * flags, and DynamicAttribute values for balances, fee, surcharge, amount and network. Most values
 * are Strings kept exactly as given. Only transDate and postedDate are longs, and only
 * isOffNetwork, shimmerEnable, dispute, noDataAvailable and disputable are booleans. A caller
 * fills an instance through setters, many spelled with the field's lowercase first letter, and
 * reads it back through getters. OndotPushTransaction reuses all of it by extending this class.
 */
package com.beltera.mcs.model;

import com.beltera.mcs.model.transactionenrichment.CofStatus;
import com.beltera.mcs.model.transactionenrichment.EnrichmentData;

public class OndotTransaction {

    /**
     * Two separate DynamicAttribute slots for balances; each getter returns the stored object, or
     * null until its setter runs.
     */
    private DynamicAttribute balance1Attribute;
    private DynamicAttribute balance2Attribute;
    /**
     * cardReferenceId, cardType and cardTypeLabel are independent strings; the label is stored as
     * given, not derived from the type.
     */
    private String cardReferenceId;
    private String cardType;
    private String cardTypeLabel;
    private String city;
    /**
     * cofStatus and enrichmentData are objects from the transactionenrichment package, stored and
     * returned by reference, so changes to a returned object affect this transaction.
     */
    private CofStatus cofStatus;
    private String country;
    private String crdNoMask;
    private EnrichmentData enrichmentData;
    private DynamicAttribute feeAttribute;
    /**
     * Primitive boolean, false until set; it is separate from isOffNetworkAttribute, and setting
     * one does not update the other.
     */
    private boolean isOffNetwork;
    private String keyData;
    /**
     * mccCode is kept as a string, so a code such as "0742" keeps its leading zero.
     */
    private String mccCode;
    private String memo;
    /**
     * merchantPostalCode is text, so leading zeros or letters survive as given.
     */
    private String merchantPostalCode;
    private String merchantType;
    /**
     * The oto texts and button labels are stored for display exactly as given; this class does not
     * fill in defaults when they are null.
     */
    private String otoActionMessage;
    private String otoAuthorizeBtnLabel;
    private String otoCancelBtnLabel;
    private String otoIntroMessage;
    /**
     * otoPopupIsShown is a String, not a boolean, so whatever text marks shown or not shown is
     * kept as given.
     */
    private String otoPopupIsShown;
    /**
     * otoValidTimestamp is text; any comparison with the current time needs a parse in the caller.
     */
    private String otoValidTimestamp;
    /**
     * shimmerEnable is a plain flag, false until set; this class only stores it.
     */
    private boolean shimmerEnable;
    private String state;
    /**
     * Subscriber coordinates and accuracy are strings; a caller that needs numbers must parse them
     * and handle null or empty text.
     */
    private String subscriberLat;
    private String subscriberLocationAccuracy;
    private String subscriberLong;
    private String terminalId;
    /**
     * Primitive long, 0 until set; no unit conversion happens here.
     */
    private long transDate;
    private String transMerchant;
    /**
     * transactionGroupId, transactionId and transactionReferenceId are three independent ids;
     * nothing here keeps them consistent.
     */
    private String transactionGroupId;
    private String transactionId;
    private String transactionReferenceId;
    /**
     * tag is a free-text label; no fixed set of values is enforced here.
     */
    private String tag;
    private String tranCurrency;
    private String tranType;
    /**
     * transAmount is text, so its formatting is kept as given and this class does no arithmetic on
     * it.
     */
    private String transAmount;
    private String transStatus;
    /**
     * dispute and disputable are two separate flags, read by isDispute and isDisputable; setting
     * one leaves the other as it was.
     */
    private boolean dispute;
    private boolean noDataAvailable;
    /**
     * The mask fields hold text as given; nothing here masks or shortens a number.
     */
    private String accountNumberMask;
    private String accountType;
    private String cardNumberMask;
    private String deniedReasonCode;
    private boolean disputable;
    /**
     * disputableInfo is text kept alongside the disputable flag; neither setter changes the other.
     */
    private String disputableInfo;
    private String generatedAlert;
    /**
     * haveAttachment and generatedAlert are strings, not booleans, so yes or no values stay in
     * whatever text form the source used.
     */
    private String haveAttachment;
    private DynamicAttribute isOffNetworkAttribute;
    private String merchantDisplayableType;
    /**
     * Postal-code coordinates and accuracy form a second location set, separate from the
     * subscriber and transaction coordinates.
     */
    private String postalCodeLatitude;
    private String postalCodeLocationAccuracy;
    private String postalCodeLongitude;
    private String rejectionReason;
    private String secAccountNumberMask;
    private String secAccountType;
    private DynamicAttribute surchargeAttribute;
    /**
     * traceId, tranDescription and rejectionReason are free text, stored as given and returned
     * unchanged by their getters.
     */
    private String traceId;
    private String tranDescription;
    /**
     * transactionAmountAttribute is separate from the transAmount string; setting one does not
     * update the other.
     */
    private DynamicAttribute transactionAmountAttribute;
    private String transactionLatitude;
    private String transactionLongitude;
    private String transactionSubTypeDisplay;
    private String transactionTypeDisplay;
    private String actNumber;
    private String alertStatus;
    private String cardUsed;
    /**
     * Primitive long like transDate, 0 until setpostedDate runs; the two dates are set
     * independently.
     */
    private long postedDate;
    private String tranSubType;
    private String transMerchantAddress;

    public DynamicAttribute getBalance1Attribute() {
        return balance1Attribute;
    }

    public void setBalance1Attribute(DynamicAttribute balance1Attribute) {
        this.balance1Attribute = balance1Attribute;
    }

    public DynamicAttribute getBalance2Attribute() {
        return balance2Attribute;
    }

    public void setBalance2Attribute(DynamicAttribute balance2Attribute) {
        this.balance2Attribute = balance2Attribute;
    }

    public String getCardReferenceId() {
        return cardReferenceId;
    }

    public void setCardReferenceId(String cardReferenceId) {
        this.cardReferenceId = cardReferenceId;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCardTypeLabel() {
        return cardTypeLabel;
    }

    public void setCardTypeLabel(String cardTypeLabel) {
        this.cardTypeLabel = cardTypeLabel;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public CofStatus getCofStatus() {
        return cofStatus;
    }

    public void setCofStatus(CofStatus cofStatus) {
        this.cofStatus = cofStatus;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCrdNoMask() {
        return crdNoMask;
    }

    /**
     * Returns the stored object itself, or null if setEnrichmentData has not run.
     */
    public EnrichmentData getEnrichmentData() {
        return enrichmentData;
    }

    public void setEnrichmentData(EnrichmentData enrichmentData) {
        this.enrichmentData = enrichmentData;
    }

    public DynamicAttribute getFeeAttribute() {
        return feeAttribute;
    }

    public void setFeeAttribute(DynamicAttribute feeAttribute) {
        this.feeAttribute = feeAttribute;
    }

    /**
     * Named getIsOffNetwork rather than isOffNetwork; callers must use this spelling.
     */
    public boolean getIsOffNetwork() {
        return isOffNetwork;
    }

    public void setIsOffNetwork(boolean isOffNetwork) {
        this.isOffNetwork = isOffNetwork;
    }

    public String getKeyData() {
        return keyData;
    }

    public String getMccCode() {
        return mccCode;
    }

    public void setMccCode(String mccCode) {
        this.mccCode = mccCode;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getMerchantPostalCode() {
        return merchantPostalCode;
    }

    public void setMerchantPostalCode(String merchantPostalCode) {
        this.merchantPostalCode = merchantPostalCode;
    }

    public String getMerchantType() {
        return merchantType;
    }

    public void setMerchantType(String merchantType) {
        this.merchantType = merchantType;
    }

    public String getOtoActionMessage() {
        return otoActionMessage;
    }

    public void setOtoActionMessage(String otoActionMessage) {
        this.otoActionMessage = otoActionMessage;
    }

    public String getOtoAuthorizeBtnLabel() {
        return otoAuthorizeBtnLabel;
    }

    public void setOtoAuthorizeBtnLabel(String otoAuthorizeBtnLabel) {
        this.otoAuthorizeBtnLabel = otoAuthorizeBtnLabel;
    }

    public String getOtoCancelBtnLabel() {
        return otoCancelBtnLabel;
    }

    public void setOtoCancelBtnLabel(String otoCancelBtnLabel) {
        this.otoCancelBtnLabel = otoCancelBtnLabel;
    }

    public String getOtoIntroMessage() {
        return otoIntroMessage;
    }

    public void setOtoIntroMessage(String otoIntroMessage) {
        this.otoIntroMessage = otoIntroMessage;
    }

    public String getOtoPopupIsShown() {
        return otoPopupIsShown;
    }

    public void setOtoPopupIsShown(String otoPopupIsShown) {
        this.otoPopupIsShown = otoPopupIsShown;
    }

    public String getOtoValidTimestamp() {
        return otoValidTimestamp;
    }

    public void setOtoValidTimestamp(String otoValidTimestamp) {
        this.otoValidTimestamp = otoValidTimestamp;
    }

    /**
     * Named getShimmerEnable, not isShimmerEnable; the flag is false until set.
     */
    public boolean getShimmerEnable() {
        return shimmerEnable;
    }

    public void setShimmerEnable(boolean shimmerEnable) {
        this.shimmerEnable = shimmerEnable;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getSubscriberLat() {
        return subscriberLat;
    }

    public void setSubscriberLat(String subscriberLat) {
        this.subscriberLat = subscriberLat;
    }

    public String getSubscriberLocationAccuracy() {
        return subscriberLocationAccuracy;
    }

    public void setSubscriberLocationAccuracy(String subscriberLocationAccuracy) {
        this.subscriberLocationAccuracy = subscriberLocationAccuracy;
    }

    public String getSubscriberLong() {
        return subscriberLong;
    }

    public void setSubscriberLong(String subscriberLong) {
        this.subscriberLong = subscriberLong;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public long getTransDate() {
        return transDate;
    }

    public void setTransDate(long transDate) {
        this.transDate = transDate;
    }

    public String getTransMerchant() {
        return transMerchant;
    }

    public void setTransMerchant(String transMerchant) {
        this.transMerchant = transMerchant;
    }

    public String getTransactionGroupId() {
        return transactionGroupId;
    }

    public void setTransactionGroupId(String transactionGroupId) {
        this.transactionGroupId = transactionGroupId;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getTransactionReferenceId() {
        return transactionReferenceId;
    }

    public void setTransactionReferenceId(String transactionReferenceId) {
        this.transactionReferenceId = transactionReferenceId;
    }

    /**
     * From gettag down to settransStatus, the accessors keep the field's lowercase first letter,
     * so callers must write gettranType, settransAmount and so on exactly.
     */
    public String gettag() {
        return tag;
    }

    public void settag(String tag) {
        this.tag = tag;
    }

    public String gettranCurrency() {
        return tranCurrency;
    }

    public void settranCurrency(String tranCurrency) {
        this.tranCurrency = tranCurrency;
    }

    public String gettranType() {
        return tranType;
    }

    public void settranType(String tranType) {
        this.tranType = tranType;
    }

    public String gettransAmount() {
        return transAmount;
    }

    public void settransAmount(String transAmount) {
        this.transAmount = transAmount;
    }

    public String gettransStatus() {
        return transStatus;
    }

    public void settransStatus(String transStatus) {
        this.transStatus = transStatus;
    }

    public boolean isDispute() {
        return dispute;
    }

    public void setDispute(boolean dispute) {
        this.dispute = dispute;
    }

    public boolean isNoDataAvailable() {
        return noDataAvailable;
    }

    public void setAccountNumberMask(String accountNumberMask) {
        this.accountNumberMask = accountNumberMask;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setCardNumberMask(String cardNumberMask) {
        this.cardNumberMask = cardNumberMask;
    }

    /**
     * The reason code is stored as text, and getDeniedReasonCode returns it unchanged.
     */
    public void setDeniedReasonCode(String deniedReasonCode) {
        this.deniedReasonCode = deniedReasonCode;
    }

    public void setDisputable(boolean disputable) {
        this.disputable = disputable;
    }

    public void setDisputableInfo(String disputableInfo) {
        this.disputableInfo = disputableInfo;
    }

    public void setGeneratedAlert(String generatedAlert) {
        this.generatedAlert = generatedAlert;
    }

    public void setHaveAttachment(String haveAttachment) {
        this.haveAttachment = haveAttachment;
    }

    /**
     * Stores the attribute without touching the primitive isOffNetwork flag.
     */
    public void setIsOffNetworkAttribute(DynamicAttribute isOffNetworkAttribute) {
        this.isOffNetworkAttribute = isOffNetworkAttribute;
    }

    public void setMerchantDisplayableType(String merchantDisplayableType) {
        this.merchantDisplayableType = merchantDisplayableType;
    }

    public void setPostalCodeLatitude(String postalCodeLatitude) {
        this.postalCodeLatitude = postalCodeLatitude;
    }

    public void setPostalCodeLocationAccuracy(String postalCodeLocationAccuracy) {
        this.postalCodeLocationAccuracy = postalCodeLocationAccuracy;
    }

    public void setPostalCodeLongitude(String postalCodeLongitude) {
        this.postalCodeLongitude = postalCodeLongitude;
    }

    public void setRejectionReason(String rejectionReason) {
        this.rejectionReason = rejectionReason;
    }

    public void setSecAccountNumberMask(String secAccountNumberMask) {
        this.secAccountNumberMask = secAccountNumberMask;
    }

    public void setSecAccountType(String secAccountType) {
        this.secAccountType = secAccountType;
    }

    /**
     * Returns the stored surcharge attribute, or null if none was set; it pairs with
     * setSurchargeAttribute below it.
     */
    public DynamicAttribute getSurchargeAttribute() {
        return surchargeAttribute;
    }

    public DynamicAttribute getTransactionAmountAttribute() {
        return transactionAmountAttribute;
    }

    public void setSurchargeAttribute(DynamicAttribute surchargeAttribute) {
        this.surchargeAttribute = surchargeAttribute;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public void setTranDescription(String tranDescription) {
        this.tranDescription = tranDescription;
    }

    public void setTransactionAmountAttribute(DynamicAttribute transactionAmountAttribute) {
        this.transactionAmountAttribute = transactionAmountAttribute;
    }

    /**
     * Transaction coordinates are a third location set; this setter and setTransactionLongitude
     * write only this pair.
     */
    public void setTransactionLatitude(String transactionLatitude) {
        this.transactionLatitude = transactionLatitude;
    }

    public void setTransactionLongitude(String transactionLongitude) {
        this.transactionLongitude = transactionLongitude;
    }

    /**
     * transactionTypeDisplay and transactionSubTypeDisplay are display texts kept apart from
     * tranType and tranSubType; setting one pair does not change the other.
     */
    public void setTransactionSubTypeDisplay(String transactionSubTypeDisplay) {
        this.transactionSubTypeDisplay = transactionSubTypeDisplay;
    }

    public void setTransactionTypeDisplay(String transactionTypeDisplay) {
        this.transactionTypeDisplay = transactionTypeDisplay;
    }

    /**
     * These six setters, setactNumber through settransMerchantAddress, keep the lowercase field
     * spelling, and callers must match it.
     */
    public void setactNumber(String actNumber) {
        this.actNumber = actNumber;
    }

    public void setalertStatus(String alertStatus) {
        this.alertStatus = alertStatus;
    }

    public void setcardUsed(String cardUsed) {
        this.cardUsed = cardUsed;
    }

    /**
     * Takes the same long type as setTransDate and stores it unchanged.
     */
    public void setpostedDate(long postedDate) {
        this.postedDate = postedDate;
    }

    public void settranSubType(String tranSubType) {
        this.tranSubType = tranSubType;
    }

    public void settransMerchantAddress(String transMerchantAddress) {
        this.transMerchantAddress = transMerchantAddress;
    }

    public String getDeniedReasonCode() {
        return deniedReasonCode;
    }

    public DynamicAttribute getIsOffNetworkAttribute() {
        return isOffNetworkAttribute;
    }

    public String getMerchantDisplayableType() {
        return merchantDisplayableType;
    }

    public String getRejectionReason() {
        return rejectionReason;
    }

    public String getSecAccountNumberMask() {
        return secAccountNumberMask;
    }

    public String getTraceId() {
        return traceId;
    }

    public String getTransactionSubTypeDisplay() {
        return transactionSubTypeDisplay;
    }

    public String getTransactionTypeDisplay() {
        return transactionTypeDisplay;
    }

    public String getGeneratedAlert() {
        return generatedAlert;
    }

    public String getTransactionLatitude() {
        return transactionLatitude;
    }

    public String getTransactionLongitude() {
        return transactionLongitude;
    }

    public void setalertGenerated(String generatedAlert, String yesText, String noText) {
        this.generatedAlert = generatedAlert;
    }

    public boolean isDisputable() {
        return disputable;
    }

    public String getDisputableInfo() {
        return disputableInfo;
    }
}
