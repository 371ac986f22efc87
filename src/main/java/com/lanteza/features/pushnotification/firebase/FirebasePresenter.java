/*
 * Pairs each push-registration request sent through PushServiceApi with a bus handler that turns
 * its result into a view call. onCreate must set the view before any result arrives, and results
 * reach the handlers only between onStart and onStop. Failures show the server's error message
 * when the response carries one and a generic failure otherwise; a 404 on the registration check
 * means the device is not registered yet.
 */
package com.lanteza.features.pushnotification.firebase;

import com.pridalia.coremodule.mobilitirestclient.MobilitiRestClientCallback;
import com.pridalia.coremodule.mobilitirestclient.MobilitiRestClientResponseEvent;
import com.lanteza.features.pushnotification.firebase.services.api.PushServiceApi;
import com.lanteza.features.pushnotification.firebase.services.events.OnFirebaseRegister;
import com.lanteza.features.pushnotification.firebase.services.events.OnFirebaseRegistrationCheck;
import com.lanteza.features.pushnotification.firebase.services.events.OnFirebaseUpdateDeviceID;
import com.lanteza.features.pushnotification.firebase.services.events.OnFirebaseUpdateToken;
import com.lanteza.features.pushnotification.firebase.services.models.RegistrationData;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;

/**
 * Registers the device's push token with the bank, checks the registration, and sends a new token
 * or device id when either changes.
 */
public class FirebasePresenter implements FirebaseContract.Presenter {

    private final PushServiceApi mPushServiceApi;
    private final MobilitiRestClientCallback mCallback;
    /**
     * Not final and null until onCreate; the handlers use it without a null check, so onCreate
     * must come first.
     */
    private FirebaseContract.View mView;

    public FirebasePresenter(PushServiceApi pushServiceApi, MobilitiRestClientCallback callback) {
        mPushServiceApi = pushServiceApi;
        mCallback = callback;
    }

    @Override
    public void onCreate(FirebaseContract.View view) {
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

    private static String errorMessage(MobilitiRestClientResponseEvent<?> event) {
        // Null when the event has no error prompt, which sends callers to the failure view call
        // without a message.
        return event.getErrorPrompt() == null ? null : event.getErrorPrompt().getMessage();
    }

    @Override
    public void firebaseRegistrationCheck(String deviceId) {
        mPushServiceApi.checkRegistration(deviceId);
    }

    @Override
    @Subscribe
    public void onFirebaseRegistrationChecked(OnFirebaseRegistrationCheck event) {
        if (event.isSuccessful()) {
            mView.showFirebaseRegistrationCheckSuccess();
        } else if (event.getRawHttpResponse() != null
                && event.getRawHttpResponse().code() == HttpURLConnection.HTTP_NOT_FOUND) {
            // The bank doesn't know this device yet: offer to register it.
            if (mView.areDeviceNotificationsEnabled()) {
                // Registration is offered only when notifications are on; otherwise the user is
                // first asked to enable them.
                mView.showFirebaseRegistrationPrompt();
            } else {
                mView.showDeviceEnableNotificationsPrompt();
            }
        } else if (errorMessage(event) != null) {
            mView.showFirebaseRegistrationCheckFailure(errorMessage(event));
        } else {
            // Any other failure without a server message, including one with no raw response,
            // shows the plain failure.
            mView.showFirebaseRegistrationCheckFailure();
        }
    }

    @Override
    public void registerFirebase(RegistrationData registrationData) {
        // Loading is shown only for registration; onFirebaseRegistered hides it before checking
        // the outcome, so every result clears it.
        mView.showLoading();
        mPushServiceApi.register(registrationData);
    }

    @Override
    @Subscribe
    public void onFirebaseRegistered(OnFirebaseRegister event) {
        mView.hideLoading();
        if (event.isSuccessful()) {
            mView.showFirebaseRegistrationSuccess();
        } else if (errorMessage(event) != null) {
            mView.showFirebaseRegistrationFailure(errorMessage(event));
        } else {
            mView.showFirebaseRegistrationFailure();
        }
    }

    @Override
    public void updateFirebaseToken(RegistrationData registrationData) {
        mPushServiceApi.updateToken(registrationData);
    }

    @Override
    @Subscribe
    public void onFirebaseUpdateToken(OnFirebaseUpdateToken event) {
        if (event.isSuccessful()) {
            mView.handleFirebaseTokenUpdateSuccess();
        } else {
            // Unlike the other handlers, a failed token update ignores any server message and
            // shows the general error.
            mView.showFirebaseGeneralError();
        }
    }

    @Override
    public void updateFirebaseDeviceID(RegistrationData registrationData) {
        // Runs without a loading indicator, like the token update; the result arrives in
        // onFirebaseDeviceIdUpdated.
        mPushServiceApi.updateDeviceID(registrationData);
    }

    @Override
    @Subscribe
    public void onFirebaseDeviceIdUpdated(OnFirebaseUpdateDeviceID event) {
        if (event.isSuccessful()) {
            mView.showFirebaseDeviceIdUpdateSuccess();
        } else if (errorMessage(event) != null) {
            mView.showFirebaseDeviceIdUpdateFailure(errorMessage(event));
        } else {
            mView.showFirebaseDeviceIdUpdateFailure();
        }
    }
}
