/*
 * Defers one NotificationDispatcher dispatch by 200 milliseconds on the main thread. The extras,
 * action and endpoint are fixed at construction and reused on every bind call.
 */
package com.beltera.mcs;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class DelayedRequestSender implements ChartBinder {

    private Map<String, Object> extras;
    String endpoint = null;
    String action;
    /**
     * Bound to the main looper, so the delayed dispatch runs on the UI thread whichever thread
     * calls bind.
     */
    Handler handler = new Handler(Looper.getMainLooper());


    /**
     * epPath becomes the endpoint and metaKey the action passed to the dispatcher; the extras map
     * is held by reference, not copied.
     */
    public DelayedRequestSender(Map<String, Object> extras, String epPath, String metaKey) {
        this.extras = extras;
        endpoint = epPath;
        action = metaKey;
    }

    @Override
    public void bind(Context componentContext, ResponseCallback2 callback) {
        // Each bind call schedules its own dispatch; any exception thrown while dispatching is
        // swallowed here.
        handler.postDelayed(Integer.parseInt("0") != 0 ? null : () -> {
            try {
                NotificationDispatcher.getInstance().dispatch(componentContext,
                        extras,
                        null,
                        action,
                        endpoint, callback);
            } catch (Exception ignored) {
            }
        }, 200);
    }
}
