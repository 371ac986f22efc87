/*
 * A single no-argument callback that signals a wallet operation has finished.
 */
package com.beltera.mcs;

public interface WalletCallback {
    void onComplete();
}
