/*
 * Abstract base that keeps an Activity reference for its subclasses.
 */
package com.beltera.mcs;

import android.app.Activity;

public abstract class ActivityHolder {

    Activity activity;

    public ActivityHolder(Activity activity) {
        this.activity = activity;
    }
}
