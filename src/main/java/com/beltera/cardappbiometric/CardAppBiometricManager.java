/*
 * Validates the prompt text, checks the device's biometric status, then shows a BiometricPrompt
 * bound to a keystore cipher, and reports outcomes through a CardAppBiometricCallback.
 * CardAppBiometricBuilder collects the activity and text, and build() copies them into the
 * manager. authenticate runs parameter validation, then the status check, then
 * displayBiometricPrompt, and stops at the first failure. Prompt results come back through
 * CardAppBiometricAuthCallback on the main thread. The availability and capability queries show no
 * UI; they combine BiometricManager status with package manager features and, for strong
 * biometrics, a cipher test.
 */
package com.beltera.cardappbiometric;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.security.InvalidKeyException;

import javax.crypto.Cipher;

@SuppressWarnings("deprecation")
public class CardAppBiometricManager {
    private static final String BIOMETRIC_PREFERENCE = "";
    private final FragmentActivity context;
    private final String title;
    private final String description;
    private final String subtitle;
    private final String negativeButtonText;
    BiometricManager biometricManager;
    BiometricPrompt biometricPrompt;
    SharedPreferences sharedPreferences;
    CryptoObjectGenerator cryptoObjectGenerator;

    /**
     * Fields are copied once, so changes to the builder after build() do not affect this manager;
     * the key store is loaded here through CryptoObjectGenerator.
     */
    private CardAppBiometricManager(@NonNull CardAppBiometricBuilder builder) {
        this.context = builder.context;
        this.title = builder.title;
        this.subtitle = builder.subtitle;
        this.description = builder.description;
        this.negativeButtonText = builder.negativeButtonText;
        this.cryptoObjectGenerator = new CryptoObjectGenerator();
        this.biometricManager = BiometricManager.from(context);
        this.sharedPreferences = context.getSharedPreferences(StringDecoder.decode(-76, ""), Context.MODE_PRIVATE);
    }

    private boolean canMakeCipher() {
        try {
            return cryptoObjectGenerator.getCipher() != null;
        } catch (InvalidKeyException e) {
            return false;
        }
    }

