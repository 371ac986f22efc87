/*
 * Routes an action name to one of three dataStore send calls, passing this handler as the response
 * listener, then sets requestHandler state to 1 whatever the action was. Responses go through the
 * superclass first and then tell the callback the update finished.
 */
package com.beltera.mcs;

import android.app.Activity;
import android.content.Context;

import com.beltera.mcs.controller.TransactionDetailsViewController$Exception;

import java.util.Map;

public class ActivityActionHandler extends SessionPresenter {

    public ActivityActionHandler(Activity activity, ApplicationCallbacks callback) {
        super(activity, callback, XorStringDecoder.decode("", -52));
    }
    @Override
    public void handleRequest(String action, Map<String,Object> dataObject) {
        // These are separate ifs, not else-if, so an action that matches none of them still
        // reaches the state change below.
        if (action.equals(XorStringDecoder.decode("", -89)))
            dataStore.sendPing(getFilterAction(), activity, this, dataObject);

        if (action.equals(XorStringDecoder.decode("", 6)))
            dataStore.sendUpdate(getFilterAction(), activity, this, dataObject);

        if (action.equals(XorStringDecoder.decode("", 174)))
            dataStore.sendSignalH(getFilterAction(), (Context) activity, (ResponseListener) this, dataObject);

        requestHandler.setState((short) 1);
    }

    @Override
    public void onResponse(Map<String, Object> dataObject) {
        try {
            super.onResponse(dataObject);

            callback.onUpdateComplete(null);
        } catch (TransactionDetailsViewController$Exception ignored) {

        }
    }
}
