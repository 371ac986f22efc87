package com.beltera.mcs;

/** What a card scan read: the card number (primary value) and its expiry (secondary value). */
public class ScanResult {
    private String primaryValue;
    private String secondaryValue;

    public void setPrimaryValue(String primaryValue) {
        this.primaryValue = primaryValue;
    }

    public void setSecondaryValue(String secondaryValue) {
        this.secondaryValue = secondaryValue;
    }

    public String getValue() {
        return primaryValue;
    }
}
