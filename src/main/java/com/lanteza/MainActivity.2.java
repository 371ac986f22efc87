package com.lanteza;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.appdynamics.eumagent.runtime.AgentConfiguration;
import com.appdynamics.eumagent.runtime.Instrumentation;
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.pridalia.cardhub.R;
import com.pridalia.coremodule.Session;
import com.pridalia.coremodule.mobilitirestclient.MobilitiRestClientCallback;
import com.pridalia.coremodule.ui.utils.FragmentManagerUtils;
import com.google.android.gms.security.ProviderInstaller;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.FirebaseMessaging;
import com.lanteza.features.authentication.AuthenticationFragment;
import com.lanteza.features.authentication.NavigationMenuController;
import com.lanteza.features.authentication.services.TokenManager;
import com.lanteza.features.cardhub.HandleCardHubNotification;
import com.lanteza.features.challenge.ChallengePresenter;
import com.lanteza.features.fingerprint.FingerprintContract;
import com.lanteza.features.fingerprint.FingerprintPresenter;
import com.lanteza.features.fingerprint.utils.FingerprintUtils;
import com.lanteza.features.payrailz.PayrailzWebViewConnect;
import com.lanteza.features.preemptive.Preemptive;
import com.lanteza.features.pushnotification.firebase.FirebaseContract;
import com.lanteza.features.rdc.ImageCaptureCompleteListener;
import com.lanteza.utils.PrefsUtils;
import com.lanteza.utils.ServiceApiManagerUtils;
import java.util.Locale;

import javax.inject.Inject;

import kotlinx.coroutines.AwaitKt$1;

import nz.co.lorvario.toolkit.core.MobilitiDataAdapter2;

import okhttp3.OkHttpClient;

