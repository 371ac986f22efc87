/*
 * Unchecked exception that only wraps a cause; its message comes from that cause.
 */
package com.beltera.mcs.exception;

public class OndotRuntimeException extends RuntimeException {

    public OndotRuntimeException(Throwable cause) {
        super(cause);
    }
}
