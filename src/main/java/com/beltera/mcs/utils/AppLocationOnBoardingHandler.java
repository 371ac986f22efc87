package com.beltera.mcs.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Counts what the location onboarding prompt waits on: the sign-ins since it last showed and the times the user
 * refused the location permission.
 */
public class AppLocationOnBoardingHandler {

    public enum AppOnBoardingEvents {
        LOGIN_COMPLETED,
        PERMISSION_DENIED
    }

    static final String PREFERENCES = "location_onboarding";
    static final String LAUNCH_COUNT = "launch_count";
    static final String DENIED_COUNT = "denied_count";

    private static AppLocationOnBoardingHandler instance;
    private final SharedPreferences preferences;

    private AppLocationOnBoardingHandler(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static synchronized AppLocationOnBoardingHandler getInstance(Context context) {
        if (instance == null) {
            instance = new AppLocationOnBoardingHandler(context);
        }
        return instance;
    }

    public void onEvent(AppOnBoardingEvents event) {
        String key = event == AppOnBoardingEvents.LOGIN_COMPLETED ? LAUNCH_COUNT : DENIED_COUNT;
        preferences.edit().putInt(key, preferences.getInt(key, 0) + 1).apply();
    }

    /** The prompt shows now: the sign-ins are counted again from zero. */
    public void startOnBoarding() {
        preferences.edit().putInt(LAUNCH_COUNT, 0).apply();
    }

    public int getLaunchCount() {
        return preferences.getInt(LAUNCH_COUNT, 0);
    }

    public int getDeniedCount() {
        return preferences.getInt(DENIED_COUNT, 0);
    }
}
