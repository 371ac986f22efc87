package com.beltera.mcs.push.viewmodel;

/**
 * Holds the exception type that the push intent factory catches.
 */
public class NotificationIntentValidater {

    public static class IOException extends RuntimeException {
    }
}
