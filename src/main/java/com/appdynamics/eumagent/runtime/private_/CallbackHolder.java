/*
 * Keeps the EventBus passed to its constructor in a final field for the object's whole lifetime.
 */
package com.appdynamics.eumagent.runtime.private_;

import com.appdynamics.eumagent.runtime.NetworkRequestCallback;

public final class CallbackHolder {

    private final EventBus agent;

    public CallbackHolder(EventBus eventBus, NetworkRequestCallback deferredCallback) {
        this.agent = eventBus;
    }
}
