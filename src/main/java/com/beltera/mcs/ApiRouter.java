/*
 * Routes an action name to one of the data store's log or signal calls, comparing it
 * case-insensitively against decoded constants in a fixed order. The request handler's state is
 * set to 1 afterwards. The constructor hands the parent the same decoded constant that the first
 * branch tests.
 */
package com.beltera.mcs;

import android.app.Activity;

import java.util.Map;

/**
 * Description: MCS: Dispatches actions to the data store
 */
public class ApiRouter extends SessionPresenter {

    public ApiRouter(Activity activity, ApplicationCallbacks callback) {
        super(activity, callback, XorStringDecoder.decodeString("", 4));
    }

    @Override
    public void handleRequest(String action, Map<String, Object> entity) {
        // The action must be non-null or this call throws NullPointerException. The first matching
        // branch wins, and two different branches both end in sendSignalH.
        if(action.equalsIgnoreCase(XorStringDecoder.decodeString("", 4))){
            this.dataStore.logPause(getFilterAction(), this.activity, this, entity);
        }else if(action.equalsIgnoreCase(XorStringDecoder.decodeString("", 403))){
            this.dataStore.sendSignalH(getFilterAction(), this.activity, this,
                    entity);
        }else if(action.equalsIgnoreCase(XorStringDecoder.decodeString("", 561))){
            this.dataStore.logDone(getFilterAction(), this.activity, this,
                    entity);
        }else if(action.equalsIgnoreCase(XorStringDecoder.decodeString("", 3))){
            this.dataStore.sendSignalE0(getFilterAction(), this.activity, this,
                    entity);
        }else if(action.equalsIgnoreCase(XorStringDecoder.decodeString("", 5))){
            this.dataStore.sendSignalH(getFilterAction(), this.activity, this,
                    entity);
        }
        // Runs whether or not any branch matched, so an unrecognised action still sets the state
        // to 1.
        requestHandler.setState((short) 1);
    }
}
