/*
 * Carries a Firebase RemoteMessage together with an Intent as one value. Both are set only in the
 * constructor and have getters but no setters.
 */
package com.beltera.mcs;

import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;

public class RemoteNotificationPayload {
    private RemoteMessage message;
    private Intent intent;

    public RemoteNotificationPayload(RemoteMessage message, Intent intent) {
        this.message = message;
        this.intent = intent;
    }

    public Intent getIntent() {
        return intent;
    }

    public RemoteMessage getMessage() {
        return message;
    }
}
