/*
 * Contract between the fingerprint login view and its presenter. The presenter receives sensor
 * results through FingerprintAuthHandler.Callback and drives enrollment, login and unenrollment.
 * It reports outcomes back through the View's error and status methods.
 */
package com.lanteza.features.fingerprint;

import android.content.Intent;

import com.pridalia.biometrics.FingerprintAuthHandler;
import com.pridalia.biometrics.ui.BaseFingerprintContract;
import com.lanteza.features.authentication.AuthenticationContract;
import com.lanteza.features.fingerprint.services.events.OnFingerprintLogin;

public interface FingerprintContract {

    String DEVICE_ID = "DeviceId";

    /**
     * The View combines the shared biometric view with the authentication view. Optional steps
     * default to doing nothing, so an implementation overrides only those it needs, while every
     * sensor and authentication error must be handled.
     */
    interface View extends BaseFingerprintContract.View, AuthenticationContract.BaseAuthenticationView {

        /**
         * Empty by default, so a view that does not track the device id and public key can ignore
         * this call.
         */
        default void setDeviceIdAndPublicKey(String deviceId, String publicKey) {
            // No-op by default; override where needed.
        }

        default void showFingerprintEnrollmentTutorial() {
            // No-op by default; override where needed.
        }

        @Override
        void showAuthenticationError(String message);

        @Override
        void showAuthenticationFailure();

        @Override
        void showUserNotAuthenticatedError(Intent intent);

        @Override
        void showFingerprintLockedOutError(String message, Intent intent);

        @Override
        void showFingerprintChangedError();

        @Override
        void showNoEnrolledFingerprintError();

        @Override
        void showSensorNotAvailableError();

        /**
         * The flag tells the view whether the fingerprint just removed was the last one enrolled.
         */
        default void showUnenrollSuccess(boolean isLastFingerprintUnenrolled) {
        }

        default void startFingerprintValidation() {
            // No-op by default; override where needed.
        }

        default void stopFingerprintValidation() {
            // No-op by default; override where needed.
        }

        default void showGeneralError() {
            // No-op by default; override where needed.
        }
    }

    /**
     * Besides receiving sensor callbacks, the presenter answers readiness queries and is bound to
     * the view's lifecycle through onStart, onStop, onStartSubscribe and onStopSubscribe.
     */
    interface Presenter extends FingerprintAuthHandler.Callback, AuthenticationContract.BaseAuthenticationPresenter {

        void onUnenrollFingerprintAuthentication(String publicKey);

        boolean isEnrolled();

        boolean isDeviceSupported();

        boolean isReady();

        void onStart();

        void onStop();

        void onStartSubscribe();

        void onStopSubscribe();

        void onFingerprintEnrollmentStart();

        /**
         * Receives the login response event for the fingerprint request so the presenter can move
         * the flow on from the server result.
         */
        void onFingerprintLogin(OnFingerprintLogin responseEvent);

        void onFingerprintButtonClick();

        String getPublicKey();

        @Override
        void onAuthenticationError(CharSequence errString);

        @Override
        void onAuthenticationFailed();

        @Override
        void onAuthenticationLockedOut(CharSequence errString);

        @Override
        void onAuthenticationSucceeded(Object result);

        @Override
        void onConfirmDeviceCredentialRequired(Intent intent);

        @Override
        void onSecurityRiskFound();
    }
}
