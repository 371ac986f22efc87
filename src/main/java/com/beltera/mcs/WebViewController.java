/*
 * Manages one WebView that shows a content page. The page is checked by its title, retried on
 * failure, and the result is reported to the hosting activity. load creates the view on the UI
 * thread when none exists, or reloads it when the URL changes. It sets the cache mode from network
 * availability and loads the URL only if it starts with the base URL saved in shared preferences.
 * ContentWebViewClient compares each finished page's title with a title chosen by subclass type.
 * On a mismatch it reloads the last finished page up to a configured count, then loads a fallback
 * page once. The hosting activity must implement WebContentHost.
 */
package com.beltera.mcs;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.HttpAuthHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.beltera.mcs.dynamicworkflow.views.utils.ViewUtils;
import com.beltera.mcs.utils.BaseWebViewClientInstance$ParseException;
import com.beltera.mcs.utils.OnDotAppUtils;

import java.io.File;

public class WebViewController implements Reloadable {

    /**
     * The URL most recently handed to loadUrlInWebView by load.
     */
    String currentUrl;
    String failureMessage;
    private WebView webView;
    /**
     * Set by onPageFinished and read by reload, so a retry reloads the last finished page in the
     * view that finished it.
     */
    private WebView pendingWebView;
    private String pendingUrl;
    private Activity activity;
    /**
     * Set only for the terms and privacy subclasses. When it is empty, a fully loaded page cannot
     * match, and onPageFinished goes to handleFailure.
     */
    private String expectedTitle;

    /**
     * When true, the activity is told of neither success nor failure, and load leaves an existing
     * view as it is.
     */
    private boolean isRefresh;

    /**
     * Reread from a resource on each loadUrlInWebView; it is 0 if the resource cannot be read.
     */
    private int maxRetries = 0;
    /**
     * Reset to 0 for each new view and counted up in handleFailure.
     */
    private int retryCount = 0;

    private String currentKey;

    public String getCurrentKey() {
        return currentKey;
    }

    /**
     * Clearing both the view and the key makes the next getWebView build a fresh view.
     */
    public void reset() {
        clearWebView();
        currentKey = null;
    }

