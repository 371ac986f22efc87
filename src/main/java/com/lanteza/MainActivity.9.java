package com.lanteza;

import android.content.SharedPreferences;
import android.webkit.WebView;
import androidx.core.view.WindowInsetsControllerCompat$1;
import com.google.android.gms.security.ProviderInstaller;
import com.lanteza.features.fingerprint.FingerprintContract;
import com.lanteza.features.payrailz.PayrailzWebViewConnect;
import com.lanteza.features.pushnotification.firebase.FirebaseContract;
import com.lanteza.features.rdc.ImageCaptureCompleteListener;
import com.lanteza.utils.RuntimePermissionUtils;

import kotlinx.coroutines.AwaitKt$1;

public class MainActivity extends Hilt_MainActivity implements ImageCaptureCompleteListener,
        FingerprintContract.View,
        ProviderInstaller.ProviderInstallListener,
        FirebaseContract.View,
        PayrailzWebViewConnect.Listener,
        SharedPreferences.OnSharedPreferenceChangeListener
{
    private WebView mMainWebView;
    private PayrailzWebViewConnect mPayrailzWebviewConnect;
	RuntimePermissionUtils mRuntimePermissionUtils;
	
    private void registerFastBalancesId(String pWebviewSessionId){
        if(!isNetworkConnected()){
            displayNetworkLostDialog(this);
        } else {
            String lFastBalancesIdInSecureStorage = MainApplication.registerFastBalances();

            // Script fragments are decoded at runtime
            StringBuilder javascriptBuilder = new StringBuilder();
            javascriptBuilder.append(WindowInsetsControllerCompat$1.split(117, ""));
            javascriptBuilder.append(pWebviewSessionId);
            javascriptBuilder.append(WindowInsetsControllerCompat$1.split(-3, ""));
            javascriptBuilder.append(lFastBalancesIdInSecureStorage);

            javascriptBuilder.append(WindowInsetsControllerCompat$1.split(6, ""));

            mMainWebView.evaluateJavascript(javascriptBuilder.toString(), null);
        }
    }

    private void clearFastBalancesId(String pWebviewSessionId){
        if(!isNetworkConnected()){
            displayNetworkLostDialog(this);
        } else{
            if(MainApplication.isRegisteredForFastBalances()) {
                MainApplication.deregisterFastBalances();
                String lFastBalancesIdInSecureStorage = MainApplication.getAuthenticationDeviceId();

                // Script fragments are decoded at runtime
                StringBuilder javascriptBuilder = new StringBuilder();
                javascriptBuilder.append(AwaitKt$1.substring("", -120));
                javascriptBuilder.append(pWebviewSessionId);
                javascriptBuilder.append(AwaitKt$1.substring("", 4));
                javascriptBuilder.append(lFastBalancesIdInSecureStorage);

                javascriptBuilder.append(AwaitKt$1.substring("", 91));

                mMainWebView.evaluateJavascript(javascriptBuilder.toString(), null);
            }
        }
    }


    private void getFastBalances(String pWebviewSessionId, WebView pMainWebView){
        String lFastBalancesIdInSecureStorage = MainApplication.getAuthenticationDeviceId();

        // Script fragments are decoded at runtime
        StringBuilder javascriptBuilder = new StringBuilder();
        javascriptBuilder.append(WindowInsetsControllerCompat$1.split(3, ""));
        javascriptBuilder.append(pWebviewSessionId);
        javascriptBuilder.append(WindowInsetsControllerCompat$1.split(33, ""));
        javascriptBuilder.append(lFastBalancesIdInSecureStorage);

        javascriptBuilder.append(WindowInsetsControllerCompat$1.split(95, ""));

        pMainWebView.evaluateJavascript(javascriptBuilder.toString(), null);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        mPayrailzWebviewConnect.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	    mRuntimePermissionUtils.handlePermissionResult(this, requestCode, permissions, grantResults);
    }

}
