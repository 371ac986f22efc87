/*
 * Holds a string key together with two Timestamp values, one stored as the success handler and one
 * as the error handler.
 */
package com.appdynamics.eumagent.runtime.private_;

public final class ResourceCallbacks {
    final String key;
    final Timestamp errorHandler;
    final Timestamp successHandler;

    /**
     * The arguments come success first and error second, which is the reverse of the order the
     * fields are declared in.
     */
    ResourceCallbacks(String key, Timestamp successHandler, Timestamp errorHandler) {
        this.key = key;
        this.successHandler = successHandler;
        this.errorHandler = errorHandler;
    }
}
