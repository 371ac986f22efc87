package com.lanteza;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.WebView;
import androidx.core.view.WindowInsetsControllerCompat$1;
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.pridalia.cardhub.R;
import com.pridalia.coremodule.Session;
import com.pridalia.coremodule.events.HideLoadingEvent;
import com.pridalia.coremodule.events.ShowLoadingEvent;
import com.pridalia.coremodule.utils.DynatraceEventConstants;
import com.pridalia.coremodule.utils.DynatraceUtils;
import com.google.android.gms.security.ProviderInstaller;
import com.lanteza.features.authentication.services.events.OnLogout;
import com.lanteza.features.authentication.services.models.NavigationMenu;
import com.lanteza.features.fingerprint.FingerprintContract;
import com.lanteza.features.payrailz.PayrailzWebViewConnect;
import com.lanteza.features.pushnotification.firebase.FirebaseContract;
import com.lanteza.features.rdc.ImageCaptureCompleteListener;
import com.lanteza.features.shared.SessionTimeoutTask;
import com.lanteza.utils.AccessUtils;
import com.squareup.otto.Subscribe;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlinx.coroutines.AwaitKt$1;

import nz.co.lorvario.toolkit.core.MobilitiDataAdapter2;

public class MainActivity extends Hilt_MainActivity implements ImageCaptureCompleteListener, FingerprintContract.View, ProviderInstaller.ProviderInstallListener, FirebaseContract.View, PayrailzWebViewConnect.Listener, SharedPreferences.OnSharedPreferenceChangeListener {

    private String mActionableURL;
    private boolean mActionableRedirect = false;
    private WebView mMainWebView;
    private boolean mLoadingWebPage;
    private List<NavigationMenu> mNavigationMenus;
    MobilitiDataAdapter2 mMobilitiDataAdapter2;
    Session mSession;

    private void displayRDCCaptureError(ArrayList<String> errors, boolean primaryCapture) {
        StringBuilder message = new StringBuilder();
        // Look up a string resource for each error and join the non-empty ones
        for (String error : errors) {
            String resourceName = String.format(WindowInsetsControllerCompat$1.split(45, ""), error);
            String packageName = WindowInsetsControllerCompat$1.split(202, "");
            try {
                Resources resources = MainApplication.getContext().getResources();
                int identifier = resources.getIdentifier(resourceName, WindowInsetsControllerCompat$1.split(481, ""), packageName);
                String text = resources.getString(identifier);
                if (text.length() > 0) {
                    if (message.length() > 0) {
                        message.append(WindowInsetsControllerCompat$1.split(867, ""));
                    }
                    message.append(text);
                }
            } catch (Exception e) {
            }
        }

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle(com.bristolcountysavings.imobile.R.string.RDC_Error_Title);
        dialogBuilder.setMessage(message.toString());
        dialogBuilder.setPositiveButton(com.bristolcountysavings.imobile.R.string.RetakeButtonText, (dialogInterface, which) -> {
            if (primaryCapture) {
                launchRDC(AwaitKt$1.substring("", 3));
            } else {
                launchRDC(AwaitKt$1.substring("", 10));
            }
        });
        dialogBuilder.setNegativeButton(R.string.shared_btn_cancel, (dialogInterface, which) -> dialogInterface.dismiss());
        Dialog dialog = dialogBuilder.create();
        if (dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            window.setGravity(Gravity.TOP);
            dialog.show();
            HashMap<String, Object> alertDetails = new HashMap<>();
            alertDetails.put(DynatraceUtils.ALERT_ORIGINATING_CODE, DynatraceEventConstants.RDC_CAPTURE_ERROR.getCode());
            alertDetails.put(DynatraceUtils.ALERT_REASON, message.toString());
        }
    }

    private String removeNewLineCharacters(String text) {
        return text.replace("\n", "");
    }

    public void loadWebPage(String webPage) {
        mLoadingWebPage = true;
        onReceiveShowLoading(new ShowLoadingEvent());
        InstrumentationCallbacks.loadUrlCalled(mMainWebView);
        mMainWebView.loadUrl(MainApplication.getPageUrl(webPage));
    }

    @Subscribe
    public void onAuthenticationComplete(ArrayList<NavigationMenu> navigationMenuList) {
        CookieManager.getInstance().flush();
        if (navigationMenuList != null && !navigationMenuList.isEmpty()) {
            setupNavigationRibbon(navigationMenuList);
        }

        if (mActionableRedirect && mActionableURL != null) {
            StringBuilder url = new StringBuilder();
            url.append(WindowInsetsControllerCompat$1.split(525, ""));
            url.append(mActionableURL);
            InstrumentationCallbacks.loadUrlCalled(mMainWebView);
            mMainWebView.loadUrl(mActionableURL);
        } else if (Session.Companion.getShouldUnenrollBiometrics()) {
            // Biometrics are to be unenrolled: open the registered devices page
            StringBuilder url = new StringBuilder();
            url.append(WindowInsetsControllerCompat$1.split(4, ""));
            url.append(getString(R.string.URL_REGISTERED_DEVICES));
            InstrumentationCallbacks.loadUrlCalled(mMainWebView);
            mMainWebView.loadUrl(MainApplication.getPageUrl(getString(R.string.URL_REGISTERED_DEVICES)));
        } else {
            StringBuilder url = new StringBuilder();
            url.append(WindowInsetsControllerCompat$1.split(117, ""));
            url.append(getString(R.string.URL_LANDING));
            InstrumentationCallbacks.loadUrlCalled(mMainWebView);
            mMainWebView.loadUrl(MainApplication.getPageUrl(getString(R.string.URL_LANDING)));
        }

        mActionableRedirect = false;

        sessionTimeoutTimerWithWarning.initTimeoutInterval();
        sessionTimeoutTimerWithWarning.startTimer(new SessionTimeoutTask(mMobilitiDataAdapter2));
    }

    @Subscribe
    public void onLogoutComplete(OnLogout onLogout) {
        mNavigationMenus = null;
        mSession.reset();
        onReceiveHideLoading(new HideLoadingEvent());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeSessionCookies(null);

        String value;
        if (Boolean.valueOf(mMobilitiDataAdapter2.get(WindowInsetsControllerCompat$1.split(583, ""), false))) {
            value = WindowInsetsControllerCompat$1.split(2301, "");
        } else {
            value = WindowInsetsControllerCompat$1.split(2145, "");
        }
        mMobilitiDataAdapter2.set(WindowInsetsControllerCompat$1.split(57, ""), value);

        if (Boolean.valueOf(mMobilitiDataAdapter2.get(WindowInsetsControllerCompat$1.split(75, ""), false))) {
            mMobilitiDataAdapter2.set(WindowInsetsControllerCompat$1.split(53, ""), WindowInsetsControllerCompat$1.split(204, ""));
        } else {
            AccessUtils.getInstance().restartApplication();
            finish();
        }
    }
}
