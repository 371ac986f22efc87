package com.pridalia.biometrics.ui;

import android.content.Intent;

/**
 * Contract between a fingerprint presenter and the screen it drives. The presenter decides which
 * of these methods to call.
 */
public interface BaseFingerprintContract {

	/**
	 * Screen side. Every method reports an outcome and returns nothing to the presenter.
	 */
	public interface View {

		/**
		 * Shown for a rejected fingerprint. Unlike the sensor and security errors, no token is
		 * deleted first.
		 */
		void showAuthenticationFailure();

		/**
		 * Device does not have a fingerprint sensor, or the sensor is unavailable.
		 */
		void showSensorNotAvailableError();

		/**
		 * No fingerprints are enrolled.
		 */
		void showNoEnrolledFingerprintError();

		/**
		 * Security change detected; the stored on-device auth token has been deleted.
		 */
		void showFingerprintChangedError();

		/**
		 * User locked out of fingerprint authentication.
		 * The intent lets the user confirm the device credential.
		 */
		void showFingerprintLockedOutError(String error, Intent deviceCredentialIntent);

		/**
		 * The device credential must be confirmed before authenticating again.
		 * The stored on-device auth token has been deleted.
		 */
		void showUserNotAuthenticatedError(Intent deviceCredentialIntent);

		/**
		 * Authentication error reported by the fingerprint handler.
		 */
		void showAuthenticationError(String error);

	}
}
