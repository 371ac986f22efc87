package com.beltera.mcs;

import android.app.Activity;

import com.beltera.mcs.dcs.api.ErrorType;

/**
 * What the issuance flow asks of the screen it runs on: the loading view, errors and short messages.
 */
public interface ActivityCallbacks {
    void showDcsLoadingView(Activity activity);

    void dismissDcsLoadingView();

    void showDcsError(Activity activity, ErrorType errorType, String message, boolean finishOnDismiss);

    void showDcsToast(Activity activity, String message, boolean longDuration);
}
