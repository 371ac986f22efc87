/*
 * Declares the two-sided contract of the authentication screen. A Presenter receives view
 * lifecycle calls, login input and service completion events, and drives a View that shows results
 * and errors. Each side is split into a base interface holding the device-info and error members
 * and a full interface that adds the rest. The view chain also inherits ChallengeContract.View, so
 * every view must answer challenge calls too.
 */
package com.lanteza.features.authentication;

import android.content.Context;

import com.lanteza.features.authentication.services.events.OnLogin;
import com.lanteza.features.authentication.services.events.OnPreAuthenticate;
import com.lanteza.features.authentication.services.models.Credentials;
import com.lanteza.features.challenge.ChallengeContract;
import com.lanteza.features.challenge.services.events.OnRsaDeviceInfoSent;
import com.lanteza.features.challenge.services.events.OnSecureNowDeviceInfoSent;

public interface AuthenticationContract {

    interface BaseAuthenticationPresenter {

        void onRsaDeviceInfoSent(OnRsaDeviceInfoSent event);

        void onSecureNowDeviceInfoSent(OnSecureNowDeviceInfoSent event);

        void onDeviceInfoGenerated(String deviceInfo);

        /**
         * Overload that takes a second device-info string alongside the first; neither form has a
         * default, so implementers must supply both.
         */
        void onDeviceInfoGenerated(String deviceInfo, String notRegisteredDeviceInfo);

    }

    interface Presenter extends BaseAuthenticationPresenter {

        void onCreate(View v);

        void onStart();

        void onStop();

        void setCredentials(Credentials credentials);

        void onLoginButtonClicked(String username, String password);

        void onPreAuthenticateCompletion(OnPreAuthenticate event);

        void onLogin(OnLogin event);

        void clearUsernameToken();

        void clearRememberMeSelection();

        void preAuthenticate();

    }

    interface BaseAuthenticationView extends ChallengeContract.View {

        /**
         * These default bodies are empty, so a view that does not override one simply ignores the
         * call.
         */
        default void showMinSupportedOSError(String message) {}

        default void showMinSupportedAppError(String message) {}

        default void generateDeviceInfo(boolean generateNewDeviceId) {}

        /**
         * Unlike its neighbours this has no default, so every view must provide a Context.
         */
        Context getContext();

        default void showLoginFailure(String errorHeader, String errorMessage) {}
    }

    interface View extends BaseAuthenticationView {

        boolean rememberMeIsSelected();

        boolean usernameIsRemembered();

        void clearCredential(boolean shouldClearUsername);

        void showRememberedUser(String username);

        void showInvalidUsernameError();

        void showInvalidPasswordError();

        void showGeneralError();

        void showiBankingError();

        void requestPostNotificationPermission();

        void handlePreAuthenticationSuccessful();

    }

}
