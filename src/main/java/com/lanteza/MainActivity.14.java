package com.lanteza;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.WindowInsetsControllerCompat$1;
import androidx.fragment.app.Fragment;
import com.pridalia.cardhub.CardHub;
import com.pridalia.cardhub.R;
import com.pridalia.coremodule.Session;
import com.pridalia.coremodule.events.HideLoadingEvent;
import com.pridalia.coremodule.events.ShowLoadingEvent;
import com.google.android.gms.security.ProviderInstaller;
import com.lanteza.features.fingerprint.FingerprintContract;
import com.lanteza.features.payrailz.PayrailzWebViewConnect;
import com.lanteza.features.pushnotification.firebase.FirebaseContract;
import com.lanteza.features.pushnotification.firebase.services.FirebaseService;
import com.lanteza.features.pushnotification.firebase.services.models.RegistrationData;
import com.lanteza.features.rdc.ImageCaptureCompleteListener;
import com.lanteza.utils.PrefsUtils;
import com.squareup.otto.Bus;

import javax.inject.Inject;

import kotlinx.coroutines.AwaitKt$1;

import okhttp3.OkHttpClient;

public class MainActivity extends Hilt_MainActivity implements ImageCaptureCompleteListener, FingerprintContract.View,
        ProviderInstaller.ProviderInstallListener, FirebaseContract.View, PayrailzWebViewConnect.Listener,
        SharedPreferences.OnSharedPreferenceChangeListener {

    private Toolbar _ssoWebViewToolbar;

    private TextView _ssoWebViewCloseButton;

    private View mAppBar;

    private View mView;

    private WebView mSsoWebView;

    private WebView mMainWebView;
    private RelativeLayout mFiNameLayout;

    private ImageView mFiName;

    private String mCardHubURL;
    private String mLcURL;

    @Inject
    Bus mBus;

    @Inject
    OkHttpClient mOkHttpClient;

    @Inject
    FirebaseContract.Presenter mFirebasePresenter;

    @Inject
    CardHub mCardHub;

    private boolean isAppInstalled(String packageName) {
        PackageManager packageManager = getPackageManager();
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            // The decoded texts are not used further.
            WindowInsetsControllerCompat$1.split(-24, "");
            WindowInsetsControllerCompat$1.split(4, "");
            return false;
        }
    }

    private String getAppVersion() {
        String appVersion;
        try {
            appVersion = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The decoded texts and the built message are not used further.
            WindowInsetsControllerCompat$1.split(-2, "");
            StringBuilder builder = new StringBuilder();
            builder.append(WindowInsetsControllerCompat$1.split(38, ""));
            builder.append(e.getMessage());
            appVersion = "";
        }
        return appVersion;
    }

    private void openSsoUrl(String url) {
        mSsoWebView.loadUrl(url);
        mSsoWebView.setVisibility(View.VISIBLE);
        mFiName.setVisibility(View.VISIBLE);
        mFiNameLayout.setVisibility(View.VISIBLE);
        _ssoWebViewCloseButton.setVisibility(View.VISIBLE);
        _ssoWebViewToolbar.setVisibility(View.VISIBLE);

    }

    private void openExternalBrowser(Uri url) {

        Intent intent = new Intent(WindowInsetsControllerCompat$1.split(525, ""), url);
        startActivity(intent);
    }

    public boolean loginPageIsVisible() {
        return findViewById(R.id.rootLayout).getVisibility() == View.VISIBLE;
    }

    private void setSecureModeIfEnabled() {
        boolean secureModeEnabled = PrefsUtils.getCustomizableBoolean(getApplication(), mOkHttpClient,
                com.bristolcountysavings.imobile.R.bool.SecureModeEnabled);
        StringBuilder debugSb = new StringBuilder()
                .append(AwaitKt$1.substring("", 1215))
                .append(secureModeEnabled);
        debugSb.toString();
        if (secureModeEnabled) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    @Override
    public void showLoading() {
        mBus.post(new ShowLoadingEvent());
    }

    @Override
    public void showAuthenticationError(String errorMessage) {
    }

    @Override
    public void showAuthenticationFailure() {
    }

    @Override
    public void showFingerprintLockedOutError(String errorMessage, Intent settingsIntent) {
    }

    @Override
    public void showFingerprintChangedError() {
    }

    @Override
    public void showFirebaseDeviceIdUpdateFailure(String errorMessage) {
    }

    @Override
    public void showFirebaseGeneralError() {
    }

    @Override
    public void showFirebaseRegistrationCheckSuccess() {
    }

    @Override
    public void showUserNotAuthenticatedError(Intent intent) {
    }

    @Override
    public void hideLoading() {
        mBus.post(new HideLoadingEvent());
    }

    @Override
    public void onProviderInstalled() {
    }

    private void onProviderInstallerNotAvailable() {
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public Resources getResources() {
        if ((mView == null) || !isOnCardhubPage())
            return super.getResources();
        Resources resources = mCardHub.resources(super.getResources());
        return (resources != null) ? resources : super.getResources();
    }

    private boolean isViewAdded(String fragmentTag) {
        return (getSupportFragmentManager().findFragmentByTag(fragmentTag) != null);
    }


    private void removeView(String fragmentTag) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
        if (fragment != null)
            getSupportFragmentManager().beginTransaction().remove(fragment).commitNowAllowingStateLoss();
        mAppBar.setVisibility(View.GONE);
    }

    private void invalidateBackStack(String fragmentTag) {
        if (!isViewAdded(fragmentTag))
            mMainWebView.goBack();
    }

    private boolean isOnCardhubPage() {
        return (mLcURL != null) && mLcURL.contains(mCardHubURL);
    }

    private void requireCardHubJavaScript() {
        if (!isOnCardhubPage())
            loadWebPage(getString(R.string.URL_CARDHUB));
    }

    @Override
    public void handleFirebaseTokenUpdateSuccess() {
        FirebaseService.saveFirebaseToken(getContext(), FirebaseService.getFirebaseToken(getContext(), FirebaseService.tokenType.FIREBASE_REGISTERED), FirebaseService.tokenType.IBANKING_REGISTERED);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (key != null && key.equals(AwaitKt$1.substring("", 7))) {
            // check for null in case its erased accidentally.
            // check for equality, avoid re-registering the same token.
            String firebaseToken = sharedPreferences.getString(key, null);
            if (firebaseToken != null && !firebaseToken.equals(FirebaseService.getFirebaseToken(getContext(), FirebaseService.tokenType.IBANKING_REGISTERED))) {
                // only do this check if user is already logged in.
                if (Session.Companion.isAuthenticated()) {
                    // The decoded text is not used further.
                    AwaitKt$1.substring("", 153);
                    RegistrationData registrationData = new RegistrationData(
                            MainApplication.getDeclaredDeviceId(),
                            AwaitKt$1.substring("", 146),
                            firebaseToken,
                            getDeviceFriendlyName()
                    );
                    mFirebasePresenter.updateFirebaseToken(registrationData);
                }
            }
        }
    }

    private class SecureWebViewClient extends PortalWebViewClient {
        private SecureWebViewClient() {
            super();
        }
    }
}
