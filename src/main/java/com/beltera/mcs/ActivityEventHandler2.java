/*
 * Forwards an action whose name matches a decoded constant to the data store as an activity event,
 * then updates the request handler's state.
 */
package com.beltera.mcs;

import android.app.Activity;

import java.util.Map;

public class ActivityEventHandler2 extends SessionPresenter {
    public ActivityEventHandler2(Activity activity, ApplicationCallbacks callbacks) {
        super(activity, callbacks, StringDecryptor.decrypt(200 - 57, ""));
    }

    @Override
    public void handleRequest(String action, Map<String, Object> params) {
        if(action.equalsIgnoreCase(StringDecryptor.decrypt(-21, ""))) {
            dataStore.sendActivityEvent(this.getFilterAction(), activity, this, params);
        }
        // Runs whether or not the action matched.
        requestHandler.setState((short) 1);
    }
}