    /**
     * Calls the callback with a specific error for three known failure statuses. Any other
     * non-success status returns false without notifying it, so authenticate ends with no
     * callback.
     */
    private boolean canProceedForAuthenticate(CardAppBiometricCallback biometricCallback) {
        int biometricStatus = biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG | BiometricManager.Authenticators.BIOMETRIC_WEAK | BiometricManager.Authenticators.BIOMETRIC_STRONG);
        switch (biometricStatus) {
            case BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE:
                biometricCallback.onBiometricError(CardAppBiometricError.BIOMETRIC_ERROR_HW_UNAVAILABLE, context.getString(R.string.biometric_error_hw_unavailable));
                return false;
            case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE:
                biometricCallback.onBiometricError(CardAppBiometricError.BIOMETRIC_ERROR_NO_HARDWARE, context.getString(R.string.biometric_error_no_hardware));
                return false;
            case BiometricManager.BIOMETRIC_SUCCESS:
                return true;
            case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
                biometricCallback.onBiometricError(CardAppBiometricError.BIOMETRIC_ERROR_NONE_ENROLLED, context.getString(R.string.biometric_error_none_enrolled));
                return false;
            default:
                return false;
        }
    }

    private void displayBiometricPrompt(CardAppBiometricCallback biometricCallback) {
        final BiometricPrompt.AuthenticationCallback authenticationCallback = new CardAppBiometricAuthCallback(biometricCallback);
        // PromptInfo.Builder.build throws when the title or the negative button text is empty,
        // which is why isParamsValid runs first.
        BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(this.title)
                .setSubtitle(this.subtitle)
                .setDescription(this.description)
                .setNegativeButtonText(this.negativeButtonText)
                .build();
        try {
            // Each call builds a fresh cipher and prompt; if getCipher returns null, nothing is
            // shown and the callback is not called.
            Cipher cipher = cryptoObjectGenerator.getCipher();
            if (cipher != null) {
                BiometricPrompt.CryptoObject cryptoObject = new BiometricPrompt.CryptoObject(cipher);
                biometricPrompt = new BiometricPrompt(context, ContextCompat.getMainExecutor(context), authenticationCallback);
                biometricPrompt.authenticate(promptInfo, cryptoObject);
            }
        } catch (InvalidKeyException e) {
            biometricCallback.onBiometricError(CardAppBiometricError.BIOMETRIC_ERROR_AUTH_TOKEN_INVALIDATED, context.getString(R.string.biometric_error_key_invalidated));
        }
    }

    private boolean isPackageManagerHasBiometricFeature() {
        // Needs either of two system features. The second is only queried on Android Q and later,
        // so older versions rely on the first alone.
        boolean featureFingerprint = context.getPackageManager().hasSystemFeature(StringDecoder.decode(-41, ""));
        boolean featureFace = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            featureFace = context.getPackageManager().hasSystemFeature(StringDecoder.decode(-11, ""));
        }

        return featureFingerprint || featureFace;
    }

    /**
     * The title is checked before the negative button text, so when both are empty only the title
     * error is reported.
     */
    private boolean isParamsValid(CardAppBiometricCallback biometricCallback) {
        if (TextUtils.isEmpty(this.title)) {
            biometricCallback.onBiometricError(CardAppBiometricError.BIOMETRIC_ERROR_INVALID_PARAMS, context.getString(R.string.title_error));
            return false;
        } else //noinspection RedundantIfStatement
            if (TextUtils.isEmpty(this.negativeButtonText)) {
            biometricCallback.onBiometricError(CardAppBiometricError.BIOMETRIC_ERROR_INVALID_PARAMS, context.getString(R.string.negative_btn_error));
            return false;
        } else {
            return true;
        }
    }

    public void authenticate(@NonNull CardAppBiometricCallback biometricCallback) {
        // The && short-circuits, so the status check and its callbacks run only for valid
        // parameters.
        if (isParamsValid(biometricCallback) && canProceedForAuthenticate(biometricCallback)) {
            displayBiometricPrompt(biometricCallback);
        }
    }

    public boolean isBiometricAvailable() {
        int biometricStatus = biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG | BiometricManager.Authenticators.BIOMETRIC_WEAK | BiometricManager.Authenticators.BIOMETRIC_STRONG);
        return biometricStatus == BiometricManager.BIOMETRIC_SUCCESS && isPackageManagerHasBiometricFeature();
    }

    public boolean isDeviceBiometricCapable() {
        int biometricStatus = biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG | BiometricManager.Authenticators.BIOMETRIC_WEAK | BiometricManager.Authenticators.BIOMETRIC_STRONG);
        // Only the no-hardware status fails here. A device with hardware but nothing enrolled, or
        // with hardware that is temporarily unavailable, still counts as capable if a feature is
        // declared.
        return biometricStatus != BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE && isPackageManagerHasBiometricFeature();
    }

    public boolean isStrongBiometricAvailable() {
        int biometricStatus = biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG);
        // canMakeCipher may generate a keystore key as a side effect when none exists, and it
        // deletes and retries a key that fails to initialise.
        return biometricStatus == BiometricManager.BIOMETRIC_SUCCESS && isPackageManagerHasBiometricFeature() && canMakeCipher();
    }

    /**
     * Setters return the builder for chaining. Values left unset stay null, and build() does not
     * check them; authenticate does.
     */
    public static class CardAppBiometricBuilder {
        private final FragmentActivity context;
        private String title, description, subtitle, negativeButtonText;

        public CardAppBiometricBuilder(FragmentActivity context) {
            this.context = context;
        }

        public CardAppBiometricManager build() {
            return new CardAppBiometricManager(this);
        }

        public CardAppBiometricBuilder setDescription(String description) {
            this.description = description;
            return this;
        }

        public CardAppBiometricBuilder setNegativeButtonText(String negativeButtonText) {
            this.negativeButtonText = negativeButtonText;
            return this;
        }

        public CardAppBiometricBuilder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public CardAppBiometricBuilder setTitle(String title) {
            this.title = title;
            return this;
        }
    }
}
