package com.beltera.mcs.sdk.internal;

import android.app.Activity;

/**
 * Follows the card app's screens while it runs inside the host; holds the screen that last
 * finished a biometric sign-in.
 */
public class SdkActivityTracker {

    private static SdkActivityTracker instance;

    private Activity biometricActivity;

    public static synchronized SdkActivityTracker getInstance() {
        if (instance == null) {
            instance = new SdkActivityTracker();
        }
        return instance;
    }

    public void notifyBiometricCompleted(Activity activity) {
        biometricActivity = activity;
    }

    public Activity getBiometricActivity() {
        return biometricActivity;
    }
}
