/*
 * A WebView that sets up its JavaScript bridge and its page and chrome clients in the constructor.
 * Events from both clients go to an optional WebViewClientCallback. Each event checks for that
 * callback when it fires, so the callback may be set or replaced at any time after construction.
 * Answers that pages send through the bridge reach the CardListener given to
 * setWebViewResponseListener.
 */
package com.beltera.mcs;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.beltera.mcs.views.dynamiclink.DynamicLinkJavaScriptInterface;

/**
 * The card app's dynamic-link WebView: it carries the JavaScript interface the pages call, tells the
 * client callback of loads, progress, new windows and errors, and hands the pages' answers to the
 * response listener.
 */
public class JsInterfaceWebView extends WebView {

    private final DynamicLinkJavaScriptInterface javaScriptInterface;
    private WebViewClientCallback webViewClientCallBack;

    public JsInterfaceWebView(Context context) {
        super(context);
        javaScriptInterface = new DynamicLinkJavaScriptInterface(this, context);
        // The bridge object is exposed to page scripts under the name that NameDecoder.decode
        // returns for these arguments.
        addJavascriptInterface(javaScriptInterface, NameDecoder.decode("", 47));
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The superclass handler runs first, so WebViewClient's own handling is kept.
                super.onPageStarted(view, url, favicon);
                if (webViewClientCallBack != null) webViewClientCallBack.onLoadStarted();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (webViewClientCallBack != null) webViewClientCallBack.onError(view, request, error);
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (webViewClientCallBack != null) webViewClientCallBack.onProgress(newProgress);
            }

            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                // Returning false tells WebView that no window was made; returning true hands the
                // transport message to the callback, which then must send it with a new WebView.
                if (webViewClientCallBack == null) return false;
                webViewClientCallBack.onMessage(resultMsg);
                return true;
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // Only the view that the page wants to show is passed on.
                if (webViewClientCallBack != null) webViewClientCallBack.onView(view);
            }
        });
    }

    public void applyDefaultSettings() {
        // Page text that declares no charset is decoded as UTF-8.
        getSettings().setDefaultTextEncodingName("utf-8");
    }

    public DynamicLinkJavaScriptInterface getJavaScriptInterface() {
        return javaScriptInterface;
    }

    public void setWebViewClientCallBack(WebViewClientCallback webViewClientCallBack) {
        this.webViewClientCallBack = webViewClientCallBack;
    }

    public void setWebViewResponseListener(CardListener webViewResponseListener) {
        javaScriptInterface.setResponseListener(webViewResponseListener);
    }
}
