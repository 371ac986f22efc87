/*
 * Drives one login attempt across several asynchronous steps that pass through the view and the
 * event bus. The login button stores Credentials and asks the view for device info. The view hands
 * it back through onDeviceInfoGenerated, which sends it to the server. The bus answer for that
 * send starts the login, and the login answer opens the session or starts a challenge.
 * mCredentials is the state these steps share, and events arrive only while the presenter is
 * subscribed.
 */
package com.lanteza.features.authentication;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.bristolcountysavings.imobile.R;
import com.pridalia.coremodule.Session;
import com.pridalia.coremodule.mobilitirestclient.MobilitiRestClientCallback;
import com.pridalia.coremodule.mobilitirestclient.MobilitiRestClientResponseEvent;
import com.pridalia.coremodule.ui.AlertDialogManager;
import com.lanteza.MainApplication;
import com.lanteza.features.authentication.services.TokenManager;
import com.lanteza.features.authentication.services.api.AuthenticationServiceApi;
import com.lanteza.features.authentication.services.events.OnLogin;
import com.lanteza.features.authentication.services.events.OnPreAuthenticate;
import com.lanteza.features.authentication.services.models.Credentials;
import com.lanteza.features.authentication.services.models.LoginResponse;
import com.lanteza.features.authentication.services.models.PreAuthenticationRequest;
import com.lanteza.features.authentication.services.models.PreAuthenticationResponse;
import com.lanteza.features.challenge.ChallengePresenter;
import com.lanteza.features.challenge.services.api.ChallengeServiceApi;
import com.lanteza.features.challenge.services.events.OnRsaDeviceInfoSent;
import com.lanteza.features.challenge.services.events.OnSecureNowDeviceInfoSent;
import com.lanteza.features.challenge.services.models.ChallengeResponse;
import com.lanteza.features.challenge.services.models.DeviceInfo;
import com.lanteza.features.preemptive.Preemptive;
import com.lanteza.utils.VersionNameUtils;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;

import javax.inject.Inject;

/**
 * Username and password login: pre-authenticates the device (remembered user, lowest supported OS
 * and app), sends the device print, logs in, and either starts the step-up challenge that the
 * server asks for or opens the session and fetches the navigation menu.
 */
public class AuthenticationPresenter implements AuthenticationContract.Presenter {

    @Inject
    Preemptive mPreemptive;
    @Inject
    AlertDialogManager mAlertDialogManager;

    private AuthenticationContract.View mView;
    private final AuthenticationServiceApi mServiceApi;
    private final ChallengeServiceApi mChallengeServiceApi;
    private final MobilitiRestClientCallback mCallback;
    private final TokenManager mTokenManager;
    private final Session mSession;
    private final ChallengePresenter mChallengePresenter;
    private final NavigationMenuController mNavigationMenuController;

    /**
     * Credentials of the login in flight: set when the login button passes validation, read when
     * device info has been sent, and cleared once a login answer is handled; while null,
     * device-info and login events do nothing.
     */
    private Credentials mCredentials;

    public AuthenticationPresenter(AuthenticationContract.View view, AuthenticationServiceApi serviceApi,
                                   ChallengeServiceApi challengeServiceApi, MobilitiRestClientCallback callback,
                                   TokenManager tokenManager, Session session, ChallengePresenter challengePresenter,
                                   NavigationMenuController navigationMenuController) {
        mView = view;
        mServiceApi = serviceApi;
        mChallengeServiceApi = challengeServiceApi;
        mCallback = callback;
        mTokenManager = tokenManager;
        mSession = session;
        mChallengePresenter = challengePresenter;
        mNavigationMenuController = navigationMenuController;
    }

