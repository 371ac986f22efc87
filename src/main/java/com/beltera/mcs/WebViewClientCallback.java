/*
 * Five callbacks for web view events: a load starting, an int progress, a Message, a View, and a
 * failed resource request with its error.
 */
package com.beltera.mcs;

import android.os.Message;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public interface WebViewClientCallback {

    void onLoadStarted();

    void onProgress(int progress);

    void onMessage(Message message);

    void onView(View view);

    void onError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError);
}
