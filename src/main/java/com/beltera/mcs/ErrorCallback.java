/*
 * Callback contract for retry requests, plain messages, and showing or dismissing an
 * Activity-bound error with an optional retry.
 */
package com.beltera.mcs;

import android.app.Activity;

import com.beltera.mcs.dcs.api.ErrorType;

public interface ErrorCallback {

    void onRetry();

    void onMessage(String message);

    void showError(Activity activity, ErrorType errorType, String message, boolean retry);

    void dismissDialog(Activity activity);


}
