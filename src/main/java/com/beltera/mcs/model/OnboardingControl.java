/*
 * Holds one onboarding toggle: a bit position, a display label, a text for the off state and an
 * on/off flag.
 */
package com.beltera.mcs.model;

public class OnboardingControl {

    private int bitPos;
    private String displayLabel;
    private String offStatusDescription;
    private boolean enabled;

    public int getBitPos() {
        return bitPos;
    }

    public String getDisplayLabel() {
        return displayLabel;
    }

    public String getOffStatusDescription() {
        return offStatusDescription;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * The only setter, so enabled is the one value that can change after construction.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public OnboardingControl(int bitPos, String displayLabel, String offStatusDescription, boolean enabled) {
        this.bitPos = bitPos;
        this.displayLabel = displayLabel;
        this.offStatusDescription = offStatusDescription;
        this.enabled = enabled;
    }
}
