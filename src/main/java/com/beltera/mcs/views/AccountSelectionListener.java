package com.beltera.mcs.views;

import android.view.View;
import android.widget.AdapterView;

/**
 * The check-deposit page's account spinner: the chosen account is the one the check goes to.
 */
class AccountSelectionListener implements AdapterView.OnItemSelectedListener {

    private final DepositCheckCaptureHome home;

    AccountSelectionListener(DepositCheckCaptureHome home) {
        this.home = home;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (home.accountLabels != null && position < home.accountLabels.size()) {
            home.selectedAccount = home.accountLabels.get(position);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
