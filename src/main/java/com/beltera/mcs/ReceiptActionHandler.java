/*
 * Presenter that maps a request name to one of five dataStore calls. Each call gets the filter
 * action, the activity, this handler as listener and the request params. Afterwards the request
 * handler state is set to 1, even when no name matched. A caught
 * TransactionReceiptOperationController$Exception skips setting the state.
 */
package com.beltera.mcs;

import android.app.Activity;

import com.beltera.mcs.controller.TransactionReceiptOperationController$Exception;

import java.util.Map;

public class ReceiptActionHandler extends SessionPresenter {

    public ReceiptActionHandler(Activity activity, ApplicationCallbacks controllerStateListener) {
        // Passes a decoded constant as the third argument of the SessionPresenter constructor.
        super(activity, controllerStateListener, StringDecoder.xorDecrypt("", 1053));
    }

    @Override
    public void handleRequest(String mcsRequest, Map<String, Object> transTypeParams) {

        try {
            // mcsRequest must not be null, because equals is called on it and a
            // NullPointerException here is not caught.
            if (mcsRequest.equals(StringDecoder.xorDecrypt("", 1925))) {
                dataStore.sendEventWithActivityC(Integer.parseInt("") != 0 ? null : getFilterAction(), activity, this, transTypeParams);
            } else if (mcsRequest.equals(StringDecoder.xorDecrypt("", 125))) {
                dataStore.submitFromActivity(Integer.parseInt("") != 0 ? null : getFilterAction(), activity, this, transTypeParams);
            } else if (mcsRequest.equals(StringDecoder.xorDecrypt("", 146))) {
                dataStore.notifyActivityD(Integer.parseInt("") != 0 ? null : getFilterAction(), activity, this, transTypeParams);
            } else if (mcsRequest.equals(StringDecoder.xorDecrypt("", 215))) {
                dataStore.reportInstall(Integer.parseInt("") != 0 ? null : getFilterAction(), activity, this, transTypeParams);
            } else if (mcsRequest.equals(StringDecoder.xorDecrypt("", 105))) {
                dataStore.sendPing(Integer.parseInt("") != 0 ? null : getFilterAction(), activity, this, transTypeParams);
            }

            // Runs after whichever branch was taken, including none, but not after a caught
            // exception.
            requestHandler.setState((short) 1);
        } catch (TransactionReceiptOperationController$Exception e) {
        }
    }

}
