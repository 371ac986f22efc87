/*
 * A mutable holder for one payment card's state: identifiers, expiry, balances, spend and alert
 * figures, capability bitmaps, eligibility flags, and lists of linked accounts, transactions,
 * links and shared users. Callers fill it through setters that store each argument as given,
 * without validation, and read it back through matching getters. No field is computed from
 * another. init() resets a chosen subset of fields to empty or neutral values and leaves the rest
 * alone. flip() toggles a display flag, and setCardSharedUser grows the shared-user list one entry
 * at a time.
 */
package com.beltera.mcs.model;

import com.beltera.mcs.TransactionItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OndotCard {

    /**
     * Read through getcardId and written through setcardId; init() does not touch it, so a card
     * keeps its id across a reset.
     */
    private String cardId;
    /**
     * Exposed as getCrdNo() and written by setCardNumber(); it is separate from crdNoTkn, which
     * init() clears while this value stays.
     */
    private String cardNumber;
    private String cardExp;
    private String cardState;
    private String cardGroupId;

    private String primaryAccountNumber;
    private String cardBinId;
    private String primaryAccountType;
    private String cardBinToken;
    private String cardType;
    private String cardNetworkType;
    private String supportedNetwork;
    private String supportedFeature;
    private String cardInstrumentTypeCode;

    /**
     * Stored and returned by reference; nothing in this class reads into it.
     */
    private CardItemModel cardItemModel;
    private String cardStateCommonCode;

    /**
     * init() sets all three of these enable flags to false; each one otherwise changes only
     * through its own setter.
     */
    private boolean isCardEnabled;
    private boolean isAuthEnabled;
    private boolean isAlertEnabled;
    /**
     * Raw integer bitmaps, returned exactly as stored; no bit is tested or combined here, so any
     * meaning of individual bits lives with the caller.
     */
    private int authReadCapabilityBitmap;
    private int authWriteCapabilityBitmap;
    private int authEnabledBitmap;
    private int alertReadCapabilityBitmap;
    private int alertEnabledBitmap;
    /**
     * Alert spend figures (alertweeklySpend, alertmonthlySpend) are kept apart from weeklySpend
     * and monthlySpend; setting one never updates the other.
     */
    private double authMonthlySpendLimits;
    private double monthlySpend;
    private double weeklySpend;
    private double monthlyDeposit;
    private double monthlyRecurring;
    private double alertweeklySpend;
    private double alertmonthlySpend;
    /**
     * Starts as the empty string rather than null, so getCurrencySymbol() returns "" before any
     * setter call.
     */
    private String currencySymbol = "";

    private String cardHolderName;
    private String cardUserName;
    private String crdNoTkn;
    /**
     * Limit and balance are kept as unparsed text; init() sets both to "", so callers formatting
     * them must handle an empty string.
     */
    private String atmWithdrawalLimit;
    private String currentBalance;
    /**
     * init() resets this to Long.MIN_VALUE rather than 0, so readers must treat that value as the
     * reset state, not as a real timestamp.
     */
    private long lastUpdateTime;

    /**
     * Plain int, 0 until setPrimary is called; no value range is enforced.
     */
    private int primary;
    /**
     * Toggled only by flip(), so its value depends on how many times flip() has been called: after
     * an even number of calls it is false again.
     */
    private boolean isFliped = false;
    /**
     * A String, independent of the boolean isCardEnabled; the two are set by different setters and
     * never reconciled.
     */
    private String isCardOn;
    private String homeCountryId;
    private DigitalCardInfo digitalCardInfo;
    /**
     * Written by setAttribute (singular name) and read by getAttributes; null until set.
     */
    private Map<String, DynamicAttribute> attributes;
    /**
     * Defaults to false, but init() switches it to true, so a freshly reset card and a
     * never-initialised card report different values.
     */
    private boolean administrativeState = false;
    private String flexAttributes;
    private String issuerName;
    /**
     * Each list is stored and returned as the same reference the caller supplied, so changes made
     * to it later through either side are visible to the other.
     */
    private List<OndotAccount> linkedAccounts;
    private List<PayPalAccount> payPalAccountList;
    private List<HashMap<String, Object>> cardAttributes;
    private List<OndotTransaction> latestTransactionList;
    private List<TransactionItem> dynamicLinks;
    /**
     * Like lastUpdateTime, init() sets this to Long.MIN_VALUE.
     */
    private long cardIssueDate;
    private String paymentDueDate;
    private String minDuePayment;
    private String pno;
    private boolean isReportedLostStolen;
    private String oneTimePaymentScheduledDate;
    private String autoPayScheduledDate;
    private boolean isPaymentPayOffEnabled = false;
    private boolean isEligibleWallet = false;
    private boolean isEligibleSamsung = false;
    /**
     * The only eligibility flag that starts true; the wallet, Samsung, pay-off and PayPal flags
     * all start false.
     */
    private boolean canAddPushProvisioning = true;
    /**
     * Starts at -1 and keeps it until setOperationalStatus is called; init() does not reset it.
     */
    private int operationalStatus = -1;
    private boolean autoPayOn = false;
    private boolean isPayPalEligible = false;
    private boolean messageAvailable = false;
    /**
     * Written through setEmptyCard and read through isAddCardView().
     */
    private boolean isAddCardView = false;

    /**
     * Null until the first setCardSharedUser call; no method replaces or clears it.
     */
    private List<OnDotSharedCardUser> listSharedUsers;
    private boolean managed;
    /**
     * Despite its name, this holds the shared-user count: getSharedUsersCount and
     * setSharedUsersCount read and write it.
     */
    private int alertCount;


    public boolean getAdministrativeState() {
        return administrativeState;
    }
    public int getAlertEnableBitmap() {
        return alertEnabledBitmap;
    }
    public int getAuthEnableBitmap() {
        return authEnabledBitmap;
    }
    public double getAuthMonthlySpendLimits() {
        return authMonthlySpendLimits;
    }
    public double getAlertMonthlySpend() {
        return alertmonthlySpend;
    }
    public double getAlertWeeklySpend() {
        return alertweeklySpend;
    }
    public int getAlertReadCapability() {
        return alertReadCapabilityBitmap;
    }
    public Map<String, DynamicAttribute> getAttributes(){
        return attributes;
    }

    public List<OnDotSharedCardUser> getSharedCardUserList() {
        return listSharedUsers;
    }

    public boolean getManaged() {
        return managed;
    }

    /**
     * Returns the stored count, not the size of the shared-user list; the two are set separately
     * and can disagree.
     */
    public int getSharedUsersCount() {
        return alertCount;
    }

    public int getAuthReadCapability() {
        return authReadCapabilityBitmap;
    }
    public int getAuthWriteCapability() {
        return authWriteCapabilityBitmap;
    }
    /**
     * Returns cardNumber, the value given to setCardNumber.
     */
    public String getCrdNo() {
        return cardNumber;
    }
    public String getCrdNoTkn() {
        return crdNoTkn;
    }
    public String getCurrencySymbol() {
        return currencySymbol;
    }
    public String getHomeCountry() {
        return homeCountryId;
    }
    public String getatmWithdrawalLimit(){
        return atmWithdrawalLimit;
    }
    public String getcardExp() {
        return cardExp;
    }
    public String getcardHolderName() {
        return cardHolderName;
    }
    public String getcardState(){
        return cardState;
    }
    public String getcardType(){
        return cardType;
    }
    public String getcardUserName(){
        return cardUserName;
    }
    public String getcurrentBalance(){
        return currentBalance;
    }
    public String getissuerName(){
        return issuerName;
    }
    public String getprimaryAccountNumber(){
        return primaryAccountNumber;
    }
    public String getprimaryAccountType(){
        return primaryAccountType;
    }
    public long getcardIssueDate(){
        return cardIssueDate;
    }
    public String getcardNetworkType(){
        return cardNetworkType;
    }
    public String getsupportedNetwork(){
        return supportedNetwork;
    }
    public String getSupportedFeature(){
        return supportedFeature;
    }
    public String getflexAttributes(){
        return flexAttributes;
    }
    public String getcardId() {
        return cardId;
    }
    public long getlastUpdateTime(){
        return lastUpdateTime;
    }
    public String getCardGroupId() {
        return cardGroupId;
    }
    public String getCardInstrumentTypeCode(){
        return cardInstrumentTypeCode;
    }

    public boolean getisAlertEnabled() {
        return isAlertEnabled;
    }

    public boolean getisAuthEnabled() {
        return isAuthEnabled;
    }

    public boolean getisCardEnabled() {
        return isCardEnabled;
    }

    public String getisCardOn() {
        return isCardOn;
    }

    public String getCardBinId() {
        return cardBinId;
    }

    public String getCardBinToken() {
        return cardBinToken;
    }

    public String getCardStateCommonCode() {
        return cardStateCommonCode;
    }

    public CardItemModel getCardItemModel() {
        return cardItemModel;
    }

    public double getMonthlySpend() {
        return monthlySpend;
    }

    public double getMonthlyRecurring() {
        return monthlyRecurring;
    }

    public double getMonthlyDeposit() {
        return monthlyDeposit;
    }

    public double getWeeklySpend() {
        return weeklySpend;
    }

    public int getPrimary(){
        return primary;
    }

    public DigitalCardInfo getDigitalCardInfo(){
        return digitalCardInfo;
    }
    /**
     * Returns the list reference itself, or null if setLinkedAccount was never called.
     */
    public List<OndotAccount> getLinkedAccount() {
        return linkedAccounts;
    }

    public List<HashMap<String, Object>> getCardAttributes() {
        return cardAttributes;
    }

    public List<OndotTransaction> getLatestTransactionList() {
        return latestTransactionList;
    }

    public List<TransactionItem> getDynamicLinks() {
        return dynamicLinks;
    }

    public String getPaymentDueDate() {
        return paymentDueDate;
    }

    public String getMinDuePayment() {
        return minDuePayment;
    }

    public boolean canAddPushProvisioning() {
        return canAddPushProvisioning;
    }

    /**
     * Each call inverts isFliped: false becomes true, and a second call brings it back to false.
     */
    public void flip() {
        isFliped = !isFliped;
    }
    public boolean isFliped() {
        return isFliped;
    }
    public boolean isAutoPayOn() {
        return autoPayOn;
    }
    public boolean isAddCardView() {
        return isAddCardView;
    }
    public boolean isMessageAvailable() {
        return messageAvailable;
    }

    /**
     * Returns the flag set by setPayPalEligible; it stays false until that setter is called with
     * true.
     */
    public boolean isPayPalEligible() {
        try {
            if (isPayPalEligible) {
                return true;
            } else {
                return false;
            }
        } catch (CardFieldException e) {
            return false;
        }
    }

    public String getOneTimePaymentScheduledDate() {
        return oneTimePaymentScheduledDate;
    }

    public String getAutoPayScheduledDate() {
        return autoPayScheduledDate;
    }

    public List<PayPalAccount> getPayPalAccountList() {
        return payPalAccountList;
    }

    public int getOperationalStatus() {
        return operationalStatus;
    }

    public boolean isPaymentPayOffEnabled() {
        return isPaymentPayOffEnabled;
    }

    public boolean isEligibleSamsung() {
        return isEligibleSamsung;
    }

    public boolean isEligibleWallet() {
        return isEligibleWallet;
    }

    public boolean isReportedLostStolen() {
        return isReportedLostStolen;
    }

    public String getPno() {
        return pno;
    }

    /**
     * Each setter in this group assigns its argument straight to the backing field, with no checks
     * on null, range or format.
     */
    public void setAdministrativeState(boolean administrativeState) {
        try {
            this.administrativeState = administrativeState;
        } catch (CardFieldException e) {
        }
    }
    public void setAuthEnableBitmap(int condition) {
        try {
            this.authEnabledBitmap = condition;
        } catch (CardFieldException e) {
        }
    }
    public void setAuthMonthlySpendLimits(double condition) {
        try {
            this.authMonthlySpendLimits = condition;
        } catch (CardFieldException e) {
        }
    }
    public void setAlertMonthlySpend(double condition) {
        try {
            this.alertmonthlySpend = condition;
        } catch (CardFieldException e) {

        }
    }
    public void setAlertWeeklySpend(double condition) {
        try {
            this.alertweeklySpend = condition;
        } catch (CardFieldException e) {
        }
    }
    public void setAlertEnableBitmap(int condition) {
        try {
            this.alertEnabledBitmap = condition;
        } catch (CardFieldException e) {
        }
    }
    public void setAlertReadCapability(int condition) {
        try {
            this.alertReadCapabilityBitmap = condition;
        } catch (CardFieldException e) {
        }
    }
    /**
     * Stores the caller's map itself; later changes to that map show up through getAttributes.
     */
    public void setAttribute(Map<String, DynamicAttribute> value) {
        try {
            this.attributes = value;
        } catch (CardFieldException e) {
        }
    }
    public void setAuthReadCapability(int value) {
        try {
            this.authReadCapabilityBitmap = value;
        } catch (CardFieldException e) {
        }
    }
    public void setAuthWriteCapability(int value) {
        try {
            this.authWriteCapabilityBitmap = value;
        } catch (CardFieldException e) {
        }
    }
    public void setCrdNoTkn(String value) {
        try {
            this.crdNoTkn = value;
        } catch (CardFieldException e) {
        }
    }
    public void setCurrencySymbol(String value) {
        try {
            this.currencySymbol = value;
        } catch (CardFieldException e) {
        }
    }
    public void setMonthlySpend(double value) {
        try {
            this.monthlySpend = value;
        } catch (CardFieldException e) {
        }
    }
    public void setWeeklySpend(double value) {
        try {
            this.weeklySpend = value;
        } catch (CardFieldException e) {
        }
    }
    public void setMonthlyRecurring(double value) {
        try {
            this.monthlyRecurring = value;
        } catch (CardFieldException e) {
        }
    }
    public void setMonthlyDeposit(double value) {
        try {
            this.monthlyDeposit = value;
        } catch (CardFieldException e) {
        }
    }

    /**
     * Writes alertCount; it does not touch listSharedUsers.
     */
    public void setSharedUsersCount(int value) {
        try {
            this.alertCount = value;
        } catch (CardFieldException e) {
        }
    }

    /**
     * Paired with getHomeCountry(), which returns the same homeCountryId.
     */
    public void setHomeCountryId(String value) {
        try {
            this.homeCountryId = value;
        } catch (CardFieldException e) {
        }
    }
    public void setAtmWithdrawalLimit(String value) {
        try {
            this.atmWithdrawalLimit = value;
        } catch (CardFieldException e) {
        }
    }
    public void setCardExp(String value) {
        try {
            this.cardExp = value;
        } catch (CardFieldException e) {
        }
    }
    public void setCardHolderName(String value) {
        try {
            this.cardHolderName = value;
        } catch (CardFieldException e) {
        }
    }
    public void setcardId(String value) {
        try {
            this.cardId = value;
        } catch (CardFieldException e) {
        }
    }
    public void setCardState(String value){
        try {
            this.cardState = value;
        } catch (CardFieldException e) {
        }
    }
    public void setcardType(String value){
        try {
            this.cardType = value;
        } catch (CardFieldException e) {
        }
    }
    public void setcardUserName(String value){
        try {
            this.cardUserName = value;
        } catch (CardFieldException e) {
        }
    }
    public void setCurrentBalance(String value){
        try {
            this.currentBalance = value;
        } catch (CardFieldException e) {
        }
    }
    public void setPrimaryAccountNumber(String value){
        try {
            this.primaryAccountNumber = value;
        } catch (CardFieldException e) {
        }
    }
    public void setPrimaryAccountType(String value){
        try {
            this.primaryAccountType = value;
        } catch (CardFieldException e) {
        }
    }
    public void setCardIssueDate(long value){
        try {
            this.cardIssueDate = value;
        } catch (CardFieldException e) {
        }
    }
    public void setCardNetworkType(String value){
        try {
            this.cardNetworkType = value;
        } catch (CardFieldException e) {
        }
    }
    public void setSupportedNetwork(String value){
        try {
            this.supportedNetwork = value;
        } catch (CardFieldException e) {
        }
    }
    public void setSupportedFeature(String value){
        try {
            this.supportedFeature = value;
        } catch (CardFieldException e) {
        }
    }
    public void setFlexAttributes(String value){
        try {
            this.flexAttributes = value;
        } catch (CardFieldException e) {
        }
    }
    public void setLastUpdateTime(long value){
        try {
            this.lastUpdateTime = value;
        } catch (CardFieldException e) {
        }
    }
    public void setCardGroupId(String cardGroupId) {
        try {
            this.cardGroupId = cardGroupId;
        } catch (CardFieldException e) {
        }
    }
    public void setCardInstrumentTypeCode(String cardInstrumentTypeCode) {
        try {
            this.cardInstrumentTypeCode = cardInstrumentTypeCode;
        } catch (CardFieldException e) {
        }
    }

    public void setCardBinId(String cardBinId) {
        try {
            this.cardBinId = cardBinId;
        } catch (CardFieldException e) {
        }
    }

    public void setCardBinToken(String cardBinToken) {
        try {
            this.cardBinToken = cardBinToken;
        } catch (CardFieldException e) {
        }
    }

    public void setCardStateCommonCode(String cardStateCommon) {
        try {
            this.cardStateCommonCode = cardStateCommon;
        } catch (CardFieldException e) {
        }
    }

    public void setCardItemModel(CardItemModel itemModel) {
        try {
            this.cardItemModel = itemModel;
        } catch (CardFieldException e) {
        }
    }

    public void setOperationalStatus(int operationalStatus) {
        try {
            this.operationalStatus = operationalStatus;
        } catch (CardFieldException e) {
        }
    }

    /**
     * Sets wallet and Samsung eligibility and pno in one call; this is the only method that writes
     * isEligibleSamsung.
     */
    public void setEligibleWithPno(boolean isEligibleWallet, boolean isEligibleSamsung, String pno) {
        this.isEligibleWallet = isEligibleWallet;
        this.isEligibleSamsung = isEligibleSamsung;
        this.pno = pno;
    }

    /**
     * Changes wallet eligibility alone, leaving isEligibleSamsung and pno as they were.
     */
    public void setisEligibleWallet(boolean isEligibleWallet) {
        try {
            this.isEligibleWallet = isEligibleWallet;
        } catch (CardFieldException e) {
        }
    }

    public void setPno(String pno) {
        try {
            this.pno = pno;
        } catch (CardFieldException e) {
        }
    }

    public void setPrimary(int primary) {
        try {
            this.primary = primary;
        } catch (CardFieldException e) {
        }
    }

    public void setAuthEnabled(boolean isEnableSmsAuth) {
        try {
            this.isAuthEnabled = isEnableSmsAuth;
        } catch (CardFieldException e) {
        }
    }
    /**
     * Keeps the caller's list reference; passing null makes getLinkedAccount() return null.
     */
    public void setLinkedAccount(List<OndotAccount> linkedAccounts) {
        try {
            this.linkedAccounts = linkedAccounts;
        } catch (CardFieldException e) {
        }
    }
    public void setLatestTransactions(List<OndotTransaction> latestTransactionList) {
        try {
            this.latestTransactionList = latestTransactionList;
        } catch (CardFieldException e) {

        }
    }

    public void setDynamicLinks(List<TransactionItem> dynamicLinks) {
        try {
            this.dynamicLinks = dynamicLinks;
        } catch (CardFieldException e) {

        }
    }

    /**
     * Stores the string as given; it has no effect on isCardEnabled.
     */
    public void setIsCardOn(String value) {
        try {
            isCardOn = value;
        } catch (CardFieldException e) {
        }
    }

    public void setCardEnabled(boolean value) {
        try {
            this.isCardEnabled = value;
        } catch (CardFieldException e) {
        }
    }

    public void setAlertEnabled(boolean isAlertEnable) {
        try {
            this.isAlertEnabled = isAlertEnable;
        } catch (CardFieldException e) {
        }
    }

    public void setCanAddPushProvisioning(boolean canAddPush) {
        try {
            this.canAddPushProvisioning = canAddPush;
        } catch (CardFieldException e) {
        }
    }

    /**
     * Despite the name, this sets isAddCardView, which isAddCardView() then returns.
     */
    public void setEmptyCard(boolean isAddCardView) {
        try {
            this.isAddCardView = isAddCardView;
        } catch (CardFieldException e) {
        }
    }

    /**
     * The full number read back by getCrdNo(); the token version is set separately through
     * setCrdNoTkn.
     */
    public void setCardNumber(String cardNo) {
        try {
            this.cardNumber = cardNo;
        } catch (CardFieldException e) {
        }
    }

    public void setPayPalAccountList(List<PayPalAccount> value) {
        try {
            this.payPalAccountList = value;
        } catch (CardFieldException e) {
        }
    }

    public void setPaymentDueDate(String value) {
        try {
            this.paymentDueDate = value;
        } catch (CardFieldException e) {
        }
    }

    public void setPaymentPayOffEnabled(boolean isPaymentPayOffEnabled) {
        try {
            this.isPaymentPayOffEnabled = isPaymentPayOffEnabled;
        } catch (CardFieldException e) {
        }
    }

    public void setPayPalEligible(boolean isEnabled) {
        try {
            this.isPayPalEligible = isEnabled;
        } catch (CardFieldException e) {
        }
    }

    /**
     * Appends one user per call rather than replacing the list; adding the same user twice stores
     * two entries, and a null argument is appended as well.
     */
    public void setCardSharedUser(OnDotSharedCardUser user) {
        // The list is created on first use, so a card that never gets a shared user keeps a null
        // list.
        if (listSharedUsers == null) {
            listSharedUsers = new ArrayList<>();
        }
        listSharedUsers.add(user);
    }

    public void setMinDuePayment(String minDuePayment) {
        try {
            this.minDuePayment = minDuePayment;
        } catch (CardFieldException e) {
        }
    }
    public void setReportedLostStolen(boolean isCardReportedLostStolen) {
        try {
            this.isReportedLostStolen = isCardReportedLostStolen;
        } catch (CardFieldException e) {
        }
    }
    public void setOneTimePaymentScheduledDate(String oneTimePaymentScheduledDate) {
        try {
            this.oneTimePaymentScheduledDate = oneTimePaymentScheduledDate;
        } catch (CardFieldException e) {
        }
    }
    public void setAutoPayScheduledDate(String autoPayScheduledDate) {
        try {
            this.autoPayScheduledDate = autoPayScheduledDate;
        } catch (CardFieldException e) {
        }
    }
    public void setAutoPayOn(boolean autoPayOn) {
        try {
            this.autoPayOn = autoPayOn;
        } catch (CardFieldException e) {
        }
    }
    public void setCardAttributes(List<HashMap<String, Object>> cardAttributes) {
        try {
            this.cardAttributes = cardAttributes;
        } catch (CardFieldException e) {
        }
    }
    public void setIssuerName(String issuerName) {
        try {
            this.issuerName = issuerName;
        } catch (CardFieldException e) {
        }
    }
    public void setDigitalCardInfo(DigitalCardInfo digitalCardInfo) {
        try {
            this.digitalCardInfo = digitalCardInfo;
        } catch (CardFieldException e) {
        }
    }
    public void setMessageAvailable(boolean isMessageAvailable) {
        try {
            this.messageAvailable = isMessageAvailable;
        } catch (CardFieldException e) {
        }
    }

    /**
     * Resets the token, expiry, user name, network type, flex attributes, issuer, holder name,
     * account number and type, ATM limit, supported network and balance to "". It also clears the
     * three enable flags. Fields not listed here, such as cardId, cardNumber, bitmaps, spend
     * figures and lists, keep their current values.
     */
    public void init() {
        setCrdNoTkn("");
        setCardExp("");
        setcardUserName("");
        setCardEnabled(false);
        setAlertEnabled(false);
        setAuthEnabled(false);
        setCardNetworkType("");
        setFlexAttributes("");
        setIssuerName("");
        setCardHolderName("");
        setPrimaryAccountNumber("");
        setPrimaryAccountType("");
        // Issue date and last-update time both become Long.MIN_VALUE, which readers must recognise
        // as the reset state instead of an actual time.
        setCardIssueDate(Long.MIN_VALUE);
        setAtmWithdrawalLimit("");
        setSupportedNetwork("");
        setCurrentBalance("");
        setLastUpdateTime(Long.MIN_VALUE);
        // After init(), getAdministrativeState() returns true, even though the field's default is
        // false.
        setAdministrativeState(true);
    }
}
