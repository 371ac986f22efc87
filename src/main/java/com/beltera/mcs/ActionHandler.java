/*
 * Routes a named action and its parameter map to one of five EventReporter send methods. Each call
 * receives the filter action, the activity, this handler as listener and the map. The
 * SessionPresenter superclass supplies the dataStore reporter, the activity, the callback and the
 * requestHandler fields used here, and the constructor hands it one more decoded string. After any
 * dispatch, the request handler is set to state 1. onMessage answers an error by passing null to
 * the callback's onUpdateComplete.
 */
package com.beltera.mcs;

import android.app.Activity;
import android.content.Context;

import com.beltera.mcs.controller.LocationAlertController$NullPointerException;

import java.util.Map;

public class ActionHandler extends SessionPresenter {
    public ActionHandler(Activity activity, ApplicationCallbacks applicationCallbacks) {
        super(activity, applicationCallbacks, DecodeUtil.decodeString("", 2709));
    }

    @Override
    public void handleRequest(String action, Map<String, Object> map) {
        // The action is checked against four decoded names in order. Anything that matches none of
        // them falls through to sendSignalB0.
        boolean matches = action.equals(DecodeUtil.decodeString("", 5));
        SessionPresenter sessionPresenter = null;
        if (matches) {
            EventReporter eventReporter = this.dataStore;
            String filterAction;
            if (Integer.parseInt("") != 0) {
                filterAction = null;
            } else {
                filterAction = getFilterAction();
                // sessionPresenter starts as null and is set only in this branch, so the activity
                // read below depends on this assignment having run.
                sessionPresenter = this;
            }
            eventReporter.sendFromContext(filterAction, (Context) sessionPresenter.activity, this, map);
        } else if (action.equals(DecodeUtil.decodeString("", 34))) {
            EventReporter eventReporter2 = this.dataStore;
            String filterAction2;
            if (Integer.parseInt("") != 0) {
                filterAction2 = null;
            } else {
                filterAction2 = getFilterAction();
                sessionPresenter = this;
            }
            eventReporter2.reportWithActivityLong(filterAction2, sessionPresenter.activity, this, map);
        } else if (action.equals(DecodeUtil.decodeString("", 17))) {
            EventReporter eventReporter3 = this.dataStore;
            String filterAction3;
            if (Integer.parseInt("") != 0) {
                filterAction3 = null;
            } else {
                filterAction3 = getFilterAction();
                sessionPresenter = this;
            }
            eventReporter3.sendSignalH(filterAction3, (Context) sessionPresenter.activity, this, map);
        } else if (action.equals(DecodeUtil.decodeString("", 87))) {
            EventReporter eventReporter4 = this.dataStore;
            String filterAction4;
            if (Integer.parseInt("") != 0) {
                filterAction4 = null;
            } else {
                filterAction4 = getFilterAction();
                sessionPresenter = this;
            }
            eventReporter4.sendActivityReport(filterAction4, sessionPresenter.activity, this, map);
        } else {
            this.dataStore.sendSignalB0(getFilterAction(), activity, this, map);
        }
        // This runs after every branch, including the fallback, so each request ends with state 1.
        requestHandler.setState((short) 1);
    }

    @Override
    public void onMessage(String error) {
        // The error text is ignored and the callback only ever receives null. A
        // LocationAlertController$NullPointerException thrown by the callback is swallowed, so it
        // does not reach the caller.
        try {
            this.callback.onUpdateComplete(null);
        } catch (LocationAlertController$NullPointerException e) {
        }
    }

}
