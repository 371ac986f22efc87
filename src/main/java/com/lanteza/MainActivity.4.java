package com.lanteza;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.view.WindowInsetsControllerCompat$1;
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.pridalia.cardhub.R;
import com.pridalia.coremodule.Session;
import com.pridalia.coremodule.ui.AlertDialogManager;
import com.pridalia.coremodule.utils.DynatraceEventConstants;
import com.google.android.gms.security.ProviderInstaller;
import com.lanteza.features.fingerprint.FingerprintContract;
import com.lanteza.features.payrailz.PayrailzWebViewConnect;
import com.lanteza.features.pushnotification.firebase.FirebaseContract;
import com.lanteza.features.rdc.ImageCaptureCompleteListener;
import com.lanteza.utils.RuntimePermissionUtils;

import javax.inject.Inject;

import kotlinx.coroutines.AwaitKt$1;

public class MainActivity extends Hilt_MainActivity implements ImageCaptureCompleteListener,
        FingerprintContract.View, ProviderInstaller.ProviderInstallListener, FirebaseContract.View,
        PayrailzWebViewConnect.Listener, SharedPreferences.OnSharedPreferenceChangeListener {

    @Inject
    AlertDialogManager mAlertDialogManager;

    @Inject
    RuntimePermissionUtils mRuntimePermissionUtils;

    @Inject
    Session mSession;

    @Override
    public boolean areDeviceNotificationsEnabled() {
        return NotificationManagerCompat.from(this).areNotificationsEnabled();
    }

    // Opens the system settings screen for this app's package
    private void onOpenNotificationSettingsClicked(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(WindowInsetsControllerCompat$1.split(149, ""),
                Uri.fromParts(WindowInsetsControllerCompat$1.split(2183, ""),
                        getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    private void setupBrowser(final WebView reportBugWebView,
                              final String urlToLoad,
                              final WebViewClient webViewClient) {

        String appName = getAppVersion();
        CookieManager.getInstance().setAcceptThirdPartyCookies(reportBugWebView, true);
        // Enable connecting to web page views
        boolean debuggable = (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
        if (debuggable) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        WebSettings settings = reportBugWebView.getSettings();

        settings.setGeolocationEnabled(true);

        reportBugWebView.setWebViewClient(webViewClient);

        reportBugWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onShowFileChooser(WebView webView,
                                             ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                if (fileChooserParams != null
                        && fileChooserParams.getAcceptTypes() != null
                        && fileChooserParams.getAcceptTypes().length > 0) {
                    // Only the first accept type decides which chooser is shown
                    String acceptType = fileChooserParams.getAcceptTypes()[0];
                    boolean isImage = !TextUtils.isEmpty(acceptType)
                            && acceptType.contains(WindowInsetsControllerCompat$1.split(32, ""));
                    setupFileChooser(filePathCallback, isImage);
                }

                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                mAlertDialogManager.createDialogWithTwoBtns(MainActivity.this,
                        "",
                        message,
                        getString(R.string.shared_btn_ok),
                        getString(R.string.shared_btn_cancel),
                        (dialog, which) -> {
                            result.confirm();

                        }, (dialog, which) -> {

                            dialog.dismiss();

                            result.cancel();
                        },
                        DynatraceEventConstants.JS_INSTIGATED_CONFIRM_DIALOG);

                return true;
            }

            @Override
            public Bitmap getDefaultVideoPoster() {
                return Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
            }
        });

        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);

        String userAgent =
                mSession.assembleUserAgent(appName,
                        reportBugWebView.getSettings().getUserAgentString());

        reportBugWebView.getSettings().setUserAgentString(userAgent);
        Session.Companion.setUserAgent(userAgent);

        reportBugWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        reportBugWebView.getSettings().setBuiltInZoomControls(true);

        reportBugWebView.setDownloadListener(
                (downloadUrl, userAgent1, contentDisposition, mimetype, contentLength) -> {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        mRuntimePermissionUtils.requestWriteExternalStoragePermission(
                                MainActivity.this, () -> {
                                    if (downloadUrl.toLowerCase().contains(getApplication().getString(R.string.URL_ESTATEMENTS).toLowerCase()) || mimetype.equalsIgnoreCase(AwaitKt$1.substring("", 561))) {
                                        DownloadManager.Request downloadRequest = new DownloadManager.Request(Uri.parse(downloadUrl));
                                        downloadRequest.setMimeType(mimetype);
                                        String cookies = CookieManager.getInstance().getCookie(downloadUrl);
                                        downloadRequest.addRequestHeader(AwaitKt$1.substring("", 465), cookies);
                                        String fileName;
                                        if (!contentDisposition.isEmpty()) {
                                            fileName = contentDisposition.split(AwaitKt$1.substring("", 165))[1];
                                            fileName = fileName.replace(AwaitKt$1.substring("", 177), "").replace("", "").trim();
                                        } else {
                                            fileName = downloadUrl.substring(downloadUrl.indexOf("") + 1);
                                        }
                                        downloadRequest.setTitle(fileName);
                                        downloadRequest.allowScanningByMediaScanner();
                                        downloadRequest.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                                        downloadRequest.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
                                        DownloadManager downloadManager = (DownloadManager) MainActivity.this.getSystemService(AwaitKt$1.substring("", 42));
                                        if (downloadManager != null) {
                                            downloadManager.enqueue(downloadRequest);
                                        }
                                        Toast.makeText(getApplicationContext(), getResources().getString(com.bristolcountysavings.imobile.R.string.accounts_message_download), Toast.LENGTH_LONG).show();
                                    }
                                });
                    } else {
                        if (downloadUrl.toLowerCase().contains(getApplication().getString(R.string.URL_ESTATEMENTS).toLowerCase()) || mimetype.equalsIgnoreCase(WindowInsetsControllerCompat$1.split(88, ""))) {
                            DownloadManager.Request downloadRequest = new DownloadManager.Request(Uri.parse(downloadUrl));
                            downloadRequest.setMimeType(mimetype);
                            String cookies = CookieManager.getInstance().getCookie(downloadUrl);
                            downloadRequest.addRequestHeader(WindowInsetsControllerCompat$1.split(209, ""), cookies);
                            String fileName;
                            if (!contentDisposition.isEmpty()) {
                                fileName = contentDisposition.split(WindowInsetsControllerCompat$1.split(6, ""))[1];
                                fileName = fileName.replace(WindowInsetsControllerCompat$1.split(211, ""), "").replace("", "").trim();
                            } else {
                                fileName = downloadUrl.substring(downloadUrl.indexOf("") + 1);
                            }
                            downloadRequest.setTitle(fileName);
                            downloadRequest.allowScanningByMediaScanner();
                            downloadRequest.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                            downloadRequest.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
                            DownloadManager downloadManager = (DownloadManager) this.getSystemService(WindowInsetsControllerCompat$1.split(4, ""));
                            if (downloadManager != null) {
                                downloadManager.enqueue(downloadRequest);
                            }
                            Toast.makeText(getApplicationContext(), getResources().getString(com.bristolcountysavings.imobile.R.string.accounts_message_download), Toast.LENGTH_LONG).show();
                        }
                    }
                });

        if (!TextUtils.isEmpty(urlToLoad) && isNetworkConnected()) {
            InstrumentationCallbacks.loadUrlCalled(reportBugWebView);
            reportBugWebView.loadUrl(urlToLoad);
        }
        if (AwaitKt$1.substring("", 207).contentEquals(AwaitKt$1.substring("", 3))) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }
}
