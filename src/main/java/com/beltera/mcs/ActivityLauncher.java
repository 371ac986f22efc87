/*
 * Keeps one listener per request code, registered just before the activity starts the screen. The
 * activity must forward its own onActivityResult here so that the matching listener is found. The
 * five launch methods all do the same thing through launchForResult.
 */
package com.beltera.mcs;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;

/**
 * Starts a screen for a result and hands the result, when it comes back to the starting activity, to the listener
 * that asked for it.
 */
public class ActivityLauncher {

    public interface NavigationListener {
        void onReceiveActivityResult(int requestCode, int resultCode, Intent data);
    }

    private final Activity activity;
    /**
     * Registering again under a request code that is still waiting replaces the earlier listener,
     * which then never hears back.
     */
    private final SparseArray<NavigationListener> listeners = new SparseArray<>();

    public ActivityLauncher(Activity activity) {
        this.activity = activity;
    }

    public void launchForResult(Intent intent, int requestCode, NavigationListener listener) {
        listeners.put(requestCode, listener);
        activity.startActivityForResult(intent, requestCode);
    }

    public void startForResult(Intent intent, int requestCode, NavigationListener listener) {
        launchForResult(intent, requestCode, listener);
    }

    public void launch(Intent intent, int requestCode, NavigationListener listener) {
        launchForResult(intent, requestCode, listener);
    }

    public void openForResult(Intent intent, int requestCode, NavigationListener listener) {
        launchForResult(intent, requestCode, listener);
    }

    public void start(Intent intent, int requestCode, NavigationListener listener) {
        launchForResult(intent, requestCode, listener);
    }

    /** @return whether a listener took the result */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        NavigationListener listener = listeners.get(requestCode);
        if (listener == null) {
            return false;
        }
        // The listener is removed before it is called, so each registration answers once. A
        // listener that relaunches with the same code from its callback keeps its new
        // registration.
        listeners.remove(requestCode);
        listener.onReceiveActivityResult(requestCode, resultCode, data);
        return true;
    }
}
