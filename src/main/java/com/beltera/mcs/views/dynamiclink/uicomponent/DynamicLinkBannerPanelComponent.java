package com.beltera.mcs.views.dynamiclink.uicomponent;

/**
 * Holds the exception type that DynamicLinkBannerView catches.
 */
public class DynamicLinkBannerPanelComponent {

    public static class ParseException extends RuntimeException {
    }
}
