package com.beltera.mcs;

/** Told when a toggle of a screen's settings turns on or off. */
public interface ActivityCallback2 {
    void onToggleStateChanged(boolean checked);
}
