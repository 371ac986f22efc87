/*
 * Presenter for the payment session. It passes its filter action up to SessionPresenter. For one
 * event type, it reports the event data through ApiRequestSender, using the activity as the
 * context and itself as the response listener.
 */
package com.beltera.mcs;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

public class PaymentSessionPresenter extends SessionPresenter {

    public PaymentSessionPresenter(Activity activity, ApplicationCallbacks callback) {
        super(activity, callback, XorStringDecoder.decodeString("", 6));
    }

    @Override
    public void handleRequest(String eventType, Map<String, Object> data) {
        if (eventType.equals(XorStringDecoder.decodeString("", 539))) {
            ApiRequestSender.getInstance().reportWithContextAlt2(getFilterAction(), (Context) activity, this, data);
        }
        // Runs after every event, matched or not, so the notifier moves to state 1 either way.
        requestHandler.setState((short) 1);
    }

    /**
     * Overridden as empty, so messages that onMessage routes here never reach the callback.
     */
    @Override
    public void onUpdateComplete(String message) {
    }
}
