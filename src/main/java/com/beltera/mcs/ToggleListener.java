/*
 * Notified with the new on/off state and whether it comes from the first load.
 */
package com.beltera.mcs;

public interface ToggleListener {
    void onStateChanged(boolean on, boolean isFirstLoad);
}
