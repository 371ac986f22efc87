/*
 * Routes web events to ApiRequestSender, with the filter action and the response map. One event
 * type is reported with the activity, and another is sent as a context event. Type matching
 * ignores case, and onMessage ignores its argument.
 */
package com.beltera.mcs;

import android.app.Activity;

import java.util.Map;

public class WebActionHandler extends SessionPresenter {

    @Override
    public void onMessage(String notice) {

    }

    public WebActionHandler(Activity activity, ApplicationCallbacks callbacks) {
        super(activity, callbacks, XorStringDecoder.decodeString("", -14));
    }

    @Override
    public void handleRequest(String eventType, Map<String, Object> responseMap) {
        if (eventType.equalsIgnoreCase(StringDecryptor.decrypt(-21, ""))) {
            String filterAction;
            SessionPresenter presenter;
            if (Integer.parseInt("") != 0) {
                presenter = null;
                filterAction = null;
            } else {
                filterAction = getFilterAction();
                presenter = this;
            }
            ApiRequestSender.getInstance().reportWithActivityAlt2(filterAction, presenter.activity, this, responseMap);
        } else if (eventType.equalsIgnoreCase(StringDecryptor.decrypt(-81, ""))) {
            ApiRequestSender.getInstance().sendContextEvent(getFilterAction(), this.activity, this, responseMap);
        }
        // This runs for every event type, matched or not, so the request handler's state becomes 1
        // after any event.
        requestHandler.setState((short) 1);
    }
}
