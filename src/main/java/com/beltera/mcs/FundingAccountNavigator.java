/*
 * Opens the funding account list screen when navigation of the manage-funding-account type
 * arrives, and only if the state model carries a card reference id. The id travels in the intent
 * extras, and a flag on the PaymentProfileModel singleton is set just before the screen starts.
 */
package com.beltera.mcs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.beltera.mcs.dynamicworkflow.common.constant.NavigationType;
import com.beltera.mcs.dynamicworkflow.views.models.StateModel;
import com.beltera.mcs.model.paymentpayoff.PaymentProfileModel;
import com.beltera.mcs.views.BaseActivity2;
import com.beltera.mcs.views.paymentpayoff.PaymentFundingAccountListActivity;

/**
 * Description: MCS: FundingAccountNavigator
 */
public class FundingAccountNavigator implements NavigationListener2 {

    private StateModel state;
    private BaseActivity2 activity;

    public FundingAccountNavigator(BaseActivity2 activity, StateModel state) {
        this.activity = activity;
        this.state = state;
    }

    /**********
     * Process Logic - On Screen Navigation
     *******************************************************/
    @Override
    public void onNavigate(View view, NavigationType ruleType, Bundle extras) {
        // Every other navigation type is ignored without any effect.
        if (ruleType == NavigationType.NAVIGATION_TYPE_MANAGE_FUNDING_ACCOUNT) {
            openFundingAccounts();
        }
    }

    /**********
     * Process Logic - Open Resource
     *******************************************************/
    private void openFundingAccounts() {
        Intent intent = new Intent(this.activity, PaymentFundingAccountListActivity.class);

        // With no state or no card reference id, nothing opens and the profile flag is left
        // unchanged.
        if (this.state != null && this.state.getCardReferenceId() != null) {
            String cardReferenceId = this.state.getCardReferenceId();
            intent.putExtra(XorStringDecoder.decodeString("", 109), cardReferenceId);

            // Set before startActivity, so the singleton already holds this value when the new
            // screen launches.
            PaymentProfileModel.getInstance().isNavigateToPaymentPay(XorStringDecoder.decodeString("", 1131));

            this.activity.startActivity(intent);
        }
    }
}
