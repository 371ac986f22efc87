/*
 * Defines the view and presenter sides of the fast balance screen. The presenter is bound to its
 * view in onCreate and listens for events between onStart and onStop. It receives balance results
 * and pre-authentication retry results as events. The view then shows a tutorial, an empty state,
 * an error or the account list.
 */
package com.lanteza.features.fastbalance;

import com.pridalia.coremodule.BaseContract;
import com.pridalia.coremodule.mobilitirestclient.ErrorPrompt;
import com.lanteza.features.accounts.services.models.Account;
import com.lanteza.features.authentication.services.events.OnRetryPreAuthenticate;
import com.lanteza.features.fastbalance.services.events.OnGetFastBalances;

import java.util.List;

public interface FastBalanceContract {

    interface View extends BaseContract.BaseView {

        void showFastBalancesTutorial();

        void showNoChosenFastBalances();

        /**
         * errorPrompt may be null; the presenter passes null when the pre-authentication retry
         * fails.
         */
        void showFastBalancesError(ErrorPrompt errorPrompt);

        void showFastBalancesList(List<Account> fastBalances);
    }

    interface Presenter {
        void onCreate(View view);
        void onStart();
        void onStop();
        void onGetFastBalances(OnGetFastBalances onGetFastBalances);
        void onFastBalancesButtonClicked();
        void onPreAuthenticateRetryCompletion(OnRetryPreAuthenticate onRetryPreAuthenticate);
    }
}