public class MainActivity extends Hilt_MainActivity implements
        ImageCaptureCompleteListener,
        FingerprintContract.View,
        ProviderInstaller.ProviderInstallListener,
        FirebaseContract.View,
        PayrailzWebViewConnect.Listener,
        SharedPreferences.OnSharedPreferenceChangeListener {

    @Inject
    MobilitiDataAdapter2 mMobilitiDataAdapter2;
    @Inject
    NavigationMenuController mNavigationMenuController;
    @Inject
    FirebaseContract.Presenter mFirebasePresenter;
    @Inject
    OkHttpClient mOkHttpClient;
    @Inject
    TokenManager mTokenManager;
    @Inject
    ServiceApiManagerUtils mServiceApiManagerUtils;
    @Inject
    MobilitiRestClientCallback mMobilitiRestClientCallback;
    @Inject
    FingerprintUtils mFingerprintUtils;
    @Inject
    ChallengePresenter mChallengePresenter;
    @Inject
    Session mSession;
    @Inject
    AuthenticationFragment mAuthenticationFragment;
    @Inject
    Preemptive mPreemptive;
    @Inject
    HandleCardHubNotification mHandleCardHubNotification;
    private FingerprintContract.Presenter mFingerprintPresenter;
    private String mDomainName;
    private WebView mSsoWebView;
    private WebView mMainWebView;
    private ImageView mFiName;
    private RelativeLayout mFiNameLayout;
    private View mView;
    private View mAppBar;
    private View mFragmentView;
    private TextView _ssoWebViewCloseButton;
    private Toolbar _ssoWebViewToolbar;

    private TabLayout mNavigationRibbon;
    private String mCardHubURL;
    private PayrailzWebViewConnect mPayrailzWebviewConnect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mCardHubURL = getString(R.string.URL_CARDHUB);

        if (!isTaskRoot()) {
            if (getIntent().hasCategory(AwaitKt$1.substring("", 152))
                    && getIntent().getAction() != null) {
                if (getIntent().getAction().equals(AwaitKt$1.substring("", 13))) {
                    if(getIntent().hasExtra(AwaitKt$1.substring("", 148))) {
                        mMobilitiDataAdapter2.set(AwaitKt$1.substring("", 3),
                                getIntent().getStringExtra(AwaitKt$1.substring("", 1815)));
                    }
                    else {
                        mMobilitiDataAdapter2.set(AwaitKt$1.substring("", 115),
                                AwaitKt$1.substring("", -30));
                    }
                }
            }
        }

        SharedPreferences sharedPreferences = getContext()
                        .getSharedPreferences(AwaitKt$1.substring("", 27), MODE_PRIVATE);
        // The activity itself is registered so the listener stays strongly referenced
        sharedPreferences.registerOnSharedPreferenceChangeListener(this);

        mMobilitiDataAdapter2.set(AwaitKt$1.substring("", 799), AwaitKt$1.substring("", 441));

        mDomainName = Uri.parse(getString(com.bristolcountysavings.imobile.R.string.session_url)).getHost();

        PrefsUtils.init(this.mOkHttpClient);

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeSessionCookies(null);

        cookieManager.setAcceptCookie(true);

        if (getString(com.bristolcountysavings.imobile.R.string.eum).length() > 0) {
            AwaitKt$1.substring("", 4);
            AgentConfiguration agentConfiguration = AgentConfiguration.builder()
                    .withAppKey(getString(com.bristolcountysavings.imobile.R.string.eum))
                    .withContext(getApplicationContext())
                    .withInteractionCaptureMode(-1)
                    .build();

            Instrumentation.start(agentConfiguration);
        } else {
            AwaitKt$1.substring("", 1215);
        }

        // Use the actionable URL from the launching intent, if any
        String urlLink = getActionableUrlFromIntent(getIntent());
        if (urlLink != null && urlLink.length() > 0) {
            setActionableUrl(urlLink);
        }

        setContentView(com.bristolcountysavings.imobile.R.layout.main_activity);

        setSupportActionBar((Toolbar) findViewById(com.bristolcountysavings.imobile.R.id.toolbar));

        mMainWebView = findViewById(com.bristolcountysavings.imobile.R.id.main_webview);

        mView = findViewById(R.id.root);
        mAppBar = findViewById(com.bristolcountysavings.imobile.R.id.appbar);
        mFragmentView = findViewById(com.bristolcountysavings.imobile.R.id.fragment);
        mNavigationRibbon = findViewById(com.bristolcountysavings.imobile.R.id.NavigationRibbon);

        ProviderInstaller.installIfNeededAsync(this, this); // Update the device's security provider

        toggleNativePageVisibility(true);

        String urlResName;
        String locale = Locale.getDefault().toString();
        if (locale.startsWith(AwaitKt$1.substring("", 100)))
            urlResName = getString(R.string.URL_LANGUAGE_SPANISH);
        else
            urlResName = getString(R.string.URL_LANGUAGE_ENGLISH);

        mPayrailzWebviewConnect = new PayrailzWebViewConnect(this);
        mPayrailzWebviewConnect.setup();

        setupBrowser(mMainWebView, MainApplication.getPageUrl(urlResName), new SecureWebViewClient());

        mSsoWebView = findViewById(com.bristolcountysavings.imobile.R.id.sso_webview);
        mSsoWebView.setVisibility(View.INVISIBLE);

        setupBrowser(mSsoWebView, null, new WebViewClient());

        _ssoWebViewToolbar = findViewById(com.bristolcountysavings.imobile.R.id.sso_toolbar);
        mFiName = findViewById(R.id.fi_name);
        mFiNameLayout = findViewById(R.id.layout_fi_name);
        _ssoWebViewToolbar.setVisibility(View.INVISIBLE);

        _ssoWebViewCloseButton = findViewById(com.bristolcountysavings.imobile.R.id.button_sso_webview_close);
        _ssoWebViewCloseButton.setVisibility(View.INVISIBLE);
        InstrumentationCallbacks.setOnClickListenerCalled(_ssoWebViewCloseButton, view -> {
            mSsoWebView.setVisibility(View.INVISIBLE);
            _ssoWebViewCloseButton.setVisibility(View.INVISIBLE);
            mFiName.setVisibility(View.INVISIBLE);
            mFiNameLayout.setVisibility(View.INVISIBLE);
            _ssoWebViewToolbar.setVisibility(View.INVISIBLE);
            InstrumentationCallbacks.loadUrlCalled(mSsoWebView);
            mSsoWebView.loadUrl("");
        });

        setSecureModeIfEnabled();

        // Fingerprint login only when enabled and supported by the device
        if (getResources().getBoolean(com.bristolcountysavings.imobile.R.bool.fingerprintAuthenticationEnabled) && mFingerprintUtils.checkFingerprintService()) {
            mFingerprintPresenter = new FingerprintPresenter(this, mServiceApiManagerUtils.getFingerprintServiceApi(), mMobilitiRestClientCallback, mTokenManager, mServiceApiManagerUtils.getChallengeServiceApi(), mChallengePresenter, mSession, mNavigationMenuController, mPreemptive);
            if (!mFingerprintPresenter.isDeviceSupported()) {
                mFingerprintPresenter = null;
            }
        }

        FragmentManagerUtils.replaceFragmentInRoot(getSupportFragmentManager(),
                mAuthenticationFragment, null, false, false);
        // Warn when there is no network connection
        if (!isNetworkConnected()) {
            displayNetworkLostDialog(this);
        }

        FirebaseMessaging instance = FirebaseMessaging.getInstance();
        instance.setAutoInitEnabled(true);
        mFirebasePresenter.onCreate(this);

        mFirebasePresenter.onStart();

        mHandleCardHubNotification.evaluate(getIntent());

    }

}
