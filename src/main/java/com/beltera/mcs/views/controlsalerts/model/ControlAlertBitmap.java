/*
 * Holds twelve int bitmaps for one card: the enabled, transaction-type and merchant-type maps of
 * the alert side and of the auth (control) side, plus read and write capability maps for the alert
 * side, the auth side and the client end. It is a plain holder: values are stored as given, with
 * no checks, and every field is zero until it is set.
 */
package com.beltera.mcs.views.controlsalerts.model;

/** A card's control (auth) and alert bitmaps and the read/write capability bitmaps of both sides. */
public class ControlAlertBitmap {

    /**
     * ControlsAlertsFragment tests bits 2 to 7 and bit 9 of this map to decide which alert groups
     * are ready.
     */
    private int alertEnabledBitmap;
    private int alertTransactionTypeBitmap;
    private int alertMerchantTypeBitmap;
    /**
     * The auth side's three maps mirror the alert side's three.
     */
    private int authEnabledBitmap;
    private int authTransactionTypeBitmap;
    private int authMerchantTypeBitmap;
    /**
     * The capability maps are kept separately from the enabled maps, one pair each for the alert
     * side, the auth side and the client end.
     */
    private int alertReadCapabilityBitmap;
    private int alertWriteCapabilityBitmap;
    private int authReadCapabilityBitmap;
    private int authWriteCapabilityBitmap;
    private int clientEndReadCapabilityBitmap;
    private int clientEndWriteCapabilityBitmap;

    public int getAlertEnabledBitmap() { return alertEnabledBitmap; }
    public void setAlertEnabledBitmap(int value) { alertEnabledBitmap = value; }
    public int getAlertTransactionTypeBitmap() { return alertTransactionTypeBitmap; }
    public void setAlertTransactionTypeBitmap(int value) { alertTransactionTypeBitmap = value; }
    public int getAlertMerchantTypeBitmap() { return alertMerchantTypeBitmap; }
    public void setAlertMerchantTypeBitmap(int value) { alertMerchantTypeBitmap = value; }
    public int getAuthEnabledBitmap() { return authEnabledBitmap; }
    public void setAuthEnabledBitmap(int value) { authEnabledBitmap = value; }
    public int getAuthTransactionTypeBitmap() { return authTransactionTypeBitmap; }
    public void setAuthTransactionTypeBitmap(int value) { authTransactionTypeBitmap = value; }
    public int getAuthMerchantTypeBitmap() { return authMerchantTypeBitmap; }
    public void setAuthMerchantTypeBitmap(int value) { authMerchantTypeBitmap = value; }
    public int getAlertReadCapabilityBitmap() { return alertReadCapabilityBitmap; }
    public void setAlertReadCapabilityBitmap(int value) { alertReadCapabilityBitmap = value; }
    public void setAlertWriteCapabilityBitmap(int value) { alertWriteCapabilityBitmap = value; }
    public int getAuthReadCapabilityBitmap() { return authReadCapabilityBitmap; }
    public void setAuthReadCapabilityBitmap(int value) { authReadCapabilityBitmap = value; }
    public void setAuthWriteCapabilityBitmap(int value) { authWriteCapabilityBitmap = value; }
    public void setClientEndReadCapabilityBitmap(int value) { clientEndReadCapabilityBitmap = value; }
    public void setClientEndWriteCapabilityBitmap(int value) { clientEndWriteCapabilityBitmap = value; }
}
