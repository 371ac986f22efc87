/*
 * Receives a dialog's positive, neutral and negative button taps, one method each.
 */
package com.beltera.mcs;

public interface DialogButtonListener {
    void onPositiveClick();

    void onNeutralClick();

    void onNegativeClick();
}
