package com.appdynamics.eumagent.runtime.private_;

/** Rethrows an I/O failure of a tracked stream. */
public final class TrackingException extends RuntimeException {
    public TrackingException(Throwable cause) {
        super(cause);
    }
}
