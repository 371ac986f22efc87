/*
 * Drives the fast balance screen. A button click shows the tutorial to unregistered users;
 * otherwise it starts loading. It requests balances directly when a session id exists, and
 * otherwise runs pre-authentication first. Results arrive as Otto events on the @Subscribe
 * methods, which are registered with the callback in onStart and removed in onStop. A 401 on the
 * balances call triggers the same pre-authentication retry, and that retry's success event
 * requests the balances again.
 */
package com.lanteza.features.fastbalance;

import android.webkit.CookieManager;

import com.pridalia.coremodule.Session;
import com.pridalia.coremodule.mobilitirestclient.MobilitiRestClientCallback;
import com.lanteza.MainApplication;
import com.lanteza.features.accounts.services.models.Account;
import com.lanteza.features.authentication.services.events.OnRetryPreAuthenticate;
import com.lanteza.features.authentication.services.models.PreAuthenticationRequest;
import com.lanteza.features.fastbalance.services.events.OnGetFastBalances;
import com.lanteza.utils.ServiceApiManagerUtils;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;
import java.util.List;

public class FastBalancePresenter implements FastBalanceContract.Presenter {

    private FastBalanceContract.View mView;

    private MobilitiRestClientCallback mCallback;

    private ServiceApiManagerUtils mServiceApiManagerUtils;

    private Session mSession;

    public FastBalancePresenter(MobilitiRestClientCallback callback, Session session,
            ServiceApiManagerUtils serviceApiManagerUtils) {
        mCallback = callback;
        mSession = session;
        mServiceApiManagerUtils = serviceApiManagerUtils;
    }

    /**
     * Must run before any event arrives, because the handlers use mView without a null check.
     */
    @Override
    public void onCreate(FastBalanceContract.View view) {
        mView = view;
    }

    @Override
    public void onStart() {
        mCallback.subscribe(this);
    }

    @Override
    public void onStop() {
        mCallback.unsubscribe(this);
    }

    @Override
    @Subscribe
    public void onGetFastBalances(OnGetFastBalances onGetFastBalances) {
        List<Account> fastBalances = onGetFastBalances.getResult();
        // A successful call with an empty list shows the empty state. A null result is treated
        // like a failure and falls through to the status checks.
        if (fastBalances != null && onGetFastBalances.isSuccessful()) {
            if (fastBalances.size() > 0) {
                mView.showFastBalancesList(fastBalances);
            } else {
                mView.showNoChosenFastBalances();
            }
        } else if (onGetFastBalances.getRawHttpResponse().code()
                == HttpURLConnection.HTTP_UNAUTHORIZED) {
            // An HTTP 401 resets the session and pre-authenticates again. The completion event for
            // that retry then re-requests the balances.
            retryPreAuthentication();
        } else {
            mView.showFastBalancesError(onGetFastBalances.getErrorPrompt());
        }
        // Runs after every branch, including the 401 retry path; a later balances event calls
        // hideLoading again.
        mView.hideLoading();
    }

    @Override
    public void onFastBalancesButtonClicked() {
        // Unregistered users only see the tutorial, and no request is sent.
        if (MainApplication.isRegisteredForFastBalances()) {
            mView.showLoading();
            // Without a session id, the balances call waits until pre-authentication completes in
            // onPreAuthenticateRetryCompletion.
            if (hasPreAuthenticatedSession()) {
                mServiceApiManagerUtils.getFastBalanceServiceApi().getFastBalances();
            } else {
                retryPreAuthentication();
            }
        } else {
            mView.showFastBalancesTutorial();
        }
    }

    private boolean hasPreAuthenticatedSession() {
        // Only the presence of a session id is checked, not its validity; a stale id comes back as
        // a 401 and is handled in onGetFastBalances.
        return Session.Companion.getSessionId() != null;
    }

    private void retryPreAuthentication() {
        mSession.reset();

        // The pre-authentication request is built and sent inside the cookie-removal callback, so
        // it goes out only after the session cookies are gone. It uses the stored device id and
        // username token.
        CookieManager.getInstance().removeSessionCookies(result -> {
            PreAuthenticationRequest preAuthenticationRequest =
                    new PreAuthenticationRequest(MainApplication.getAuthenticationDeviceId(),
                            MainApplication.getUsernameToken());
            mServiceApiManagerUtils.getAuthenticationServiceApi()
                    .preAuthenticateRetry(preAuthenticationRequest);
        });
    }

    @Override
    @Subscribe
    public void onPreAuthenticateRetryCompletion(
            OnRetryPreAuthenticate onRetryPreAuthenticate) {
        // Success alone is not enough: a null user agent after the retry is treated as a failure.
        if (onRetryPreAuthenticate.isSuccessful() && Session.Companion.getUserAgent() != null) {
            mServiceApiManagerUtils.getFastBalanceServiceApi().getFastBalances();
        } else {
            // The error is shown without a prompt. Loading is hidden here because no balances
            // event will follow on this path.
            mView.showFastBalancesError(null);
            mView.hideLoading();
        }
    }

}
