package com.beltera.cardappbiometric;

import androidx.annotation.NonNull;

/**
 * Provides callbacks {@link #onBiometricSuccess()} and {@link #onBiometricError(int, CharSequence)}.
 *
 * @see CardAppBiometricManager#authenticate(CardAppBiometricCallback)
 */
public interface CardAppBiometricCallback {
    /**
     * This method will be called when the scan is successful.
     */
    void onBiometricSuccess();

    /**
     * This method will be invoked when biometric scan generates an error.
     * The error may be a result of hitting cancel button or a system cancel or
     * biometric hardware/software issues.
     *
     * @param errorCode one of the {@link CardAppBiometricError} codes, or an error code passed
     *                  through from {@link androidx.biometric.BiometricPrompt}.
     * @param errorString {@link CharSequence} containing brief details about error.
     */
    void onBiometricError(int errorCode, @NonNull CharSequence errorString);
}
