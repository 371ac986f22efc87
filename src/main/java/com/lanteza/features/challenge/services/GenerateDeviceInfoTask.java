/*
 * Builds a JSON description of the device on a background thread and hands it to the listener on
 * the main thread. The activity is held weakly, and its display metrics give the screen size. The
 * biometric flag chooses the use-case string sent along and is also passed through unchanged.
 */
package com.lanteza.features.challenge.services;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Build;
import android.util.DisplayMetrics;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Gathers the device print that the bank's risk check reads before a login (OS, model, screen,
 * language, time zone) as JSON, off the main thread, and hands it to the listener.
 */
public class GenerateDeviceInfoTask extends AsyncTask<Void, Void, String> {

    public static final String USE_CASE_LOGIN = "login";
    public static final String USE_CASE_BIOMETRIC = "biometric";

    public interface OnDeviceInfoGeneratedListener {
        void onDeviceInfoGenerated(String deviceInfo, String useCase, boolean isBiometricUse);
    }

    private final OnDeviceInfoGeneratedListener mListener;
    /**
     * Weak, so a destroyed activity can be collected while the task is still running.
     */
    private final WeakReference<Activity> mActivity;
    private final boolean mIsBiometricUse;

    public GenerateDeviceInfoTask(OnDeviceInfoGeneratedListener listener, Activity activity, boolean isBiometricUse) {
        mListener = listener;
        mActivity = new WeakReference<>(activity);
        mIsBiometricUse = isBiometricUse;
    }

    @Override
    protected String doInBackground(Void... voids) {
        Activity activity = mActivity.get();
        // If the activity has already been collected, the listener gets null instead of JSON.
        if (activity == null) {
            return null;
        }
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        try {
            // Screen is width then height in pixels: 1080 wide and 2340 high gives "1080x2340".
            // Language is a BCP 47 tag such as "en-US".
            return new JSONObject()
                    .put("platform", "Android")
                    .put("osVersion", Build.VERSION.RELEASE)
                    .put("manufacturer", Build.MANUFACTURER)
                    .put("model", Build.MODEL)
                    .put("screen", metrics.widthPixels + "x" + metrics.heightPixels)
                    .put("language", Locale.getDefault().toLanguageTag())
                    .put("timeZone", TimeZone.getDefault().getID())
                    .toString();
        } catch (JSONException e) {
            // A JSON failure also yields null, so listeners must accept a null deviceInfo.
            return null;
        }
    }

    @Override
    protected void onPostExecute(String deviceInfo) {
        // Runs on the main thread and calls the listener even when deviceInfo is null; a true flag
        // gives "biometric", otherwise "login".
        mListener.onDeviceInfoGenerated(deviceInfo, mIsBiometricUse ? USE_CASE_BIOMETRIC : USE_CASE_LOGIN, mIsBiometricUse);
    }
}
