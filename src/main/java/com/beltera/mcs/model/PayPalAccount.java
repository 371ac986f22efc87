/*
 * One PayPal account entry, identified by email, with a selected flag that callers can toggle.
 */
package com.beltera.mcs.model;

public class PayPalAccount {

    private String email;
    private boolean selected;

    public String getEmail() {
        return email;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
