/*
 * Holds an EndpointConnection and an EventBus, stored as state and sink for use by other classes
 * in the package.
 */
package com.appdynamics.eumagent.runtime.private_;

public final class SessionContext {
    final EndpointConnection state;
    final EventBus sink;

    public SessionContext(EndpointConnection endpointConnection, EventBus eventBus) {
        state = endpointConnection;
        sink = eventBus;
    }
}