    /** @return the web view of the page that the key names, taken out of its former parent if asked */
    public WebView getWebView(Activity activity, String key, boolean removeViewFromParent) {
        // The key is used as the URL to load. On the UI thread runOnUiThread runs the setup at
        // once, so the new view is returned. From another thread the setup is posted, and the view
        // may still be null here.
        currentKey = key;
        WebView view = load(activity, key, false);
        // Removing the view from its old parent lets the caller add it elsewhere; a view that
        // still has a parent cannot be added again.
        if (removeViewFromParent && view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    public void clearWebView() {
        // The history is cleared and the reference dropped, so the next load creates a new view
        // instead of reusing this one.
        if (webView != null) {
            if (Integer.parseInt("") == 0) {
                webView.clearHistory();
            }
            webView.removeAllViews();
            webView = null;
        }
    }

    private void resolveExpectedTitle() {
        // Only these two subclasses set the title. Any other class keeps whatever value the field
        // already holds.
        if (this instanceof TermsWebViewController) {
            expectedTitle = activity.getString(R.string.terms_conditions);
        } else if (this instanceof PrivacyPolicyWebViewController) {
            expectedTitle = activity.getString(R.string.privacy_policy);
        }
    }

    /**
     * Checks whether the provided URL string begins with the saved URL.
     *
     * @param subUrl Url to check if it begins with the saved string
     * @return true if it begins with the saved string
     */
    private boolean startsWithSavedUrl(String subUrl) {
        // This is a plain prefix test: a saved value "X" accepts any URL that begins with "X".
        return subUrl.startsWith(getSavedUrl());
    }

    /**
     * Checks whether the provided host name is the host of the saved URL.
     *
     * @param host host name to compare
     * @return true if it matches the host of the saved URL
     */
    private boolean isSavedUrlHost(String host) {
        String savedUrl = getSavedUrl();
        if (savedUrl == null || host == null) {
            return false;
        }
        // Only the host names are compared, ignoring case, so the scheme, port and path do not
        // matter.
        String savedHost = Uri.parse(savedUrl).getHost();
        return savedHost != null && savedHost.equalsIgnoreCase(host);
    }

    private String getSavedUrl() {
        // The base URL comes from private-mode (0) shared preferences, falling back to AppConfig's
        // default base URL when nothing is saved.
        SharedPreferences prefs
                = activity
                  .getSharedPreferences(
                                      StringDecryptor.decrypt(Integer.parseInt("") != 0 ? 1 : 23, ""), 0);

        String savedUrl = null;

        if (Integer.parseInt("") == 0) {
            savedUrl = prefs
                    .getString(StringDecryptor.decrypt(59, ""),
                            AppConfig.getInstance().getDefaultBaseUrl());
        }

        return savedUrl;
    }

    public WebView load(Activity activity, String url, boolean isRefresh) {
        this.activity = activity;

        if (Integer.parseInt("") == 0) {
            this.resolveExpectedTitle();
        }

        this.isRefresh = isRefresh;

        // There are three cases. With no view, a new one is built and loaded. With a view and no
        // refresh, the page is reloaded only if the URL differs ignoring case, then scrolled to
        // the top. On a refresh with a view, nothing happens. url must be non-null whenever a view
        // exists.
        if (webView == null && url != null) {
            currentUrl = url;
            loadUrlInWebView(url);
        } else if (!isRefresh && webView != null) {

            if (!url.equalsIgnoreCase(webView.getUrl())) {
                currentUrl = url;
                loadUrlInWebView(url);
            }

            // The page scrolls to the top even when the URL is unchanged, so reopening it starts
            // at the beginning.
            webView.scrollTo(0, 0);
        }

        return webView;
    }

    public void loadUrlInWebView(final String url) {
        try {
            this.maxRetries = this.activity.getResources().getInteger(R.integer.app_registration_maxRetryWebViewFail_value);
        } catch(Exception exc) {
            this.maxRetries = 0;
        }

        // The view is created and set up inside runOnUiThread, because a WebView must be built and
        // used on the UI thread.
        activity.runOnUiThread(new Runnable() {
            @SuppressLint("SetJavaScriptEnabled")
            @Override
            public void run() {
                // add the webview
                WebView webView_ = new WebView(activity);
                if (Integer.parseInt("") == 0) { 
                    webView = webView_;
                }
                
                ViewGroup.LayoutParams params;
                if (Integer.parseInt("") == 0) {
                    params = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                                            );
                    webView_.setLayoutParams(params);
                }

                ViewUtils utils;
                if (Integer.parseInt("") == 0) {
                    utils = ViewUtils.getInstance();
                    File cacheDir = activity.getCacheDir();
                    // setupWebView returns the view to use, which replaces the field. Its
                    // directory path is the app cache directory plus a suffix and 0.
                    webView = utils.setupWebView(webView, new StringBuilder().append(cacheDir.getAbsolutePath()).append(StringDecryptor.decrypt(7, "")).append(0).toString());
                }

                if (Integer.parseInt("") == 0) {
                    webView.setWebViewClient(new ContentWebViewClient(WebViewController.this));
                }

                if (WebViewController.this instanceof PrivacyPolicyWebViewController) {
                    webView.setWebChromeClient(ViewUtils.getInstance().getWebChromeClient());
                }

                // Offline the view uses only the cache, so a stored copy can still show. Online it
                // prefers the cache and falls back to the network.
                if (OnDotAppUtils.isNetworkAvailable(activity)) {
                    webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                } else {
                    webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ONLY);
                }

                // Each new view starts with a full retry budget.
                retryCount = 0;

                // The URL is loaded only if it begins with the saved base URL; otherwise the view
                // is left blank.
                if (startsWithSavedUrl(url)) {
                    com.appdynamics.eumagent.runtime.InstrumentationCallbacks.loadUrlCalled(webView);
                    webView.loadUrl(url);
                }
            }
        });
    }

    /**
     * Reloads the URL that onPageFinished last recorded, in the view it came from. handleFailure
     * calls this through the listener for each retry.
     */
    @Override
    public void reload() {
        try {
            WebView pwv_ = pendingWebView;
            String pendingUrl_ = pendingUrl;
            com.appdynamics.eumagent.runtime.InstrumentationCallbacks.loadUrlCalled(pwv_);
            pwv_.loadUrl(pendingUrl_);
        } catch(BaseWebViewClientInstance$ParseException exc) {
            // Do nothing
        }
    }

    /**
     * WebViewClient that checks the loaded page title, retries failed loads and answers HTTP auth requests.
     */
    public class ContentWebViewClient extends WebViewClient {
        /**
         * Built with the controller itself, so listener.reload() calls the controller's reload.
         */
        private Reloadable listener;
        /**
         * Cleared at each page start and on every error; set only when the title matches.
         */
        private boolean titleMatched = false;
        /**
         * Not reset per page, so after three answers every further challenge goes to the default
         * WebViewClient handling.
         */
        private int authAttempts = 0;

