/*
 * A SessionPresenter that routes responses by request code. One code forwards the response map to
 * dataStore as a message, another as a notification, both under the presenter's filter action.
 * After every response the request handler's state is set to 1, and on error the callback gets
 * onError and then onUpdateComplete with null.
 */
package com.beltera.mcs;

import android.app.Activity;

import com.beltera.mcs.controller.OfwTransactionViewController$NullPointerException;

import java.util.Map;

public class ResponseHandler extends SessionPresenter {

    public ResponseHandler(Activity activity, ApplicationCallbacks callback) {
        super(activity, callback, StringDecryptor.decrypt(33, ""));
    }

    @Override
    public void handleRequest(String requestCode, Map<String, Object> response) {

        // The two checks are independent and ignore case; a code matching neither forwards nothing
        // but still reaches the state change below.
        if (requestCode.equalsIgnoreCase(XorStringDecoder.decodeString("", 3))) {
            this.dataStore.sendMessage(this.getFilterAction(), this.activity, this, response);
        }
        if (requestCode.equalsIgnoreCase(XorStringDecoder.decodeString("", 1749))) {
            this.dataStore.sendNotification(this.getFilterAction(), this.activity, this, response);
        }

        this.requestHandler.setState((short) 1);
    }

    @Override
    public void onMessage(String message) {
    }

    @Override
    public void onError(int code, String message) {
        try {
            // onError runs before onUpdateComplete; if either throws the caught exception, the
            // rest is skipped silently.
            this.callback.onError();
            this.callback.onUpdateComplete(null);
        } catch (OfwTransactionViewController$NullPointerException ignored) {
        }
    }

}
