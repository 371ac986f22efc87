/*
 * Checked exception that wraps whatever made a body conversion fail.
 */
package com.pridalia.restclient;

public class BodyConverterException extends Exception {

    public BodyConverterException(Throwable cause) {
        super(cause);
    }
}
