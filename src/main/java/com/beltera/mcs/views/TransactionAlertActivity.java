package com.beltera.mcs.views;

import com.beltera.mcs.R;

/**
 * A card's transaction-type controls or alerts, opened from the controls and alerts hub (request 301, which refreshes the
 * hub). The types and the card's settings are read from the message catalog and the card row under hidden
 * keys, so the page shows its title bar only.
 */
public class TransactionAlertActivity extends BaseActivity2 {

    @Override
    public void refreshData() {
        configureTitleBar(true, true, false, getString(R.string.threshold_transaction_type));
    }
}
