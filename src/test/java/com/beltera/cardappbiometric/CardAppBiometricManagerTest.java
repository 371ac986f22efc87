/*
 * Robolectric tests of the biometric wrapper. Each test sends outcomes into one shared recording
 * callback and compares the recorded "code:message" strings with an expected list. The first test
 * turns off authentication on the shadow BiometricManager and checks the no-hardware error and
 * both availability queries. The second builds managers that each lack a title or a
 * negative-button text. The third calls the auth callback directly to check how prompt error codes
 * are translated into the library's codes.
 */
package com.beltera.cardappbiometric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.hardware.biometrics.BiometricManager;

import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;

@RunWith(RobolectricTestRunner.class)
public class CardAppBiometricManagerTest {
    /**
     * Holds each outcome in the order it arrives. JUnit makes a new test instance for each test
     * method, so every test starts with an empty list.
     */
    private final List<String> errors = new ArrayList<>();
    /**
     * Success is recorded as "success" and an error as code, colon, message, so a single list
     * comparison checks codes, texts and order together.
     */
    private final CardAppBiometricCallback callback = new CardAppBiometricCallback() {
        @Override
        public void onBiometricSuccess() {
            errors.add("success");
        }

        @Override
        public void onBiometricError(int errorCode, CharSequence errorString) {
            errors.add(errorCode + ":" + errorString);
        }
    };

    private FragmentActivity activity() {
        // setup() takes the activity through create, start and resume, so the manager gets a fully
        // started host.
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void deviceWithoutBiometricsIsToldSo() {
        FragmentActivity activity = activity();
        ((ShadowBiometricManager) Shadow.extract(activity.getSystemService(BiometricManager.class))).setCanAuthenticate(false);
        CardAppBiometricManager manager = new CardAppBiometricManager.CardAppBiometricBuilder(activity)
                .setTitle("Sign in").setNegativeButtonText("Cancel").build();

        manager.authenticate(callback);

        assertEquals(List.of(CardAppBiometricError.BIOMETRIC_ERROR_NO_HARDWARE + ":"
                + activity.getString(R.string.biometric_error_no_hardware)), errors);
        assertFalse(manager.isBiometricAvailable());
        assertFalse(manager.isStrongBiometricAvailable());
    }

    @Test
    public void titleAndNegativeButtonAreRequired() {
        FragmentActivity activity = activity();
        // Each of the two builders leaves out one required field, so the two invalid-params errors
        // come in call order: the title error first, then the negative-button error.
        new CardAppBiometricManager.CardAppBiometricBuilder(activity).setNegativeButtonText("Cancel").build()
                .authenticate(callback);
        new CardAppBiometricManager.CardAppBiometricBuilder(activity).setTitle("Sign in").build()
                .authenticate(callback);

        int code = CardAppBiometricError.BIOMETRIC_ERROR_INVALID_PARAMS;
        assertEquals(List.of(code + ":" + activity.getString(R.string.title_error),
                code + ":" + activity.getString(R.string.negative_btn_error)), errors);
    }

    @Test
    public void promptOutcomesMapToTheLibraryCodes() {
        CardAppBiometricAuthCallback auth = new CardAppBiometricAuthCallback(callback);
        // The expected list shows the translation: NEGATIVE_BUTTON becomes USER_CANCELLED, LOCKOUT
        // stays LOCKOUT, and USER_CANCELED becomes SYSTEM_CANCELLED.
        auth.onAuthenticationError(BiometricPrompt.ERROR_NEGATIVE_BUTTON, "a");
        auth.onAuthenticationError(BiometricPrompt.ERROR_LOCKOUT, "b");
        auth.onAuthenticationError(BiometricPrompt.ERROR_USER_CANCELED, "c");
        // TIMEOUT is expected as the raw prompt code, so a code with no mapping is passed through
        // unchanged.
        auth.onAuthenticationError(BiometricPrompt.ERROR_TIMEOUT, "d");

        assertEquals(List.of(CardAppBiometricError.BIOMETRIC_ERROR_USER_CANCELLED + ":a",
                CardAppBiometricError.BIOMETRIC_ERROR_LOCKOUT + ":b",
                CardAppBiometricError.BIOMETRIC_ERROR_SYSTEM_CANCELLED + ":c",
                BiometricPrompt.ERROR_TIMEOUT + ":d"), errors);
    }
}
