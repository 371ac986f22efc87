/*
 * Mutable holder for one account's details, filled field by field through setters: reference id,
 * number, type, balances, currency, issuer, holder, name, state and flags. init gives the balance,
 * currency and issuer texts an empty-string start, and toString joins type and number for display.
 */
package com.beltera.mcs.model;

public class OndotAccount {

    private String accountReferenceId;
    private String actNumber;
    private String actType;
    private String accountBalance;
    private String actGroupId;
    private boolean alertEnabled;
    private String currencySymbol;
    private String currentBalance;
    private String issuerName;
    private long lastUpdateTime;
    private String actHolderName;
    private String actName;
    private String actState;
    private boolean isActEnabled;

    public String getAccountReferenceId() {
        return accountReferenceId;
    }

    public void setAccountReferenceId(String accountReferenceId) {
        this.accountReferenceId = accountReferenceId;
    }

    /**
     * Accessors for number and type keep the field's lowercase spelling, getactNumber and
     * setactType for example, so callers must match it exactly.
     */
    public String getactNumber() {
        return actNumber;
    }

    public void setactNumber(String actNumber) {
        this.actNumber = actNumber;
    }

    public String getactType() {
        return actType;
    }

    public void setactType(String actType) {
        this.actType = actType;
    }

    public void setAccountBalance(String accountBalance) {
        this.accountBalance = accountBalance;
    }

    public void setActGroupId(String actGroupId) {
        this.actGroupId = actGroupId;
    }

    public void setAlertEnabled(boolean alertEnabled) {
        this.alertEnabled = alertEnabled;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public void setCurrentBalance(String currentBalance) {
        this.currentBalance = currentBalance;
    }

    public void setIssuerName(String issuerName) {
        this.issuerName = issuerName;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setactHolderName(String actHolderName) {
        this.actHolderName = actHolderName;
    }

    public void setactName(String actName) {
        this.actName = actName;
    }

    public void setactState(String actState) {
        this.actState = actState;
    }

    public void setisActEnabled(boolean isActEnabled) {
        this.isActEnabled = isActEnabled;
    }

    /**
     * Sets accountBalance, currentBalance, currencySymbol and issuerName to empty text rather than
     * null; other fields keep their values.
     */
    public void init() {
        accountBalance = "";
        currentBalance = "";
        currencySymbol = "";
        issuerName = "";
    }

    /**
     * Joins type and number with one space: type "Checking" and number "1234" give "Checking
     * 1234", and a null field shows as the text null.
     */
    @Override
    public String toString() {
        return actType + " " + actNumber;
    }
}
