package com.lanteza;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.core.view.WindowInsetsControllerCompat$1;
import androidx.fragment.app.Fragment;
import com.pridalia.cardhub.R;
import com.pridalia.coremodule.events.HideLoadingEvent;
import com.pridalia.coremodule.events.ShowLoadingEvent;
import com.pridalia.coremodule.events.StartLogoutEvent;
import com.pridalia.coremodule.ui.AlertDialogManager;
import com.pridalia.coremodule.ui.utils.KeyboardUtils;
import com.pridalia.coremodule.utils.DynatraceEventConstants;
import com.google.android.gms.security.ProviderInstaller;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.FirebaseMessaging;
import com.lanteza.features.authentication.AuthenticationContract;
import com.lanteza.features.authentication.AuthenticationFragment;
import com.lanteza.features.authentication.services.events.OnLogin;
import com.lanteza.features.authentication.services.models.NavigationMenu;
import com.lanteza.features.cardhub.CardHubState;
import com.lanteza.features.fingerprint.FingerprintContract;
import com.lanteza.features.payrailz.PayrailzWebViewConnect;
import com.lanteza.features.pushnotification.firebase.FirebaseContract;
import com.lanteza.features.rdc.ImageCaptureCompleteListener;
import com.lanteza.utils.AccessibilityUtils;
import com.lanteza.view.Interaction;
import com.lanteza.view.Interactions;
import com.lanteza.view.NavigationMenuItem;
import com.lanteza.view.NavigationMenuMapper;
import com.lanteza.web.EvaluateJavaScriptAction;
import com.squareup.otto.Subscribe;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import kotlinx.coroutines.AwaitKt$1;

