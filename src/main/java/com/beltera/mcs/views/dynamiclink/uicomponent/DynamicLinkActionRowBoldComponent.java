package com.beltera.mcs.views.dynamiclink.uicomponent;

/**
 * Holds the exception type that DynamicLinkRowBinder catches.
 */
public class DynamicLinkActionRowBoldComponent {

    public static class Exception extends RuntimeException {
    }
}
