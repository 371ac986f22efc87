package com.beltera.mcs;

import android.content.Context;

/**
 * Keeps, for a denied transaction's push, the id of the notification that shows it, so the instant
 * access screen opened from it can tell which notification to clear.
 */
public final class NotificationPreferences {

    private static final String PREFS = "instant_access_push";

    private NotificationPreferences() {
    }

    public static void saveInstantAccessPushPreference(Context context, String transactionId, int notificationId) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(transactionId, notificationId).apply();
    }
}
