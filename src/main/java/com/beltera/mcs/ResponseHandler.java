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

        if (requestCode.equalsIgnoreCase(XorStringDecoder.decodeString("", 3))) {
            EventDispatcher.handlePrimaryResponse(this.getFilterAction(), this.dataStore, this, response);
        }
        if (requestCode.equalsIgnoreCase(XorStringDecoder.decodeString("", 1749))) {
            EventDispatcher.handleSecondaryResponse(this.getFilterAction(), this.dataStore, this, response);
        }

        this.requestHandler.setState((short) 1);
    }

    @Override
    public void onMessage(String message) {
    }

    @Override
    public void onError(int code, String message) {
        try {
            this.callback.onError();
            this.callback.onUpdateComplete(null);
        } catch (OfwTransactionViewController$NullPointerException ignored) {
        }
    }

}
