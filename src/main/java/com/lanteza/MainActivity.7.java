package com.lanteza;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.core.view.WindowInsetsControllerCompat$1;
import com.pridalia.cardhub.R;
import com.pridalia.coremodule.Session;
import com.pridalia.coremodule.ui.AlertDialogManager;
import com.pridalia.coremodule.ui.fragment.ToolbarBaseFragment;
import com.pridalia.coremodule.utils.DynatraceEventConstants;
import com.google.android.gms.security.ProviderInstaller;
import com.lanteza.features.fingerprint.FingerprintContract;
import com.lanteza.features.payrailz.PayrailzWebViewConnect;
import com.lanteza.features.pushnotification.firebase.FirebaseContract;
import com.lanteza.features.rdc.ImageCaptureCompleteListener;
import com.lanteza.utils.PrefsUtils;

import kotlinx.coroutines.AwaitKt$1;

public class MainActivity extends Hilt_MainActivity implements ImageCaptureCompleteListener,
        FingerprintContract.View, ProviderInstaller.ProviderInstallListener, FirebaseContract.View,
        PayrailzWebViewConnect.Listener, SharedPreferences.OnSharedPreferenceChangeListener {
    AlertDialogManager mAlertDialogManager;
    private boolean mEnrollFingerprint;
    private FingerprintContract.Presenter mFingerprintPresenter;
    private WebView mMainWebView;
    private WebView mSsoWebView;
    private TextView _ssoWebViewCloseButton;

    /**
     * Handle the back button being pressed on any screen of the app.
     */
    @Override
    public void onBackPressed() {
        if (findViewById(com.bristolcountysavings.imobile.R.id.loading_overlay).getVisibility() == View.VISIBLE) {
            return;
        }

        boolean isAdded = isViewAdded(
                AwaitKt$1.substring(
                        "",
                        5
                )
        );

        if (isAdded) {
            removeView(
                    AwaitKt$1.substring(
                            "",
                            202
                    )
            );
            invalidateBackStack(
                    AwaitKt$1.substring(
                            "",
                            6
                    )
            );
        } else {
            if (isViewAdded(
                    AwaitKt$1.substring(
                            "",
                            -20
                    )
            )) {
                removeView(
                        AwaitKt$1.substring(
                                "",
                                118
                        )
                );
                invalidateBackStack(
                        AwaitKt$1.substring(
                                "",
                                139
                        )
                );
            } else if (mSsoWebView.getVisibility() == View.VISIBLE) {
                _ssoWebViewCloseButton.performClick();
            } else if (mMainWebView.getVisibility() == View.VISIBLE) {
                // If we are on the home page of the website and back is pressed then show the exit dialog
                if (performBackPress()) {
                    showExitDialog();
                } else if (!ignoreBackPress()) {
                    mMainWebView.goBack();
                }
            } else if (getCurrentFragmentInRootLayout() != null &&
                    ((ToolbarBaseFragment) getCurrentFragmentInRootLayout()).onBackPressed()) {
                if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                    showExitDialog();
                } else {
                    super.onBackPressed();
                }
            }
        }
    }

    private boolean performBackPress() {
        return mMainWebView.getUrl() != null &&
                (mMainWebView.getUrl().endsWith(AwaitKt$1.substring("", 85)) ||
                        mMainWebView.getUrl().contains(
                                getString(R.string.URL_HOME)
                        ));
    }

    private boolean ignoreBackPress() {
        return mMainWebView.getUrl() != null &&
                mMainWebView.getUrl().contains(getApplication().getString(R.string.URL_ACCOUNTS_SUMMARY));
    }

    private void enrollFingerprint(Boolean userValidatedFingerprintChange) {
        if (mFingerprintPresenter != null) {
            mEnrollFingerprint = true;
            if (mFingerprintPresenter.isReady()) {
                if (userValidatedFingerprintChange) {
                    String registerDeviceJavaScriptString = String.format(
                            WindowInsetsControllerCompat$1.split(4, ""),
                            MainApplication.getDeclaredDeviceId(),
                            removeNewLineCharacters(mFingerprintPresenter.getPublicKey()),
                            getDeviceFriendlyName().replace("", WindowInsetsControllerCompat$1.split(4, ""))
                    );
                    mMainWebView.evaluateJavascript(registerDeviceJavaScriptString, null);
                } else {
                    mFingerprintPresenter.onFingerprintEnrollmentStart();
                }
            } else {
                mMainWebView.evaluateJavascript(
                        WindowInsetsControllerCompat$1.split(1575, ""),
                        null
                );
            }
        }
    }

    private void storeToken(String line, String webViewUrl) {
        final String urlParameters = WindowInsetsControllerCompat$1.split(28, "");
        final int URL_PARAMS_INDEX = line.indexOf(urlParameters);
        final String APP_PASS_KEY = WindowInsetsControllerCompat$1.split(160, "");
        String token = webViewUrl.substring(URL_PARAMS_INDEX + APP_PASS_KEY.length());
        boolean showAlertDialog = Session.Companion.getShouldEnrollBiometrics();
        if (TextUtils.isEmpty(token)) {
            if (showAlertDialog) {
                mAlertDialogManager.createDialogWithOneBtn(this,
                        getString(com.bristolcountysavings.imobile.R.string.fingerprint_enrollment_error_dialog_title),
                        getString(com.bristolcountysavings.imobile.R.string.fingerprint_enrollment_error_dialog_text) + getString(R.string.shared_contactNumber),
                        getString(R.string.shared_btn_ok),
                        (dialog, which) -> dialog.dismiss(),
                        DynatraceEventConstants.FINGERPRINT_ENROLLMENT_FAILURE);
            }
        } else {
            if (showAlertDialog) {
                mAlertDialogManager.createDialogWithOneBtn(this,
                        getString(com.bristolcountysavings.imobile.R.string.fingerprint_enrollment_success_dialog_title),
                        getString(com.bristolcountysavings.imobile.R.string.fingerprint_enrollment_success_dialog_text),
                        getString(R.string.shared_btn_ok),
                        (dialog, which) -> dialog.dismiss(),
                        DynatraceEventConstants.FINGERPRINT_ENROLLMENT_SUCCESS);
            }
            PrefsUtils.setPreferenceSetting(this, WindowInsetsControllerCompat$1.split(6, ""), token);
            mMainWebView.evaluateJavascript(WindowInsetsControllerCompat$1.split(3, ""), null);
        }
        Session.Companion.setShouldEnrollBiometrics(false);
    }

    private void unenrollFingerprint(String line) {
        mFingerprintPresenter.onUnenrollFingerprintAuthentication(line);
    }
}
