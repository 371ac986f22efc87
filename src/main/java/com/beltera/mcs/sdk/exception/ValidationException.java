package com.beltera.mcs.sdk.exception;

/**
 * Thrown when a configuration given to the card app holds a value it can't use.
 */
public class ValidationException extends Exception {
    public ValidationException(String value) {
        super(String.valueOf(value));
    }
}
