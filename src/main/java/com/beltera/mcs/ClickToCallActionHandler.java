/*
 * Sends an action name either to a dataStore signal or to the shared ApiRequestSender's user
 * report, with this handler as listener, then sets requestHandler state to 1. A ParseException
 * anywhere in the dispatch skips the state change.
 */
package com.beltera.mcs;

import android.app.Activity;
import android.content.Context;

import com.beltera.mcs.controller.ClickToCallViewController$ParseException;

import java.util.Map;

public class ClickToCallActionHandler extends TokenListRequest {

    public ClickToCallActionHandler(Activity activity, ApplicationCallbacks callback) {
        super(activity, callback, XorStringDecoder.decode("", 25));
    }

    @Override
    public void handleRequest(String action, Map<String,Object> dataObject) {
        try {
            if (action.equals(StringDecryptor.decrypt(765, "")))
                dataStore.sendSignalB0(getFilterAction(), activity, this, dataObject);
            else if (action.equalsIgnoreCase(StringDecryptor.decrypt(5, "")))
                ApiRequestSender.getInstance().reportUser(getFilterAction(), (Context) activity, (ResponseListener) this, dataObject);
            else if (action.equalsIgnoreCase(StringDecryptor.decrypt(5, "")))
                dataStore.sendSignalH(getFilterAction(), (Context) activity, (ResponseListener) this, dataObject);

            // Reached only if no branch threw, including when the action matched nothing.
            requestHandler.setState((short) 1);
        } catch (ClickToCallViewController$ParseException ignored) {

        }
    }
}
