/*
 * Receives BiometricPrompt results and turns them into CardAppBiometricCallback calls. Errors are
 * mapped onto CardAppBiometricError codes where a match exists and otherwise forwarded with the
 * prompt's own code. Success is reported only after the cipher from the result's CryptoObject
 * completes a doFinal; any failure there becomes a generic error.
 */
package com.beltera.cardappbiometric;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricPrompt;

import java.nio.charset.StandardCharsets;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;

class CardAppBiometricAuthCallback extends BiometricPrompt.AuthenticationCallback {

    private final CardAppBiometricCallback cardAppBiometricCallback;

    CardAppBiometricAuthCallback(CardAppBiometricCallback cardAppBiometricCallback) {
        this.cardAppBiometricCallback = cardAppBiometricCallback;
    }

    // Runs a final operation with the authenticated cipher; returns false if it cannot be completed.
    private boolean processResult(BiometricPrompt.AuthenticationResult authenticationResult) {
        // A result with no CryptoObject, or with a CryptoObject that holds no cipher, counts as
        // not completed, so success needs the cipher the prompt was started with.
        if (authenticationResult.getCryptoObject() == null) {
            return false;
        }
        Cipher cipher = authenticationResult.getCryptoObject().getCipher();
        if (cipher == null) {
            return false;
        }
        String message = ConfigStrings.decode("", 413);
        try {
            // The output is discarded; only whether doFinal returns without throwing decides the
            // outcome.
            cipher.doFinal(message.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (BadPaddingException | IllegalBlockSizeException | IllegalStateException e) {
            return false;
        }
    }

    @Override
    public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
        super.onAuthenticationError(errorCode, errString);
        // Four prompt codes are remapped: the negative button to user-cancelled, lockout to
        // lockout, and both cancel codes to system-cancelled.
        if (errorCode == BiometricPrompt.ERROR_NEGATIVE_BUTTON) {
            cardAppBiometricCallback.onBiometricError(CardAppBiometricError.BIOMETRIC_ERROR_USER_CANCELLED, errString);
        } else if (errorCode == BiometricPrompt.ERROR_LOCKOUT) {
            cardAppBiometricCallback.onBiometricError(CardAppBiometricError.BIOMETRIC_ERROR_LOCKOUT, errString);
        } else if (errorCode == BiometricPrompt.ERROR_CANCELED || errorCode == BiometricPrompt.ERROR_USER_CANCELED) {
            cardAppBiometricCallback.onBiometricError(CardAppBiometricError.BIOMETRIC_ERROR_SYSTEM_CANCELLED, errString);
        } else {
            // Every other prompt code reaches the caller unchanged, so the same parameter can
            // carry either numbering.
            cardAppBiometricCallback.onBiometricError(errorCode, errString);
        }
    }

    @Override
    public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
        super.onAuthenticationSucceeded(result);
        if (processResult(result)) {
            cardAppBiometricCallback.onBiometricSuccess();
        } else {
            cardAppBiometricCallback.onBiometricError(CardAppBiometricError.BIOMETRIC_ERROR_GENERIC_ERROR, "Biometric authentication could not be completed");
        }
    }
}
