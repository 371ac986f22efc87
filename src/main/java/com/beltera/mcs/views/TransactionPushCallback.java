/*
 * Adapts ActionExecutor's location callback to TransactionDetailActivity. Both outcomes send the
 * same reference id and action through sendLocationRequest, with the found location or with null.
 */
package com.beltera.mcs.views;

import android.location.Location;

import com.beltera.mcs.push.actions.ActionExecutor;

/**
 * Sends a transaction's authorise-or-decline answer with the device's location, or without it when
 * no location can be had.
 */
class TransactionPushCallback implements ActionExecutor.LocationCallback2 {

    private final TransactionDetailActivity activity;
    private final String transactionReferenceId;
    private final String action;

    TransactionPushCallback(TransactionDetailActivity activity, String transactionReferenceId, String action) {
        this.activity = activity;
        this.transactionReferenceId = transactionReferenceId;
        this.action = action;
    }

    @Override
    public void onLocationFound(Location location) {
        activity.sendLocationRequest(transactionReferenceId, action, location);
    }

    @Override
    public void onLocationUnavailable() {
        // Null stands for "no location", so the answer is still sent when no location can be had.
        activity.sendLocationRequest(transactionReferenceId, action, null);
    }
}
