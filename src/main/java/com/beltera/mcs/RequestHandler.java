/*
 * Routes a named action to one of several send calls, passing this object as the receiver of the
 * reply. handleRequest picks a target by matching the action against decoded constants and uses
 * either the inherited dataStore or the ApiRequestSender singleton. Replies come back through
 * onResponse or onError, and both forward to the inherited callback and then call
 * onUpdateComplete(null).
 */
package com.beltera.mcs;

import android.app.Activity;

import com.beltera.mcs.controller.PaymentPayoffController$NullPointerException;

import java.util.Map;

public class RequestHandler extends SessionPresenter {

    public RequestHandler(Activity activity, ApplicationCallbacks listener) {
        // Gives the superclass the activity, the listener and a decoded constant; dataStore,
        // callback, errorLogger and getFilterAction used below are all inherited.
        super(activity, listener, StringDecryptor.decrypt(132, ""));
    }

    @Override
    public void handleRequest(String action, Map<String, Object> params) {
        try {
            // Branches are tested from top to bottom, ignoring case, and only the first match
            // runs. An action that matches none sends nothing but still reaches the state update
            // after the chain.
            if (action.equalsIgnoreCase(StringDecryptor.decrypt(273, ""))) {
                this.dataStore.sendSignalH(this.getFilterAction(),this.activity,this,params);
            } else if (action.equalsIgnoreCase(StringDecryptor.decrypt(1189, ""))) {
                this.dataStore.sendSignalY(this.getFilterAction(), this.activity, this, params);
            } else if (action.equalsIgnoreCase(StringDecryptor.decrypt(76, ""))) {
                this.dataStore.sendFromActivity(this.getFilterAction(),this.activity,this,params);
            } else if (action.equalsIgnoreCase(StringDecryptor.decrypt(147, ""))) {
                this.dataStore.sendActivityLog(this.getFilterAction(),this.activity,this,params);
            } else if (action.equalsIgnoreCase(StringDecryptor.decrypt(6, ""))) {
                this.dataStore.sendSignalX(this.getFilterAction(),this.activity,this,params);
            } else if (action.equalsIgnoreCase(StringDecryptor.decrypt(6, ""))) {
                this.dataStore.reportActivity2(this.getFilterAction(), this.activity, this, params);
            } else if (action.equalsIgnoreCase(StringDecryptor.decrypt(705, ""))) {
                // These two branches use the ApiRequestSender singleton instead of dataStore, and
                // pass a decoded title as an extra second argument.
                ApiRequestSender.getInstance().reportWithTitle(this.getFilterAction(), StringDecryptor.decrypt(-40 + 6, ""), this.activity, this, params);
            } else if (action.equalsIgnoreCase(StringDecryptor.decrypt(168, ""))) {
                ApiRequestSender.getInstance().reportWithTitle(this.getFilterAction(),StringDecryptor.decrypt(63 * 49, ""),this.activity,this,params);
            } else if (action.equalsIgnoreCase(StringDecryptor.decrypt(6, ""))) {
                this.dataStore.sendToPathFromActivity(this.getFilterAction(),StringDecryptor.decrypt(61 * 15, ""),this.activity,this,params);
            }

            // Runs after whichever branch was taken, including when none matched.
            requestHandler.setState((short) 1);
        } catch (PaymentPayoffController$NullPointerException e) {
        }
    }

    @Override
    public void onError(int statusCode, String status) {
        try {
            // Neither statusCode nor status is passed on, so the callback learns only that an
            // error happened.
            this.callback.onError();
            this.callback.onUpdateComplete(null);
        } catch (PaymentPayoffController$NullPointerException e) {
        }
    }

    @Override
    public void onResponse(Map<String,Object> data) {
        // Logs the whole response map after a decoded prefix, before it is handed to the callback.
        this.errorLogger.log(XorStringDecoder.decodeString("", 56 + 102), new StringBuilder().append(XorStringDecoder.decodeString("", 35 - 46)).append(data).toString());
        this.callback.onData(data);
        this.callback.onUpdateComplete(null);
    }
}
