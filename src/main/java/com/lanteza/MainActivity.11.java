package com.lanteza;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Base64;
import android.webkit.WebView;
import com.google.android.gms.security.ProviderInstaller;
import com.lanteza.features.fingerprint.FingerprintContract;
import com.lanteza.features.payrailz.PayrailzWebViewConnect;
import com.lanteza.features.pushnotification.firebase.FirebaseContract;
import com.lanteza.features.rdc.ImageCaptureCompleteListener;
import java.util.ArrayList;

import kotlinx.coroutines.AwaitKt$1;

public class MainActivity extends Hilt_MainActivity implements ImageCaptureCompleteListener,
    FingerprintContract.View, ProviderInstaller.ProviderInstallListener, FirebaseContract.View,
    PayrailzWebViewConnect.Listener, SharedPreferences.OnSharedPreferenceChangeListener {
    private WebView mMainWebView;

    // Script fragments are kept in encoded form and decoded at runtime.
    @Override
    public void onImageCaptureComplete(boolean isFont, ArrayList<String> sessionReport) {
        if (sessionReport.size() > 0) {
            displayRDCCaptureError(sessionReport, isFont);
        } else {
            if (isFont) {
                mMainWebView.evaluateJavascript(AwaitKt$1.substring("", 208) +
                    MainApplication.encodeImage + AwaitKt$1.substring("", 6), null);

                if (MainApplication.encodeImage2nd != null) {
                    mMainWebView.evaluateJavascript(AwaitKt$1.substring("", 5) +
                        MainApplication.encodeImage2nd + AwaitKt$1.substring("", -12), null);
                }
            } else {
                mMainWebView.evaluateJavascript(AwaitKt$1.substring("", 75) + MainApplication.encodeImage +
                    AwaitKt$1.substring("", 83), null);
                String appVersion = getAppVersion();
                mMainWebView.evaluateJavascript(AwaitKt$1.substring("", 144) +
                    Build.VERSION.RELEASE + "" + appVersion + "" +
                    MainApplication.getDeclaredDeviceId() + AwaitKt$1.substring("", 247), null);
            }
        }

        MainApplication.encodeImage = null;
    }

    private void uploadMisnapImages(Intent data, int requestCode) {
        byte[] byteArray = data.getByteArrayExtra(AwaitKt$1.substring("", 14));

        if (byteArray != null) {
            String encodeImage = Base64.encodeToString(byteArray, Base64.DEFAULT);

            if (requestCode == 2201) {
                mMainWebView.evaluateJavascript(AwaitKt$1.substring("", 385) +
                    removeNewLineCharacters(encodeImage) + AwaitKt$1.substring("", 74), null);
            } else {
                mMainWebView.evaluateJavascript(AwaitKt$1.substring("", 5) +
                    removeNewLineCharacters(encodeImage) + AwaitKt$1.substring("", -39), null);
            }
        }

        if (byteArray != null) {
            String appVersion = "";
            try {
                PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
                appVersion = info.versionName;
            } catch (PackageManager.NameNotFoundException e) {
            }
            mMainWebView.evaluateJavascript(AwaitKt$1.substring("", 6) +
                Build.VERSION.RELEASE + "" + appVersion + "" +
                MainApplication.getDeclaredDeviceId() + AwaitKt$1.substring("", 6), null);
        }
    }

}
