package com.beltera.mcs.views;

import com.beltera.mcs.NoOpListener;
import com.beltera.mcs.model.TransactionsCurrentValue;

/**
 * The "it's not me" confirmation of a transaction page: on confirming, the transaction on show is
 * marked as disputed and fetched again from the server.
 */
class DisputeConfirmListener extends NoOpListener {

    private final TransactionDetailActivity activity;

    DisputeConfirmListener(TransactionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        TransactionsCurrentValue.getSharedInstance().setDispute(true);
        activity.requestTransactionUpdate();
    }
}
