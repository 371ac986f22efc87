package com.beltera.mcs.views.dynamiclink;

/**
 * Holds the exception type that the dynamic-link loader catches.
 */
public class WebViewLoadHelper {

    public static class ArrayOutOfBoundsException extends RuntimeException {
    }
}