    /**
     * Replaces the view given to the constructor; every later callback goes to this one.
     */
    @Override
    public void onCreate(AuthenticationContract.View v) {
        mView = v;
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
    public void setCredentials(Credentials credentials) {
        mCredentials = credentials;
    }

    @Override
    public void preAuthenticate() {
        // The token is null when no user is remembered, and the device id is the fast-balances id
        // while registered.
        mServiceApi.preAuthenticate(new PreAuthenticationRequest(MainApplication.getAuthenticationDeviceId(),
                MainApplication.getUsernameToken()));
    }

    @Override
    @Subscribe
    public void onPreAuthenticateCompletion(OnPreAuthenticate event) {
        PreAuthenticationResponse response = event.getResult();
        // A failed call or an empty body is sorted by HTTP status: 401 means the remembered token
        // was rejected and 503 means online banking is unavailable; anything else, including no
        // raw response, gets the general error.
        if (!event.isSuccessful() || response == null) {
            if (event.getRawHttpResponse() != null
                    && event.getRawHttpResponse().code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                // The remembered user's token is no longer accepted: forget it and start over.
                clearUsernameToken();
                mView.clearCredential(true);
            } else if (event.getRawHttpResponse() != null
                    && event.getRawHttpResponse().code() == HttpURLConnection.HTTP_UNAVAILABLE) {
                mView.showiBankingError();
            } else {
                mView.showGeneralError();
            }
            return;
        }
        // Each minimum is checked only when the server sends it; the OS check runs first, and the
        // app check runs only if the OS passes and the app's version name can be read.
        Context context = mView.getContext();
        if (response.getMinSupportedOSVersion() != null
                && VersionNameUtils.INSTANCE.compare(Build.VERSION.RELEASE, response.getMinSupportedOSVersion()) < 0) {
            mView.showMinSupportedOSError(context.getString(R.string.authentication_message_os_not_supported));
        } else if (response.getMinSupportedAppVersion() != null && appVersion(context) != null
                && VersionNameUtils.INSTANCE.compare(appVersion(context), response.getMinSupportedAppVersion()) < 0) {
            mView.showMinSupportedAppError(context.getString(R.string.authentication_message_new_version_available));
        } else {
            // A null or empty login name leaves the username field as it is; the view still gets
            // the success call and the notification-permission request.
            if (!TextUtils.isEmpty(response.getLoginName())) {
                mView.showRememberedUser(response.getLoginName());
            }
            mView.handlePreAuthenticationSuccessful();
            mView.requestPostNotificationPermission();
        }
    }

    /**
     * Returns the installed version name, or null if the package lookup fails, which makes the
     * app-version check be skipped.
     */
    private static String appVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    @Override
    public void onLoginButtonClicked(String username, String password) {
        // With a remembered user, no username is needed and the credentials carry the stored token
        // instead of a name; a password is needed in both cases.
        boolean remembered = mView.usernameIsRemembered();
        if (!remembered && TextUtils.isEmpty(username)) {
            mView.showInvalidUsernameError();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            mView.showInvalidPasswordError();
            return;
        }
        boolean rememberMe = mView.rememberMeIsSelected();
        // The choice is kept in Session so that onLogin can decide whether to store the token the
        // server returns.
        Session.Companion.setRememberMeSelected(rememberMe);
        setCredentials(new Credentials(remembered ? null : username, password, rememberMe,
                remembered ? MainApplication.getUsernameToken() : null));
        mView.showLoading();
        // Login goes on only after the view has made the device info and calls one of the
        // onDeviceInfoGenerated methods.
        mView.generateDeviceInfo(false);
    }

    @Override
    public void onDeviceInfoGenerated(String deviceInfo) {
        mChallengeServiceApi.sendRsaDeviceInfo(new DeviceInfo(deviceInfo));
    }

    /**
     * This overload sends the device info through the SecureNow call, and the one above sends it
     * through the RSA call; both answers end in loginAfterDeviceInfo.
     */
    @Override
    public void onDeviceInfoGenerated(String deviceInfo, String useCase) {
        mChallengeServiceApi.sendSecureNowDeviceInfo(new DeviceInfo(deviceInfo));
    }

    @Override
    @Subscribe
    public void onRsaDeviceInfoSent(OnRsaDeviceInfoSent event) {
        loginAfterDeviceInfo(event);
    }

    @Override
    @Subscribe
    public void onSecureNowDeviceInfoSent(OnSecureNowDeviceInfoSent event) {
        loginAfterDeviceInfo(event);
    }

    /**
     * Shared by both device-info answers: with no pending credentials a stray event is ignored, a
     * successful send starts the login, and a failed one ends the spinner with the general error.
     */
    private void loginAfterDeviceInfo(MobilitiRestClientResponseEvent<?> event) {
        if (mCredentials == null) {
            return;
        }
        if (event.isSuccessful()) {
            mServiceApi.login(mCredentials);
        } else {
            mView.hideLoading();
            mView.showGeneralError();
        }
    }

    @Override
    @Subscribe
    public void onLogin(OnLogin event) {
        // Drops a login answer when no attempt is pending, for example one that arrives after a
        // failure has already cleared the credentials.
        if (mCredentials == null) {
            return;
        }
        LoginResponse response = event.getResult();
        if (event.isSuccessful() && response != null) {
            Credentials credentials = mCredentials;
            // Clearing before the branches means a repeated success event is stopped by the null
            // check above.
            mCredentials = null;
            // Minutes become milliseconds, for example a 15-minute timeout is stored as 900000.
            Session.Companion.setSessionTimeoutInMillis(response.getSessionTimeoutInMinutes() * 60 * 1000);
            // The token is stored only if remember-me was chosen at login and the server returned
            // one.
            if (Session.Companion.isRememberMeSelected() && response.getUsernameToken() != null) {
                saveUsernameToken(response.getUsernameToken());
            }
            ChallengeResponse challenge = response.getChallenge();
            // A non-empty challenge list hands the flow to ChallengePresenter without marking the
            // session authenticated; with no challenges the session is marked authenticated and
            // the menu is fetched.
            if (challenge != null && challenge.getChallenges() != null && !challenge.getChallenges().isEmpty()) {
                mView.hideLoading();
                mChallengePresenter.startChallenge(mView, challenge);
            } else {
                Session.Companion.setAuthenticated(true);
                mNavigationMenuController.getNavigationMenu();
            }
            return;
        }
        mView.hideLoading();
        // Any failure drops the pending credentials, so a new attempt must start again from the
        // login button.
        mCredentials = null;
        String errorBody = event.getErrorResponseBody();
        // The error body is matched by substring against OnLogin's marker, and this test is made
        // before the HTTP status checks below.
        if (errorBody != null && errorBody.contains(OnLogin.PREAUTHENTICATION_REQUIRED_ERROR)) {
            // The session lapsed before the login: pre-authenticate again, then log in again.
            mSession.reset();
            preAuthenticate();
            mView.showLoginFailure(mView.getContext().getString(R.string.authentication_title_login_failed),
                    mView.getContext().getString(R.string.authentication_message_session_timeout));
        } else if (event.getRawHttpResponse() != null
                && event.getRawHttpResponse().code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
            // A 401 shows the server's prompt message, or a null message when the answer carried
            // no prompt.
            mView.showLoginFailure(mView.getContext().getString(R.string.authentication_title_login_failed),
                    event.getErrorPrompt() == null ? null : event.getErrorPrompt().getMessage());
        } else {
            mView.showGeneralError();
        }
    }

    @Override
    public void clearUsernameToken() {
        saveUsernameToken(null);
    }

    /**
     * Keeps the remembered user's token where {@link MainApplication#getUsernameToken()} reads it.
     */
    private static void saveUsernameToken(String token) {
        // The file and key must match MainApplication's PREFERENCES and USERNAME_TOKEN values;
        // putting null removes the key, so getUsernameToken then returns null.
        MainApplication.getContext().getSharedPreferences("MainApplication", Context.MODE_PRIVATE)
                .edit().putString("UsernameToken", token).apply();
    }

    @Override
    public void clearRememberMeSelection() {
        // Resets only the flag in Session; a token already stored stays until clearUsernameToken
        // runs.
        Session.Companion.setRememberMeSelected(false);
    }
}
