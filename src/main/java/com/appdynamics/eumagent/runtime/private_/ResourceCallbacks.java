package com.appdynamics.eumagent.runtime.private_;

public final class ResourceCallbacks {
    final String errorHandler;
    final Timestamp errorHandler1;
    final Timestamp successHandler;

    ResourceCallbacks(String errorHandler, Timestamp successHandler, Timestamp errorHandler1) {
        this.errorHandler = errorHandler;
        this.successHandler = successHandler;
        this.errorHandler1 = errorHandler1;
    }
}
