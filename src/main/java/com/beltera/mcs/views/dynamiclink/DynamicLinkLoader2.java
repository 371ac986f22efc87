/*
 * Loads a dynamic link into the shared dynamic-link WebView and reports the outcome through a
 * LoadCallback. When the app is in the background, load defers itself by polling once a second and
 * then calls load again with the loading flag still set. Each real load resets the loaded and
 * timedOut flags and installs response listeners on the WebView. The POST and default GET paths
 * also arm a timeout. The first page response and the TimeoutRunnable race through the shared
 * loaded and timedOut fields, and whichever comes first settles the callback.
 */
package com.beltera.mcs.views.dynamiclink;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.beltera.mcs.CardListener;
import com.beltera.mcs.ErrorLogger;
import com.beltera.mcs.JsInterfaceWebView;
import com.beltera.mcs.Logger;
import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.ServiceLocator;
import com.beltera.mcs.StringDecryptor;
import com.beltera.mcs.WebViewClientCallback;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.utils.OnDotAppUtils;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class DynamicLinkLoader2 {
    /**
     * Created lazily; getInstance holds the class lock, so concurrent first calls get the same
     * object.
     */
    private static DynamicLinkLoader2 instance;
    /**
     * Load timeout in milliseconds; zero or a negative value makes scheduleTimeout use 20000.
     */
    private int timeoutMillis;
    /**
     * Handler of the most recent timeout; it is replaced on each scheduleTimeout, so cancelTimeout
     * reaches only the latest one.
     */
    Handler handler;
    ErrorLogger state = new ErrorLogger();
    /**
     * Set by the first page response; TimeoutRunnable reads it to skip the timeout error, which is
     * why it is package-private.
     */
    boolean loaded = false;
    /**
     * Set by TimeoutRunnable when it fires first; after that, onDataReceived ignores late
     * responses.
     */
    boolean timedOut = false;
    /**
     * True while a deferred load waits for the foreground, so the second call into load skips the
     * deferral and does not call setLoading(true) twice.
     */
    boolean loading = false;
    Runnable timeoutRunnable = null;

    public static DynamicLinkLoader2 getInstance() {
        synchronized (DynamicLinkLoader2.class) {
            if (instance == null) {
                instance = new DynamicLinkLoader2();
            }
            return instance;
        }
    }

    private void startLoading(Context context, DynamicLink dynamicLink, LoadCallback loadCallback) {
        Logger.log(XorStringDecoder.decodeString("", 44));
        pollUntilReady(new AtomicInteger(), context, dynamicLink, loadCallback);
    }

    // Checks once a second, up to 10 attempts, before loading the link anyway.
    private void pollUntilReady(AtomicInteger attempts, Context context, DynamicLink dynamicLink, LoadCallback loadCallback) {

        // The no-argument Handler binds to the calling thread's looper, so polling runs on that
        // thread, which must have a looper.
        new Handler().postDelayed(() -> {

            attempts.incrementAndGet();

            // attempts starts at 1, so there are at most ten checks, about ten seconds; on the
            // tenth check the link loads even if the app is still in the background.
            if (!DynamicLinkLoader.getInstance().isForeground() && attempts.get() < 10) {
                pollUntilReady(attempts, context, dynamicLink, loadCallback);
            } else {
                load(context, dynamicLink, loadCallback);
            }

        }, 1000);
    }

    private void scheduleTimeout(Context context, LoadCallback loadCallback) {
        // A new Handler on the calling thread each time; a timeout posted earlier stays on its old
        // handler.
        handler = new Handler();
        timeoutRunnable = new TimeoutRunnable(this, loadCallback, context);
        int millis = this.timeoutMillis;
        if (millis <= 0)
            millis = 20000;
        handler.postDelayed(timeoutRunnable, millis);
    }

    public void load(android.content.Context context, DynamicLink dynamicLink, LoadCallback loadCallback) {
        Logger.log(XorStringDecoder.decodeString("", 5));
        // Background case: mark loading and start polling. The poller calls load again with
        // loading true, which falls through to the real load below.
        if (!loading && !DynamicLinkLoader.getInstance().isForeground()) {
            loadCallback.setLoading(true);
            loading = true;
            startLoading(context, dynamicLink, loadCallback);
            return;
        }
        String str = "";
        // Reset for each load, so an earlier response or timeout cannot decide this one.
        loaded = false;
        timedOut = false;
        registerCallbacks(context, loadCallback);
        String linkUrl = dynamicLink.getLinkUrl();
        // Relative links get the app's base URL as a prefix.
        if (!linkUrl.startsWith(XorStringDecoder.decodeString(str, 119))) {
            linkUrl = OnDotAppUtils.getBaseUrl(context) + linkUrl;
        }
        String url = linkUrl;
        byte[] postParams = dynamicLink.getPostParams();

        // The POST path is taken only when the URL lacks the marker and the body is non-empty; the
        // body is turned into a String with the platform charset for logging and the emptiness
        // check.
        if (!linkUrl.contains(XorStringDecoder.decodeString(str, 62)) && postParams != null && postParams.length > 0) {
            String str2 = new String(postParams);
            StringBuilder sb = new StringBuilder();
            sb.append(XorStringDecoder.decodeString(str, 1191 / 178));
            sb.append(linkUrl);
            Logger.log(sb.toString());
            StringBuilder sb2 = new StringBuilder();
            sb2.append(XorStringDecoder.decodeString(str, -41 - (-11)));
            sb2.append(str2);
            Logger.log(sb2.toString());
            // If the body text is empty, nothing is loaded and no timeout is armed.
            if (!TextUtils.isEmpty(str2)) {
                if (!loading) {
                    loadCallback.setLoading(true);
                }
                scheduleTimeout(context, loadCallback);
                // The WebView call is posted to the main looper; url and postParams are captured
                // because a lambda needs effectively final values.
                new Handler(Looper.getMainLooper()).post(() -> {
                    try {
                        WebView webView = ServiceLocator.getInstance().getDynamicLinkWebView();
                        InstrumentationCallbacks.postUrlCalled(webView);
                        webView.postUrl(url, postParams);
                    } catch (WebViewLoadHelper.ArrayOutOfBoundsException e) {
                    }
                });
            }
        } else if (linkUrl.contains(XorStringDecoder.decodeString(str, 185))) {
            // This path arms no timeout, and onFinished is called at once, while the loadUrl is
            // only queued and the page has not yet loaded.
            new Handler(Looper.getMainLooper()).post(() -> {
                try {
                    WebView webView = ServiceLocator.getInstance().getDynamicLinkWebView();
                    InstrumentationCallbacks.loadUrlCalled(webView);
                    webView.loadUrl(url);
                } catch (WebViewLoadHelper.ArrayOutOfBoundsException e) {
                }
            });
            loadCallback.onFinished();
        } else {
            // Default GET path: like the POST path, it arms the timeout and loads on the main
            // thread.
            Logger.log(XorStringDecoder.decodeString("", 2331));
            if (!loading)
                loadCallback.setLoading(true);
            scheduleTimeout(context, loadCallback);
            new Handler(Looper.getMainLooper()).post(() -> {
                try {
                    WebView webView = ServiceLocator.getInstance().getDynamicLinkWebView();
                    InstrumentationCallbacks.loadUrlCalled(webView);
                    webView.loadUrl(url);
                } catch (WebViewLoadHelper.ArrayOutOfBoundsException e) {
                }
            });
        }
        // Cleared after every real load, so the next call can defer again if the app is in the
        // background.
        loading = false;
    }

    private void cancelTimeout() {
        // Does nothing if no timeout has been scheduled yet.
        if (this.handler != null && this.timeoutRunnable != null) {
            this.handler.removeCallbacks(this.timeoutRunnable);
        }
    }

    private void registerCallbacks(Context context, LoadCallback loadCallback) {
        // Replaces both listeners on the shared WebView, so only the latest load's callback
        // receives responses; the client callback has only empty methods.
        try {
            ((JsInterfaceWebView) ServiceLocator.getInstance().getDynamicLinkWebView()).setWebViewClientCallBack(new WebViewClientCallback() {
                @Override
                public void onLoadStarted() {
                }

                @Override
                public void onProgress(int i) {
                }

                @Override
                public void onMessage(Message message) {
                }

                @Override
                public void onView(View view) {

                }

                @Override
                public void onError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {

                }
            });

            ((JsInterfaceWebView) ServiceLocator.getInstance().getDynamicLinkWebView()).setWebViewResponseListener(new CardListener() {
                @Override
                public void setLoading(boolean z) {
                    // A loading signal from the page finishes whichever activity is current.
                    try {
                        if (z && MCSApplicationInstance.getCurrentActivity() != null) {
                            MCSApplicationInstance.getCurrentActivity().finish();
                        }
                    } catch (WebViewLoadHelper.ArrayOutOfBoundsException ignored) {
                    }
                }

                @Override
                public void onDataReceived(Map map) {
                    // Only the first response counts, and only if the timeout has not fired; it
                    // marks the load done and cancels the pending timeout.
                    if (!loaded && !timedOut) {
                        loaded = true;
                        loadCallback.setLoading(false);
                        cancelTimeout();
                        // A null map ends here with loading cleared, but neither onFinished nor
                        // onError is called.
                        if (map != null) {
                            // A status entry equal to the expected value, ignoring case, means
                            // success.
                            if (map.containsKey(StringDecryptor.decrypt(357, "")) && map.get(StringDecryptor.decrypt(82, "")) != null &&
                                    map.get(StringDecryptor.decrypt(107, ""))
                                            .toString().equalsIgnoreCase(StringDecryptor.decrypt(-5 - 59, ""))) {
                                loadCallback.onFinished();
                                return;
                            }
                            // Otherwise a non-empty error entry goes to onError as the message; if
                            // neither entry matches, no result callback is made.
                            if (map.containsKey(StringDecryptor.decrypt(1003, "")) && map.get(StringDecryptor.decrypt(3465, ""))
                                    != null &&
                                    !TextUtils.isEmpty(map.get(StringDecryptor.decrypt(217, "")).toString())) {
                                loadCallback.onError(map.get(StringDecryptor.decrypt(-62, "")).toString());
                            }
                        }
                    }
                }

                @Override
                public void onCardSelected(OndotCard ondotCard) {
                }

                @Override
                public void onStart() {
                }

                @Override
                public void showMessage(String str) {
                }

                @Override
                public void showError(String str) {
                }

                @Override
                public void onRefresh() {
                }

                @Override
                public void navigateTo(String str) {
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void setEnabled(boolean z) {
                }
            });
        } catch (WebViewLoadHelper.ArrayOutOfBoundsException ignored) {
        }
    }

    /**
     * setLoading toggles a busy state, and onFinished and onError report the result; some paths
     * call neither.
     */
    public interface LoadCallback {
        void setLoading(boolean loading);

        void onFinished();

        void onError(String message);
    }
}
