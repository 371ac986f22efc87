package com.pridalia.coremodule.mobilitirestclient;

import com.pridalia.restclient.RestClientCallback;
import com.pridalia.restclient.RestClientResponseEvent;
import com.squareup.otto.Bus;

/**
 * Posts every response event on the bus, where the subscribed presenters and screens receive it.
 */
public class MobilitiResponseHandler implements RestClientCallback, MobilitiRestClientCallback {

    private final Bus mBus;

    public MobilitiResponseHandler(Bus bus) {
        mBus = bus;
    }

    @Override
    public void handleResponse(RestClientResponseEvent event) {
        mBus.post(event);
    }

    @Override
    public void subscribe(Object cb) {
        mBus.register(cb);
    }

    @Override
    public void unsubscribe(Object cb) {
        mBus.unregister(cb);
    }
}
