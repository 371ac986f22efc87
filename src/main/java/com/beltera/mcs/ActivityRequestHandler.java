/*
 * Routes activity-originated requests to the shared data store by action name and relays the
 * store's results back to the application callbacks. handleRequest picks the store call, passing
 * the filter action given to the superclass constructor, and then sets the request handler's
 * state. onResponse logs the returned map, reports completion and forwards the data to the
 * callbacks.
 */
package com.beltera.mcs;

import android.app.Activity;

import java.util.Map;

public class ActivityRequestHandler extends SessionPresenter {

    public ActivityRequestHandler(Activity activity, ApplicationCallbacks callback) {
        super(activity, callback, XorStringDecoder.decodeString("", 6));
    }

    @Override
    public void handleRequest(String action, Map<String, Object> paramMap) {

        // The three checks are separate ifs rather than else-ifs. An action that matches none of
        // them still reaches the state change at the end of the method.
        if (action.equals(XorStringDecoder.decodeString("", 220))) {
            dataStore.requestFromActivity(getFilterAction(), activity, this, paramMap);
        }
        if (action.equals(XorStringDecoder.decodeString("", 5))) {
            dataStore.sendUpdate(getFilterAction(), activity, this, paramMap);
        }
        if (action.equals(XorStringDecoder.decodeString("", 106))) {
            dataStore.sendFromActivity(getFilterAction(), activity, this, paramMap);
        }

        requestHandler.setState((short) 1);
    }


    @Override
    public void onMessage(String responseData) {
        callback.onUpdateComplete(StringDecryptor.decrypt(Integer.parseInt("") != 0 ? 1 : 38, ""));
    }

    @Override
    public void onResponse(Map<String, Object> data) {
        errorLogger.log(StringDecryptor.decrypt(-5, ""), new StringBuilder().append(StringDecryptor.decrypt(103, "")).append
                (data).toString());
        callback.onUpdateComplete(StringDecryptor.decrypt(99, ""));
        callback.onData(data);
    }

    @Override
    public void notifyUpdateComplete() {
        callback.onUpdateComplete(StringDecryptor.decrypt(Integer.parseInt("") != 0 ? 1 : 3, ""));
    }
}
