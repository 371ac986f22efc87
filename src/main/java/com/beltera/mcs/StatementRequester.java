package com.beltera.mcs;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * The statement screen's requests to the card-services server: a card's statement list, one
 * statement's document, and the card's paperless link, sent by {@link ActivityEventHandler};
 * each reply comes back to the screen's onData.
 */
public class StatementRequester extends ActivityEventHandler {

    private final String filterAction;

    public StatementRequester(Activity activity, ApplicationCallbacks callback, String filterAction) {
        super(activity, callback);
        this.filterAction = filterAction;
    }

    public void request(String action, Map<String, Object> params) {
        handleRequest(action, params);
    }

    /** Asks for the card's paperless link; the screen opens the deep link that comes back. */
    public void openLink(Activity activity, String cardNumber) {
        Map<String, Object> params = new HashMap<>();
        params.put(filterAction, cardNumber);
        handleRequest(filterAction, params);
    }
}
