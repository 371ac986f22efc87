/*
 * Unchecked exception that carries only the message passed to its constructor.
 */
package com.beltera.mcs.exception;

public class OndotBlankValueError extends RuntimeException {

    public OndotBlankValueError(String message) {
        super(message);
    }
}
