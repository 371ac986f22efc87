package com.beltera.mcs.utils;

import java.io.IOException;

/**
 * An IOException that carries the failure it was raised for.
 */
public class WrappedIOException extends IOException {

    public WrappedIOException(String message, Throwable cause) {
        super(message, cause);
    }

    public static WrappedIOException wrap(String message, Throwable cause) {
        return new WrappedIOException(message, cause);
    }
}
