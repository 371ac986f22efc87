/*
 * Acts as both the entry point and the sender's listener. execute stores the callback and hands
 * this object to the sender, and the sender's onResponse and onError calls are forwarded to that
 * stored callback. Only one callback is held, so calling execute again before a reply arrives
 * sends the earlier reply to the newer callback.
 */
package com.beltera.mcs;

import android.app.Activity;

import java.util.Map;

/**
 * Sends a request through an ApiRequestSender on behalf of an Activity
 * and relays the result to the given ResponseCallback.
 */

public class RequestHandlerImpl implements RequestHandler2, ResponseListener {

    private Activity activity;
    private ApiRequestSender apiService;
    private ResponseCallback callback;

    public RequestHandlerImpl(Activity activity, ApiRequestSender apiService) {
        this.activity = activity;
        this.apiService = apiService;
    }

    @Override
    public void execute(String uri, Map<String, Object> message, ResponseCallback callback) {
        // The callback is stored before sending, so a reply that arrives during reportWithTitle
        // still finds it.
        this.callback = callback;
        ApiRequestSender sender;
        String decode0;
        if (Integer.parseInt("0") != 0) {
            sender = null;
            decode0 = null;
        } else {
            sender = apiService;
            decode0 = "";
        }
        // This object goes in as the listener, so replies come back through onError and onResponse
        // below.
        sender.reportWithTitle(decode0, uri, activity, this, message);
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        // The null check covers replies that arrive before any execute call.
        if (callback != null) {
            callback.onError(errorCode, errorMessage);
        }
    }

    @Override
    public void onResponse(Map<String, Object> response) {
        if (callback != null) {
            callback.onResponse(response);
        }
    }

    /**
     * Plain messages from the sender are ignored and not forwarded to the callback.
     */
    @Override
    public void onMessage(String message) {

    }

}
