/*
 * Callback that receives one boolean saying whether a flag is now enabled.
 */
package com.beltera.mcs;

public interface FlagCallback {
    void onFlagChanged(boolean isEnabled);
}
