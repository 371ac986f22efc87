/*
 * Mutable per-card model holding identifiers, card number and type, and a follow-me flag. It also
 * holds int bitmaps for auth and alert enabled state, for read and write capabilities, for
 * transaction types and for primary flags.
 */
package com.beltera.mcs.model;

public class OnboardingCards {

    /**
     * Each bitmap packs up to 32 flags into one int and stays 0 (no flags set) until its setter
     * runs. Test a flag with (bitmap & (1 << n)) != 0; for example, 5 has flags 0 and 2 set.
     */
    private int authEnabledBitmap;
    private int authReadCapabilityBitmap;
    private int authTransactionTypeBitmap;
    private int authWriteCapabilityBitmap;
    private String cardGroupId;
    private String cardNumber;
    private String cardRefId;
    private String cardType;
    private int alertEnabledBitmap;
    private int alertReadCapabilityBitmap;
    private int alertWriteCapabilityBitmap;
    /**
     * followMeEnabled stays false until setFollowMeEnabled runs.
     */
    private boolean followMeEnabled;
    private int primaryBitmap;

    public int getAuthEnabledBitmap() {
        return authEnabledBitmap;
    }

    public void setAuthEnabledBitmap(int authEnabledBitmap) {
        this.authEnabledBitmap = authEnabledBitmap;
    }

    public int getAuthReadCapabilityBitmap() {
        return authReadCapabilityBitmap;
    }

    public void setAuthReadCapabilityBitmap(int authReadCapabilityBitmap) {
        this.authReadCapabilityBitmap = authReadCapabilityBitmap;
    }

    public int getAuthTransactionTypeBitmap() {
        return authTransactionTypeBitmap;
    }

    public void setAuthTransactionTypeBitmap(int authTransactionTypeBitmap) {
        this.authTransactionTypeBitmap = authTransactionTypeBitmap;
    }

    public int getAuthWriteCapabilityBitmap() {
        return authWriteCapabilityBitmap;
    }

    public void setAuthWriteCapabilityBitmap(int authWriteCapabilityBitmap) {
        this.authWriteCapabilityBitmap = authWriteCapabilityBitmap;
    }

    public String getCardGroupId() {
        return cardGroupId;
    }

    /**
     * The card number is held as a String, so leading zeros and long digit runs keep their exact
     * form.
     */
    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCardRefId() {
        return cardRefId;
    }

    public void setCardRefId(String cardRefId) {
        this.cardRefId = cardRefId;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setAlertEnabledBitmap(int alertEnabledBitmap) {
        this.alertEnabledBitmap = alertEnabledBitmap;
    }

    public void setAlertReadCapabilityBitmap(int alertReadCapabilityBitmap) {
        this.alertReadCapabilityBitmap = alertReadCapabilityBitmap;
    }

    public void setAlertWriteCapabilityBitmap(int alertWriteCapabilityBitmap) {
        this.alertWriteCapabilityBitmap = alertWriteCapabilityBitmap;
    }

    public void setFollowMeEnabled(boolean followMeEnabled) {
        this.followMeEnabled = followMeEnabled;
    }

    public void setPrimaryBitmap(int primaryBitmap) {
        this.primaryBitmap = primaryBitmap;
    }
}
