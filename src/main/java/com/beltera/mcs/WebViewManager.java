package com.beltera.mcs;

/** The card app's main web pages, one web view kept per page key (see {@link WebViewProvider}). */
public class WebViewManager extends WebViewController {

    private static WebViewManager instance;

    public static WebViewManager getInstance() {
        if (instance == null) {
            instance = new WebViewManager();
        }
        return instance;
    }
}
