/*
 * Writes a message to Android's log under one tag when the message's level is at least the shared
 * level. That level starts at 2, so verbose messages are dropped by default, and the error methods
 * call Log.e directly without any filtering.
 */
package com.appdynamics.eumagent.runtime.logging;

import android.util.Log;

/** The agent's log: levels 1 verbose, 2 info, 3 warning; errors always. */
public final class ADLog {
    private static final String TAG = "AppDynamics";
    public static volatile int level = 2;

    private ADLog() {
    }

    public static boolean isVerboseLoggingEnabled() {
        return level <= 1;
    }

    public static boolean isInfoLoggingEnabled() {
        return level <= 2;
    }

    public static void log(int messageLevel, String format, Object... args) {
        // With the level at 3, a level-2 message returns here, and a level of 4 or more silences
        // every non-error message.
        if (messageLevel < level) {
            return;
        }
        String message;
        try {
            // With no arguments the format is not applied, so a message containing a stray % is
            // logged as it is; a bad format with arguments falls back to the raw format instead of
            // throwing.
            message = args.length == 0 ? format : String.format(format, args);
        } catch (RuntimeException e) {
            message = format;
        }
        // Any level above 2 logs as a warning, and String.valueOf turns a null message into the
        // text "null".
        Log.println(messageLevel <= 1 ? Log.VERBOSE : messageLevel == 2 ? Log.INFO : Log.WARN, TAG, String.valueOf(message));
    }

    public static void logVerbose(String message) {
        // The message is passed as the format with no arguments, so it is logged exactly as given.
        log(1, message);
    }

    public static void logInfo(String message) {
        log(2, message);
    }

    public static void logWarning(String message) {
        log(3, message);
    }

    public static void logAgentError(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void logAgentError(String message, Throwable e) {
        Log.e(TAG, String.valueOf(message), e);
    }

    public static void logAppError(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void logAppError(String message, Throwable e) {
        Log.e(TAG, String.valueOf(message), e);
    }
}
