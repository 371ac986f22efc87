/*
 * Carries one recurring transaction as strings only, read through getters: amount, country and
 * currency codes, display and merchant names, status, timestamp and id.
 */
package com.beltera.mcs;

/**
 * There are no setters or constructor arguments, so each field stays null until something outside
 * this class sets it.
 */
public class RecurringTransaction {

    /**
     * Amount is kept as text, so no parsing or rounding happens here.
     */
    private String amount;
    private String countryCode;
    private String currencyCode;
    private String displayName;
    private String merchantName;
    private String status;
    private String timestamp;
    private String transactionId;

    public String getAmount() {
        return amount;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getStatus() {
        return status;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getTransactionId() {
        return transactionId;
    }
}
