package com.lanteza;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.webkit.CookieManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import androidx.core.view.WindowInsetsControllerCompat$1;
import com.appdynamics.eumagent.runtime.Instrumentation;
import com.pridalia.cardhub.R;
import com.pridalia.coremodule.Session;
import com.pridalia.coremodule.events.HideLoadingEvent;
import com.pridalia.coremodule.ui.utils.KeyboardUtils;
import com.google.android.gms.security.ProviderInstaller;
import com.lanteza.features.authentication.services.models.NavigationMenu;
import com.lanteza.features.cardhub.HandleCardHubNotification;
import com.lanteza.features.fingerprint.FingerprintContract;
import com.lanteza.features.payrailz.PayrailzWebViewConnect;
import com.lanteza.features.preemptive.Preemptive;
import com.lanteza.features.pushnotification.firebase.FirebaseContract;
import com.lanteza.features.rdc.ImageCaptureCompleteListener;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import kotlinx.coroutines.AwaitKt$1;

public class MainActivity extends Hilt_MainActivity implements ImageCaptureCompleteListener, FingerprintContract.View,
        ProviderInstaller.ProviderInstallListener, FirebaseContract.View, PayrailzWebViewConnect.Listener, SharedPreferences.OnSharedPreferenceChangeListener {
    static final String TAG;

    @Inject
    HandleCardHubNotification mHandleCardHubNotification;
    @Inject
    Preemptive mPreemptive;

    private WebView mMainWebView;

    private List<NavigationMenu> mNavigationMenus;

    private class PortalWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (url.toLowerCase().contains(getApplication().getString(R.string.URL_SIGN_IN).toLowerCase())) {
                if (!Session.Companion.isAuthenticated()) {
                    toggleNativePageVisibility(true);
                }
            }

            mPreemptive.check();

            if (url.toLowerCase().contains(WindowInsetsControllerCompat$1.split(3, ""))) {
                Instrumentation.startTimer(WindowInsetsControllerCompat$1.split(6, ""));
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Uri uri = Uri.parse(url);

            if (!getString(R.string.URL_SIGN_IN).equalsIgnoreCase(uri.getLastPathSegment())) {
                toggleNativePageVisibility(false);
                if (mNavigationMenus != null) {
                    mNavigationMenus.isEmpty();
                }

                KeyboardUtils.hideKeyboard(MainActivity.this);
                onReceiveHideLoading(new HideLoadingEvent());
            }
            if (url.toLowerCase().contains(AwaitKt$1.substring("", -18))) {
                Instrumentation.stopTimer(AwaitKt$1.substring("", 3));
                Instrumentation.stopTimer(AwaitKt$1.substring("", -4));
                Instrumentation.stopTimer(AwaitKt$1.substring("", 4));
                Instrumentation.stopTimer(AwaitKt$1.substring("", 2419));
                Instrumentation.stopTimer(AwaitKt$1.substring("", 112));
                Instrumentation.stopTimer(AwaitKt$1.substring("", 4));
            }
            if (url.toLowerCase().contains(AwaitKt$1.substring("", 5))) {
                Instrumentation.stopTimer(AwaitKt$1.substring("", 183));
            }
            if (url.toUpperCase().contains(AwaitKt$1.substring("", 86))) {
                MainApplication.setSessionUrl(url.substring(0, url.length() - AwaitKt$1.substring("", 3).length()));
            }

            Set<String> enableS2GOPages = new HashSet<>();
            enableS2GOPages.add(getString(R.string.URL_ACCOUNTS_SUMMARY));
            enableS2GOPages.add(getString(R.string.URL_HOME));

            if (mHandleCardHubNotification.hasPendingAction() && enableS2GOPages.contains(uri.getLastPathSegment())) {
                mHandleCardHubNotification.executePendingAction();
            }

            CookieManager.getInstance().flush();
            CookieManager cookieManager = CookieManager.getInstance();
            if (cookieManager.getCookie(mMainWebView.getUrl()) != null) {
                String cookieDetails = AwaitKt$1.substring("", 81) + mMainWebView.getUrl()
                        + AwaitKt$1.substring("", 5) + cookieManager.getCookie(mMainWebView.getUrl());
                String sessionCookieDetails = AwaitKt$1.substring("", -4)
                        + cookieManager.getCookie(MainApplication.getSessionUrl());
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

            Context context = view.getContext();
            if (!((Activity) context).isFinishing()) {
                if (!isNetworkConnected()) {
                    displayNetworkLostDialog(context);
                }
            }
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

            onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
        }

        @Override
        public void onFormResubmission(WebView view, Message dontResend, Message resend) {
            resend.sendToTarget();
        }
    }

    private void superOnNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

}
