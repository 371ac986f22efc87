/*
 * Writes debug messages to Logcat under the tag "mcs".
 */
package com.beltera.mcs;

import android.util.Log;

/**
 * The card app's debug log.
 */
public final class Logger {

    private static final String TAG = "mcs";

    private Logger() {
    }

    public static void log(String message) {
        // String.valueOf turns a null message into the text "null".
        Log.d(TAG, String.valueOf(message));
    }
}
