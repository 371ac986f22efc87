/*
 * Thin wrappers over android.util.Log. Each method passes its tag and message through
 * String.valueOf, so a null becomes the text "null" instead of reaching Log. log and logMessage
 * write at info level, debug and put at debug level, logWarning at warn level, and logError,
 * logException, showError and error at error level.
 */
package com.beltera.mcs;

import android.content.Context;
import android.util.Log;

/**
 * The card app's logger: writes tagged messages and errors to the Android log.
 */
public class ErrorLogger {

    private static Context appContext;

    /**
     * Keeps the application context rather than the one given, so a passed Activity is not held; a
     * null argument clears the stored context.
     */
    public static void init(Context context) {
        appContext = context == null ? null : context.getApplicationContext();
    }

    public void log(String tag, String message) {
        Log.i(String.valueOf(tag), String.valueOf(message));
    }

    public void log(String tag, String message, Throwable error) {
        Log.i(String.valueOf(tag), String.valueOf(message), error);
    }

    public void debug(String tag, String message) {
        Log.d(String.valueOf(tag), String.valueOf(message));
    }

    public void put(String key, String value) {
        Log.d(String.valueOf(key), String.valueOf(value));
    }

    public void logMessage(String tag, String message) {
        log(tag, message);
    }

    public void logWarning(String tag, String message) {
        Log.w(String.valueOf(tag), String.valueOf(message));
    }

    public void logError(String tag, String message) {
        Log.e(String.valueOf(tag), String.valueOf(message));
    }

    public void logError(String tag, String message, Throwable error) {
        Log.e(String.valueOf(tag), String.valueOf(message), error);
    }

    public void logException(String tag, String message) {
        logError(tag, message);
    }

    /**
     * Only writes to the log; nothing is shown on screen.
     */
    public void showError(String tag, String message) {
        logError(tag, message);
    }

    public void error(String tag, String message) {
        logError(tag, message);
    }

    public void error(String tag, String message, Throwable error) {
        logError(tag, message, error);
    }
}
