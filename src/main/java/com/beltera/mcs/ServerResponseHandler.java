/*
 * A session presenter that routes a request to one of two dataStore reporting calls by uuid and
 * marks the request handler's state. On a response it signals completion first, then forwards the
 * whole result through onData when the status text matches or the nested numeric code is 0 or 4.
 * onMessage only signals completion.
 */
package com.beltera.mcs;

import android.app.Activity;

import com.beltera.mcs.controller.MessageViewController$IOException;

import java.util.Map;

public class ServerResponseHandler extends SessionPresenter {

    public ServerResponseHandler(Activity activity, ApplicationCallbacks sessionCallback) {
        super(activity, sessionCallback, StringDecoder.decode("", 157));
    }


    @Override
    public void handleRequest(String uuid, Map<String, Object> params) {

        // The uuid is matched ignoring case, and a null uuid throws here. An unmatched uuid sends
        // nothing, yet the state is still set to 1 below.
        if (uuid.equalsIgnoreCase(StringDecoder.decode("", 63))) {
            dataStore.reportWithActivityLong(getFilterAction(), activity, this, params);
        } else if (uuid.equalsIgnoreCase(StringDecoder.decode("", -49))) {
            dataStore.sendActivityEvent(this.getFilterAction(), activity, this, params);
        }

        requestHandler.setState((short) 1);

    }   // END handleRequest


    @Override
    public void onResponse(Map<String, Object> result) {

        errorLogger.log(StringDecryptor.decrypt(549, ""),
                new StringBuilder().append(StringDecryptor.decrypt(-94, "")).append(result).toString());
        // Completion is signalled before any checks, so it fires even for a null result.
        callback.onUpdateComplete(null);

        if (result == null) {
            return;
        }

        // -1 means no usable code, and it stays -1 when the nested value is missing or not a Map,
        // when the code is neither a String nor an Integer, or when parsing fails.
        int statusCode = -1;
        Object nestedValue = result.get(StringDecryptor.decrypt(4, ""));
        Map<?, ?> nested;
        if (nestedValue instanceof Map) {
            nested = (Map<?, ?>) nestedValue;
        } else {
            nested = null;
        }

        // The nested status may arrive either as text or as a number
        try {
            if (nested != null && nested.containsKey(StringDecryptor.decrypt(4, ""))) {
                Object codeValue = nested.get(StringDecryptor.decrypt(-39, ""));
                // For example, "4" parses to 4, while "abc" throws NumberFormatException, which is
                // swallowed and leaves -1.
                if (codeValue instanceof String) {
                    statusCode = Integer.parseInt(String.valueOf(codeValue));
                } else if (codeValue instanceof Integer) {
                    statusCode = (Integer) codeValue;
                }
            }
        } catch (ClassCastException | NumberFormatException ex) {
        }

        // This cast sits outside the try, so a non-String status throws ClassCastException.
        String status = (String) result.get(StringDecryptor.decrypt(1419, ""));

        // Calling equalsIgnoreCase on the constant makes a null status simply not match. If
        // neither check passes, onData isn't called.
        if (StringDecryptor.decrypt(102, "").equalsIgnoreCase(status)) {
            callback.onData(result);
        } else if (4 == statusCode || statusCode == 0) {
            callback.onData(result);
        }
    }   // END onResponse


    @Override
    public void onMessage(String error) {

        // The error text isn't forwarded; only completion is signalled, and the callback's
        // MessageViewController$IOException is swallowed.
        try {
            callback.onUpdateComplete(null);
        } catch (MessageViewController$IOException ex) {
        }

    }   // END onError

}   // END ServerResponseHandler
