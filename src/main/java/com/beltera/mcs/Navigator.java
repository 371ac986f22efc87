package com.beltera.mcs;

import android.app.Activity;
import android.content.Context;

/**
 * Leaves a screen that has nothing left to show: the card app has no card for it any more.
 */
public class Navigator {

    private final Context context;
    private final ApplicationCallbacks callbacks;

    public Navigator(Context context, ApplicationCallbacks callbacks) {
        this.context = context;
        this.callbacks = callbacks;
    }

    public void initialize(Activity activity) {
        callbacks.onQuit();
        activity.finish();
    }
}
