package com.beltera.mcs;

/**
 * Description: MCS: Callback handler for method
 */
public interface ResultCallback {
    void onSuccess();

    void onError();
}
