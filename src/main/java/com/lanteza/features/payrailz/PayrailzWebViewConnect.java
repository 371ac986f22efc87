package com.lanteza.features.payrailz;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

/**
 * Bridge between the bill-pay (Payrailz) pages in the portal's web view and the app: the page may
 * ask for the camera permission (to photograph a bill) and open links outside the app; the answer
 * is handed back to the page's callback.
 */
public class PayrailzWebViewConnect {

    public static final String JAVASCRIPT_INTERFACE = "PayrailzConnect";
    public static final int REQUEST_CAMERA_PERMISSION = 3101;

    /** The host screen: gives the web view that shows the bill-pay pages. */
    public interface Listener {
        WebView getWebView();
    }

    private final Listener mListener;

    public PayrailzWebViewConnect(Listener listener) {
        mListener = listener;
    }

    public void setup() {
        WebView webView = mListener.getWebView();
        if (webView != null) {
            webView.addJavascriptInterface(this, JAVASCRIPT_INTERFACE);
        }
    }

    private Activity activity() {
        return (Activity) mListener.getWebView().getContext();
    }

    @JavascriptInterface
    public void requestCameraPermission() {
        Activity activity = activity();
        activity.runOnUiThread(() -> {
            if (activity.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                sendPermissionResult(true);
            } else {
                activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
            }
        });
    }

    @JavascriptInterface
    public void openExternalUrl(String url) {
        Activity activity = activity();
        activity.runOnUiThread(() -> activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))));
    }

    private void sendPermissionResult(boolean granted) {
        mListener.getWebView().evaluateJavascript("window.payrailzCameraPermissionResult && window.payrailzCameraPermissionResult(" + granted + ")", null);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            sendPermissionResult(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The bill-pay pages start no activity of their own.
    }
}