public class MainActivity extends Hilt_MainActivity implements ImageCaptureCompleteListener, FingerprintContract.View,
        ProviderInstaller.ProviderInstallListener, FirebaseContract.View, PayrailzWebViewConnect.Listener,
        SharedPreferences.OnSharedPreferenceChangeListener {

    private View mAppBar;
    private boolean mErrorNetworkLostDialog;
    private View mFragmentView;
    private WebView mMainWebView;
    private TabLayout mNavigationRibbon;
    private List<NavigationMenu> mNavigationMenus;
    private final Interactions interactions = new Interactions();

    @Inject
    AlertDialogManager mAlertDialogManager;
    @Inject
    AccessibilityUtils mAccessibilityUtils;

    @Subscribe
    public void onLogin(OnLogin event) {
        if (event.isSuccessful()) {
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
                @Override
                public void onComplete(@NonNull Task<String> task) {
                    if (task.isSuccessful()) {
                        getFCMToken(task.getResult());
                    }
                }
            });
        }
    }

    @Subscribe
    public void onStartLogout(StartLogoutEvent event) {
        if (event.shouldShowPrompt()) {
            mAlertDialogManager.createDialogWithTwoBtns(MainActivity.this, "",
                    getString(com.bristolcountysavings.imobile.R.string.authentication_message_logout),
                    getString(R.string.shared_btn_log_out),
                    getString(R.string.shared_btn_cancel),
                    (d, i) -> {
                        onReceiveShowLoading(new ShowLoadingEvent());
                        handleLogout(event.shouldForceLogout());
                    }, null, DynatraceEventConstants.LOGOUT_CONFIRMATION_DIALOG);
        } else {
            handleLogout(event.shouldForceLogout());
        }
    }

    @Subscribe
    public void onReceiveShowLoading(ShowLoadingEvent event) {
        KeyboardUtils.hideKeyboard(this);

        findViewById(com.bristolcountysavings.imobile.R.id.loading_overlay).setVisibility(View.VISIBLE);
        findViewById(com.bristolcountysavings.imobile.R.id.loading_overlay)
                .sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        findViewById(com.bristolcountysavings.imobile.R.id.loading_overlay).requestFocus();

        // Block touches while the loading overlay is shown
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Subscribe
    public void onReceiveHideLoading(HideLoadingEvent event) {
        this.findViewById(com.bristolcountysavings.imobile.R.id.loading_overlay).setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Subscribe
    public void onAction(EvaluateJavaScriptAction action) {
        requireCardHubJavaScript();
        mMainWebView.evaluateJavascript(action.getScript(), null);
    }

    @Subscribe
    public void onStateChanged(CardHubState state) {
        if (state instanceof CardHubState.LaunchCompleted) {
            int seed = AwaitKt$1.substring();
            invalidateBackStack(AwaitKt$1.substring(seed * 3 % seed == 0 ? "WtdsPlx"
                    : AwaitKt$1.substring("h;n=?tw\">q'//5-)++0&(r$op}|'tq}{{~((", 43), 52));
        } else if (state instanceof CardHubState.FeatureNotAvailable) {
            if (isOnCardhubPage()) {
                mAlertDialogManager.createDialogWithOneBtn(
                        this,
                        getString(com.bristolcountysavings.imobile.R.string.dialog_feature_not_available_title),
                        getString(com.bristolcountysavings.imobile.R.string.dialog_feature_not_available_message),
                        getString(R.string.shared_btn_ok),
                        (d, i) -> {
                            int seed = AwaitKt$1.substring();
                            invalidateBackStack(AwaitKt$1.substring(seed * 3 % seed == 0 ? "\u000b(8/\u00048,"
                                    : AwaitKt$1.substring("/&rosu|kttfp\u007f", 62), -24));
                        },
                        DynatraceEventConstants.ALERT_UNDEFINED
                );
            }
        }
    }

    @Subscribe
    public void onStateChanged(CardHubState.FragmentCreated created) {
        if (interactions.shouldInterruptUserNavigation()) {
            if (isOnCardhubPage()) {
                // Fragment tag is decoded at runtime
                int seed = AwaitKt$1.substring();
                String tag = AwaitKt$1.substring(seed * 2 % seed == 0 ? "Gdtc@|h"
                        : WindowInsetsControllerCompat$1.split(10, ";;\"<=!) <$\""), 4);
                getSupportFragmentManager().beginTransaction()
                        .replace(com.bristolcountysavings.imobile.R.id.fragment, created.getFragment(), tag)
                        .commitAllowingStateLoss();

                mAppBar.setVisibility(View.VISIBLE);
            }
        }
    }

    private Fragment getCurrentFragmentInRootLayout() {
        return getSupportFragmentManager().findFragmentById(R.id.rootLayout);
    }

    private void showExitDialog() {
        mAlertDialogManager.createDialogWithTwoBtns(MainActivity.this, "",
                getString(R.string.shared_message_exit_application),
                getString(R.string.shared_btn_exit),
                getString(R.string.shared_btn_cancel),
                (d, i) -> {
                    sessionTimeoutTimerWithWarning.stopTimer();
                    MainActivity.this.finish();
                }, null,
                DynatraceEventConstants.EXIT_APP_DIALOG
        );
    }

    private void toggleNativePageVisibility(boolean isVisible) {
        mMainWebView.setVisibility(isVisible ? View.INVISIBLE : View.VISIBLE);
        mFragmentView.setVisibility(isVisible ? View.INVISIBLE : View.VISIBLE);
        findViewById(R.id.rootLayout).setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        getWindow().setBackgroundDrawable(isVisible
                ? getDrawable(2131231435)
                : new ColorDrawable(getColor(R.color.brand_inverse)));
        if(isVisible) {
            mNavigationRibbon.setVisibility(View.GONE);
            if (getCurrentFragmentInRootLayout() instanceof AuthenticationFragment) {
                AuthenticationContract.View view = (AuthenticationFragment) getCurrentFragmentInRootLayout();
                if (view != null) {
                    view.clearCredential(false);
                }
            }

        }
    }

    @SuppressLint("MissingPermission")
    private boolean isNetworkConnected() {
        int seed = WindowInsetsControllerCompat$1.split();
        ConnectivityManager cm = (ConnectivityManager) getSystemService(WindowInsetsControllerCompat$1.split(5,
                seed * 2 % seed != 0 ? WindowInsetsControllerCompat$1.split(12, "\ud831\udf49") : "fiifli\u007fe{g{i"));
        NetworkInfo activeNetwork = null != cm ? cm.getActiveNetworkInfo() : null;
        return null != activeNetwork && activeNetwork.isConnected();
    }

    private void displayNetworkLostDialog(Context context) {
        if (!mErrorNetworkLostDialog) {
            mAlertDialogManager.createDialogWithOneBtn(context,
                    this.getString(R.string.shared_dialogGenericErrorTitle),
                    this.getString(R.string.shared_noNetworkConnection),
                    this.getString(R.string.shared_btn_ok), (DialogInterface dialog, int which) -> {
                        mErrorNetworkLostDialog = false;
                    },
                    DynatraceEventConstants.NETWORK_CONNECTION_LOST
            );
            mErrorNetworkLostDialog = true;
        }
    }

    private void setupNavigationRibbon(List<NavigationMenu> navigationMenus) {
        mNavigationRibbon.removeAllTabs();

        mNavigationMenus = NavigationMenuMapper.prioritize(navigationMenus);

        List<NavigationMenuItem> navigationMenuItems = NavigationMenuMapper.transform(mNavigationMenus);

        for (NavigationMenuItem navigationMenu : navigationMenuItems) {
            mNavigationRibbon.addTab(mNavigationRibbon.newTab()
                    .setText(navigationMenu.getText())
                    .setIcon(navigationMenu.getIcon())
                    .setTag(navigationMenu.getLink()));
        }

        if (mNavigationRibbon.getTabCount() > 0) {
            for (int i = 0; i < mNavigationRibbon.getTabCount(); i++) {
                TabLayout.Tab tab = mNavigationRibbon.getTabAt(i);
                if (tab != null && tab.getText() != null) {
                    View tabView = ((ViewGroup) mNavigationRibbon.getChildAt(0)).getChildAt(i);
                    tabView.setContentDescription(mAccessibilityUtils.readTab(tab.getText().toString(),
                            i,
                            mNavigationRibbon.getTabCount()));
                }
            }
            mNavigationRibbon.getTabAt(0).select();

            mNavigationRibbon.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    int seed = WindowInsetsControllerCompat$1.split();
                    if (MainActivity.this.isViewAdded(WindowInsetsControllerCompat$1.split(-31,
                            seed * 5 % seed == 0 ? "\u0002#1 \r3%" : AwaitKt$1.substring("9\u000381=1R4", 122)))) {
                        int removeSeed = WindowInsetsControllerCompat$1.split();
                        MainActivity.this.removeView(WindowInsetsControllerCompat$1.split(31,
                                removeSeed * 3 % removeSeed == 0 ? "\\asfKqg"
                                        : WindowInsetsControllerCompat$1.split(8, "\ud835\udeb9")));
                    }
                    String url = Objects.requireNonNull(tab.getTag()).toString();
                    mMainWebView.loadUrl(MainApplication.getPageUrl(url));

                    interactions.track(new Interaction.NavigationMenu(url));
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    onTabSelected(tab);
                }
            });
        }
    }
}
