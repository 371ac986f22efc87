package com.beltera.mcs.views.dynamiclink;

/**
 * Holds the exception type that the dynamic-link loader catches.
 */
public class DynamicLinkManager {

    public static class ParseException extends RuntimeException {
    }
}
