/*
 * Maps an action name to one of five send calls, split between the dataStore and the shared
 * ApiRequestSender. Each call carries this handler's filter action and uses the handler as
 * listener, and state is set to 1 afterward regardless. Responses reach the callback's onData
 * unless their type field matches one excluded value.
 */
package com.beltera.mcs;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

public class ScreenDataHandler extends SessionPresenter {

    public ScreenDataHandler(Activity activity, ApplicationCallbacks callback, String filterAction) {
        super(activity, callback, filterAction);
    }

    @Override
    public void handleRequest(String action, Map<String, Object> dataObject) {
        // The ifs are independent: every comparison runs, and an unmatched action still reaches
        // the state change.
        if (action.equals(StringDecryptor.decrypt(-13, ""))) {
            dataStore.sendFromContext(getFilterAction(), (Context) activity, (ResponseListener) this, dataObject);
        }

        if (action.equals(StringDecryptor.decrypt(-78, "")))
            dataStore.sendStatus(getFilterAction(), (Context) activity, (ResponseListener) this, dataObject);

        if (action.equals(StringDecryptor.decrypt(1007, "")))
            ApiRequestSender.getInstance().sendContextEvent(getFilterAction(), (Context) activity, (ResponseListener) this, dataObject);

        if (action.equals(StringDecryptor.decrypt(13, "")))
            ApiRequestSender.getInstance().reportScreen(getFilterAction(), (Context) activity, (ResponseListener) this, dataObject);

        if (action.equals(StringDecryptor.decrypt(1357, "")))
            ApiRequestSender.getInstance().reportEvent(getFilterAction(), (Context) activity, (ResponseListener) this, dataObject);


        requestHandler.setState((short) 1);
    }

    @Override
    public void onResponse(Map<String, Object> dataObject) {
        // When the first key is absent, cType falls back to an empty string instead of reading the
        // map.
        String cType= dataObject.containsKey(XorStringDecoder.decode("", 261))? dataObject.get(XorStringDecoder.decode("", 59)).toString() : "";
        // A matching type ends handling without notifying the callback.
        if (cType.equals(XorStringDecoder.decode("", 139)))
            return;

        callback.onData(dataObject);
    }
}
