package com.beltera.mcs;

/**
 * A transaction page's host hears when a transaction update failed, and of data it was not waiting for.
 */
public interface TransactionPageListener {

    void onUpdateFailed(String error, String errorMessage);

    void onUnhandledData(String name, Object data);
}