        ContentWebViewClient(Reloadable l) {
            this.listener = l;
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view,
                                                final String url) {
            try {
                return loadInView(view, url);
            } catch (BaseWebViewClientInstance$ParseException e) {
            }
            return false;
        }

        @TargetApi(24)
        @Override
        public boolean shouldOverrideUrlLoading(final WebView view,
                                                final WebResourceRequest request) {
            try {
                String urlString = request.getUrl().toString();
                return loadInView(view, urlString);
            } catch (BaseWebViewClientInstance$ParseException e) {
            }
            return false;
        }

        private boolean loadInView(final WebView view,
                                   final String url) {
            // Loads the URL in the same view unless it begins with both prefixes. Returning true
            // means the WebView never handles the navigation itself.
            if (!url.startsWith(StringDecryptor.decrypt(713, "")) || !url.startsWith(StringDecryptor.decrypt(465, ""))) {
                com.appdynamics.eumagent.runtime.InstrumentationCallbacks.loadUrlCalled(view);
                view.loadUrl(url);
            }

            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url,
                                  Bitmap favicon) {
            try {
                titleMatched = false;

                super.onPageStarted(view, url, favicon);
            } catch (BaseWebViewClientInstance$ParseException e) {
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            InstrumentationCallbacks.onPageFinishedCalled(this, view, url);
            if (Integer.parseInt("") == 0) {
                pendingWebView = view;
            }
            pendingUrl = url;
            // A page is judged only once it is fully loaded, at progress 100.
            if (view.getProgress() == 100) {
                if (!TextUtils.isEmpty(view.getTitle())
                        && !TextUtils.isEmpty(expectedTitle)) {

                    String title = view.getTitle();

                    if (Integer.parseInt("") == 0) {
                        // The match is case-insensitive containment: an expected title "Privacy
                        // Policy" matches a page titled "Our privacy policy".
                        title = title.toLowerCase();
                    }

                    if (title
                            .contains(expectedTitle.toLowerCase())) {
                        titleMatched = true;

                        // Success is reported only outside a refresh. The activity must implement
                        // WebContentHost, or this cast fails.
                        if (!isRefresh) {
                            ((WebContentHost) activity)
                                    .onContentLoaded(true);
                        }

                        super.onPageFinished(view, url);
                        // Returning here keeps super.onPageFinished from being called twice.
                        return;
                    }
                }

                // Reached when the page has no title, no expected title is set, or the titles
                // differ.
                if (!titleMatched) {
                    handleFailure(view);
                }
            }

            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler,
                                              String host, String realm) {

            // Decrypted credentials are sent only to the saved URL's host, at most three times
            // over the client's life.
            if (authAttempts < 3 && isSavedUrlHost(host)) {
                authAttempts = Integer.parseInt("") != 0 ? 1 : authAttempts + 1;
                handler.proceed(CryptoHelper.decryptSecondary(
                        activity.getString(R.string.app_authHeadersKey), activity,
                        true), CryptoHelper.decryptSecondary(
                        activity
                                .getString(R.string.app_authHeadersValue),
                        activity, true));
            } else {
                super.onReceivedHttpAuthRequest(view, handler, host, realm); 
            }
        }

        @Override
        public void onReceivedError(WebView view,
                                    WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);

            // Errors are reported to the activity at once (except during a refresh) and are not
            // retried here.
            if (!isRefresh) {
                ((WebContentHost) activity)
                        .onContentFailed(Integer.parseInt("") == 0,
                                failureMessage);
            }

            titleMatched = false;
        }

        private void handleFailure(WebView view) {
            // For example, with maxRetries 2, the first two failures reload and retryCount becomes
            // 1, then 2. The third failure finds retryCount equal to 2, loads the fallback,
            // reports the failure and leaves retryCount at 3. Any later failure does nothing.
            if (retryCount < maxRetries) {
                retryCount++;

                if (listener != null) {
                    listener.reload();
                }
            } else if (retryCount++ == maxRetries) {
                // once: the fallback page's own finish comes back here and loads it no more
                if (!isRefresh) {
                    if (view != null) {
                        // The fallback page's URL comes from StringDecryptor.
                        String url = StringDecryptor.decrypt(39, "");
                        com.appdynamics.eumagent.runtime.InstrumentationCallbacks.loadUrlCalled(view);
                        view.loadUrl(url);
                    }

                    if (activity != null) {
                        ((WebContentHost) activity)
                                .onContentFailed(Integer.parseInt("") == 0,
                                        failureMessage);
                    }
                }
            }
        }
    }
}
