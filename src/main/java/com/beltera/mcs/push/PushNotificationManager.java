package com.beltera.mcs.push;

/**
 * Holds the exception type that the push dialogs' callers catch.
 */
public class PushNotificationManager {

    public static class Exception extends RuntimeException {
    }
}
