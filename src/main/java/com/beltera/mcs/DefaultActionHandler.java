/*
 * Matches the request name case-insensitively and sends the map with the filter action, through
 * dataStore or the shared ApiRequestSender. It then sets the request state to 1.
 */
package com.beltera.mcs;

import android.app.Activity;

import java.util.Map;

public class DefaultActionHandler extends SessionPresenter {
    public DefaultActionHandler(Activity lovActivity, ApplicationCallbacks callback) {
        super(lovActivity, callback, XorStringDecoder.decodeString("", 1961));
    }




    @Override
    public void handleRequest(String param, Map<String, Object> map) {
        // An else-if chain, so only the first match runs and an unmatched name sends nothing.
        if (param.equalsIgnoreCase(XorStringDecoder.decodeString("", 100))) {
            this.dataStore.sendSignalE(getFilterAction(), this.activity, this, map);
        } else if (param.equalsIgnoreCase(XorStringDecoder.decodeString("", 171))) {
            // These two branches call the ApiRequestSender singleton directly rather than
            // dataStore.
            ApiRequestSender.getInstance().reportWithActivityAltO(getFilterAction(), this.activity, this, map);
        } else if (param.equalsIgnoreCase(XorStringDecoder.decodeString("", 2583))) {
            ApiRequestSender.getInstance().reportWithContext(getFilterAction(), this.activity, this, map);
        }
        requestHandler.setState((short) 1);
    }

}
