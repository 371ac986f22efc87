package com.beltera.mcs.views.dynamiclink;

/**
 * The card hub's screen for a dynamic link's page: the same web view screen, started from the card hub.
 */
public class CardHubWebViewActivity extends DynamicLinkDetailWebView {
}
