package com.beltera.mcs;

import android.app.Activity;

/**
 * Moves the issuance journey on: to its first step, to the step after the current one, or nowhere (the
 * progress shown while a step ran is taken down).
 */
public interface DcsNavigator {
    void navigateTo(Activity activity, DcsNavigationData data);

    void proceed(Activity activity, DcsNavigationData data);

    void dismissProgress(Activity activity);
}
