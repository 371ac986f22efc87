/*
 * A process-wide tracker, created once by initialize, which registers it for activity lifecycle
 * callbacks. Those callbacks record the front activity and a count of started activities, and the
 * static getters read them. Before initialize runs, the getters return null and the app counts as
 * in the background.
 */
package com.beltera.mcs;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.List;

/**
 * The card app's hold on its host application: the application context, the activity in front,
 * whether the app is in the background, and the PayPal screen's state. The card app's start calls
 * {@link #initialize(Application)}.
 */
public class MCSApplicationInstance implements Application.ActivityLifecycleCallbacks {

    public enum PayPalActivityState { ACTIVE, INACTIVE }

    private static MCSApplicationInstance instance;
    private static final PayPalActivityState payPalActivityState = PayPalActivityState.INACTIVE;

    private final Application application;
    private Activity currentActivity;
    private int startedActivities;
    private boolean active = true;

    private MCSApplicationInstance(Application application) {
        this.application = application;
    }

    /**
     * Later calls are ignored, so the callbacks are registered once and the first Application is
     * kept.
     */
    public static synchronized void initialize(Application application) {
        if (instance == null) {
            instance = new MCSApplicationInstance(application);
            application.registerActivityLifecycleCallbacks(instance);
        }
    }

    public static MCSApplicationInstance getInstance() {
        return instance;
    }

    public static boolean isReady() {
        return instance != null;
    }

    public static Context getAppContext() {
        // Returns the application context rather than an activity, so holding it does not keep a
        // screen alive.
        return instance == null ? null : instance.application.getApplicationContext();
    }

    public static Activity getCurrentActivity() {
        return instance == null ? null : instance.currentActivity;
    }

    /** @return the last visible fragment of the activity in front, or null */
    public static Fragment getCurrentFragment() {
        Activity activity = getCurrentActivity();
        if (!(activity instanceof FragmentActivity)) {
            return null;
        }
        List<Fragment> fragments = ((FragmentActivity) activity).getSupportFragmentManager().getFragments();
        // Scanning from the end returns the last visible fragment in the manager's list; with
        // visible fragments A then B, B is returned.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i).isVisible()) {
                return fragments.get(i);
            }
        }
        return null;
    }

    public static boolean isInBackground() {
        // True when there is no instance, or when every started activity has stopped; during a
        // screen change the next activity starts before the last one stops, so the count stays
        // above zero.
        return instance == null || instance.startedActivities == 0;
    }

    public static void setActive(boolean active) {
        if (instance != null) {
            instance.active = active;
        }
    }

    public static PayPalActivityState getPayPalActivityState() {
        return payPalActivityState;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // The activity is recorded on create as well as on resume, so the newest activity is
        // returned even before it resumes.
        currentActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Clamped at zero, since a stop can arrive for an activity that started before initialize
        // registered the callbacks.
        startedActivities = Math.max(0, startedActivities - 1);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared only when the destroyed activity is the one held, so a destroyed screen is never
        // returned.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
