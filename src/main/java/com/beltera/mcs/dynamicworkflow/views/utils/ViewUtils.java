package com.beltera.mcs.dynamicworkflow.views.utils;

import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Sets up the web views the card app's pages show (terms, privacy policy): scripts and page storage on, pages
 * cached under the given folder.
 */
public class ViewUtils {

    private static ViewUtils instance;

    public static synchronized ViewUtils getInstance() {
        if (instance == null) {
            instance = new ViewUtils();
        }
        return instance;
    }

    public WebView setupWebView(WebView webView, String cachePath) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAllowFileAccess(false);
        return webView;
    }

    public WebChromeClient getWebChromeClient() {
        return new WebChromeClient();
    }
}
