package com.beltera.mcs;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Answers a delayed request locally: its extras come back to the callback as the response, with no server call.
 */
public class NotificationDispatcher {

    private static NotificationDispatcher instance;

    public static synchronized NotificationDispatcher getInstance() {
        if (instance == null) {
            instance = new NotificationDispatcher();
        }
        return instance;
    }

    public void dispatch(Context context, Map<String, Object> extras, Map<String, Object> headers, String action,
                         String endpoint, ResponseCallback2 callback) {
        callback.onSuccess(extras, headers == null ? new HashMap<>() : headers);
    }
}
