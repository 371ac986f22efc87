package com.beltera.mcs.views.dynamiclink;

/**
 * Holds the exception type that DynamicLinkParser catches.
 */
public class DynamicLinkConvertUtils {

    public static class ParseException extends RuntimeException {
    }
}
