package com.beltera.mcs.views.controlsalerts.model;

import com.beltera.mcs.model.CardSummary;

/**
 * What the controls and alerts hub reads of one card. The hub sets "locked" from the alert bitmap's stored
 * off bit and "suspended" from its bit 30, the bits that saving the NONE and ALL preferences writes, so
 * they are also the off and always-on states of the alert preference.
 */
public class ControlAlertData {

    private final boolean cardLocked;
    private final boolean cardSuspended;
    private final boolean thresholdNoLimit;
    private final ControlAlertBitmap controlAlertBitmap;
    private final CardSummary cardSummary;
    private final ControlAlertDynamicAttributeValue dynamicAttributeValue;
    private final boolean myLocationEnabled;
    private final boolean featureEnabled;
    private final boolean visible;
    private final String statusText;
    private final int statusCode;

    public ControlAlertData(boolean cardLocked, boolean cardSuspended, boolean thresholdNoLimit, ControlAlertBitmap controlAlertBitmap,
                            CardSummary cardSummary, ControlAlertDynamicAttributeValue dynamicAttributeValue, Boolean myLocationEnabled,
                            boolean featureEnabled, Boolean visible, String statusText, int statusCode) {
        this.cardLocked = cardLocked;
        this.cardSuspended = cardSuspended;
        this.thresholdNoLimit = thresholdNoLimit;
        this.controlAlertBitmap = controlAlertBitmap;
        this.cardSummary = cardSummary;
        this.dynamicAttributeValue = dynamicAttributeValue;
        this.myLocationEnabled = Boolean.TRUE.equals(myLocationEnabled);
        this.featureEnabled = featureEnabled;
        this.visible = Boolean.TRUE.equals(visible);
        this.statusText = statusText;
        this.statusCode = statusCode;
    }

    public boolean isCardLocked() { return cardLocked; }
    public boolean isCardSuspended() { return cardSuspended; }
    public boolean isOff() { return cardLocked; }
    public boolean isAlwaysOn() { return cardSuspended; }
    public boolean isMyLocationEnabled() { return myLocationEnabled; }
    public ControlAlertBitmap getControlAlertBitmap() { return controlAlertBitmap; }
    public CardSummary getCardSummary() { return cardSummary; }
    public ControlAlertDynamicAttributeValue getDynamicAttributeValue() { return dynamicAttributeValue; }
}
