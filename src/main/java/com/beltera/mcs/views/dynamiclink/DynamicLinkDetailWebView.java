package com.beltera.mcs.views.dynamiclink;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.beltera.mcs.ServiceLocator;

/**
 * The screen that shows a dynamic link's page in the card app's dynamic-link web view; the link loader
 * hands it the script a finished link action sends to the page.
 */
public class DynamicLinkDetailWebView extends Activity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = ServiceLocator.getInstance().getDynamicLinkWebView();
        if (webView.getParent() != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        setContentView(webView);
    }

    public void processMessage(String message) {
        if (webView != null) {
            webView.evaluateJavascript(message, null);
        }
    }
}
