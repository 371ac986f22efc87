package com.lanteza;

import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import com.pridalia.cardhub.CardHub;
import com.pridalia.coremodule.Session;
import com.pridalia.coremodule.common.ApplicationHandler;
import com.pridalia.coremodule.common.DialogController;
import com.pridalia.coremodule.mobilitirestclient.MobilitiRestClientCallback;
import com.pridalia.coremodule.ui.AlertDialogManager;
import com.pridalia.coremodule.ui.PromptSubstitution;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.security.ProviderInstaller;
import com.google.android.material.tabs.TabLayout;
import com.lanteza.features.authentication.AuthenticationFragment;
import com.lanteza.features.authentication.NavigationMenuController;
import com.lanteza.features.authentication.services.TokenManager;
import com.lanteza.features.authentication.services.api.AuthenticationServiceApi;
import com.lanteza.features.authentication.services.models.NavigationMenu;
import com.lanteza.features.cardhub.HandleCardHubNotification;
import com.lanteza.features.challenge.ChallengePresenter;
import com.lanteza.features.fingerprint.FingerprintContract;
import com.lanteza.features.fingerprint.utils.FingerprintUtils;
import com.lanteza.features.location.LocationController;
import com.lanteza.features.payrailz.PayrailzWebViewConnect;
import com.lanteza.features.preemptive.Preemptive;
import com.lanteza.features.pushnotification.firebase.FirebaseContract;
import com.lanteza.features.rdc.ImageCaptureCompleteListener;
import com.lanteza.features.sslpinning.SslPinningValidator;
import com.lanteza.utils.AccessibilityUtils;
import com.lanteza.utils.AppStoreUtils;
import com.lanteza.utils.DateFormatUtils;
import com.lanteza.utils.RuntimePermissionUtils;
import com.lanteza.utils.ServiceApiManagerUtils;
import com.lanteza.view.Interactions;
import com.lanteza.web.PortalWebViewClientHandler;
import com.squareup.otto.Bus;
import dagger.hilt.android.AndroidEntryPoint;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.List;
import javax.inject.Inject;
import nz.co.lorvario.toolkit.core.MobilitiDataAdapter2;
import okhttp3.OkHttpClient;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.WebViewClient;
import com.appdynamics.eumagent.runtime.AgentConfiguration;
import com.appdynamics.eumagent.runtime.Instrumentation;
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.pridalia.cardhub.R;
import com.pridalia.coremodule.ui.utils.FragmentManagerUtils;
import com.google.firebase.messaging.FirebaseMessaging;
import com.lanteza.features.fingerprint.FingerprintPresenter;
import com.lanteza.utils.PrefsUtils;
import java.util.Locale;
import kotlinx.coroutines.AwaitKt$1;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.core.view.WindowInsetsControllerCompat$1;
import com.pridalia.coremodule.utils.DynatraceEventConstants;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.lanteza.features.pushnotification.firebase.services.FirebaseService;
import com.lanteza.features.pushnotification.firebase.services.models.RegistrationData;
import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import androidx.core.app.NotificationManagerCompat;
import android.os.Handler;
import androidx.core.content.FileProvider;
import java.io.File;
import java.io.IOException;
import android.util.Base64;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Security;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.spec.InvalidKeySpecException;
import java.util.Arrays;
import java.util.Enumeration;
import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;
import com.pridalia.coremodule.ui.fragment.ToolbarBaseFragment;
import android.app.Application;
import android.content.res.Resources;
import android.location.Location;
import com.lanlazo.misnap.misnapworkflow_UX2.MiSnapWorkflowActivity_UX2;
import com.lanteza.features.preemptive.PreemptiveAction;
import com.lanteza.features.rdc.CameraActivity;
import com.lanteza.features.rdc.misnap.MiSnapUtils;
import com.lanteza.features.rdc.vertifi.StartupActivity;
import com.squareup.otto.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;
import android.content.ClipData;
import android.os.BaseBundle;
import android.preference.PreferenceManager;
import com.google.gson.GsonBuilder;
import com.lanteza.features.contact.Contact;
import com.lanteza.features.contact.ContactsProvider;
import com.lanteza.features.rdc.tasks.ImageProcessingTask;
import com.lanteza.utils.BitmapUtils;
import java.util.ArrayList;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import com.pridalia.coremodule.events.HideLoadingEvent;
import com.pridalia.coremodule.events.ShowLoadingEvent;
import com.pridalia.coremodule.utils.DynatraceUtils;
import com.lanteza.features.authentication.services.events.OnLogout;
import com.lanteza.features.shared.SessionTimeoutTask;
import com.lanteza.utils.AccessUtils;
import java.util.HashMap;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import androidx.fragment.app.Fragment;
import com.pridalia.coremodule.events.StartLogoutEvent;
import com.pridalia.coremodule.ui.utils.KeyboardUtils;
import com.lanteza.features.authentication.AuthenticationContract;
import com.lanteza.features.authentication.services.events.OnLogin;
import com.lanteza.features.cardhub.CardHubState;
import com.lanteza.view.Interaction;
import com.lanteza.view.NavigationMenuItem;
import com.lanteza.view.NavigationMenuMapper;
import com.lanteza.web.EvaluateJavaScriptAction;
import java.util.Objects;
import android.net.http.SslError;
import android.webkit.ClientCertRequest;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import java.security.cert.CertificateParsingException;
import android.content.ContentResolver;
import androidx.fragment.app.FragmentTransaction;
import com.pridalia.dps.mobile.sdk.bridge.controller.Bridge;
import com.pridalia.dps.mobile.sdk.bridge.model.Zelle;
import com.pridalia.dps.mobile.sdk.bridge.view.BridgeView;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import android.app.Activity;
import android.os.Message;
import android.webkit.WebResourceError;
import java.util.HashSet;
import java.util.Set;

@AndroidEntryPoint
public class MainActivity extends Hilt_MainActivity implements
    ImageCaptureCompleteListener,
    FingerprintContract.View,
    ProviderInstaller.ProviderInstallListener,
    FirebaseContract.View,
    PayrailzWebViewConnect.Listener,
    SharedPreferences.OnSharedPreferenceChangeListener {

  /**
   * This is package-private and static, so other classes in com.lanteza can share it as a log tag.
   */
  static final String TAG = "MainActivity";

  @Inject DateFormatUtils mDateFormatUtils;

  @Inject MobilitiDataAdapter2 mMobilitiDataAdapter2;

  @Inject MobilitiRestClientCallback mMobilitiRestClientCallback;

  @Inject DialogController mDialogController;

  @Inject Bus mBus;

  // utils

  @Inject AccessibilityUtils mAccessibilityUtils;

  @Inject AppStoreUtils mAppStoreUtils;

  // Card hub integration
  @Inject CardHub mCardHub;

  @Inject HandleCardHubNotification mHandleCardHubNotification;

  // end card hub

  @Inject OkHttpClient mOkHttpClient;

  @Inject AlertDialogManager mAlertDialogManager;

  @Inject SslPinningValidator mSslPinningValidator;

  @Inject Preemptive mPreemptive;

  // fingerprint
  private FingerprintContract.Presenter mFingerprintPresenter;
  @Inject
  FingerprintUtils mFingerprintUtils;

  @Inject
  TokenManager mTokenManager;
  /**
   * The binding may supply null, so check this fragment before each use, even after injection.
   */
  @Inject @Nullable AuthenticationFragment mAuthenticationFragment;
  @Inject AuthenticationServiceApi authenticationServiceApi;
  @Inject NavigationMenuController mNavigationMenuController;

  @Inject
  RuntimePermissionUtils mRuntimePermissionUtils;

  @Inject
  LocationController mLocationController;

  @Inject Session mSession;

  @Inject ApplicationHandler mApplicationHandler;

  @Nullable FirebaseContract.Presenter mFirebasePresenter;

  @Inject
  ChallengePresenter mChallengePresenter;


  @Nullable private WebView mMainWebView;
  @Nullable private RelativeLayout mFiNameLayout;
  @Nullable private ImageView mFiName;
  @Nullable private View mAppBar;
  @Nullable private WebView mSsoWebView;
  @Nullable private Toolbar _ssoWebViewToolbar;
  @Nullable private TextView _ssoWebViewCloseButton;
  @Nullable private TabLayout mNavigationRibbon;

  private String mCardHubURL;

  @Inject PortalWebViewClientHandler mPortalWebViewClientHandler;
  @Inject
  ServiceApiManagerUtils mServiceApiManagerUtils;
  @Inject
  PromptSubstitution mPromptSubstitution;

  // payrailz
  @Nullable private PayrailzWebViewConnect mPayrailzWebviewConnect;

  private Uri mCurrentPhotoPath;
  private String mDomainName;
  private final Interactions interactions = new Interactions();
  private String mLcURL;
  private boolean mErrorNetworkLostDialog;
  private View mFragmentView;

  private @Nullable View mView;

  private boolean retryProviderInstall;

  private PrivateKey mPrivateKey;
  private X509Certificate[] mCertificates;

  private List<NavigationMenu> mNavigationMenus;

  private String mActionableURL;
  /**
   * This starts false, so no redirect is treated as pending until it is set.
   */
  private boolean mActionableRedirect = false;

  private boolean mLoadingWebPage;

  private boolean mEnrollFingerprint;

  /**
   * This defaults to true, so debug popups are enabled unless it is cleared.
   */
  private boolean showDebugPopupMessages = true;

  private ValueCallback mFilePathCallback;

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

    private void setActionableUrl(final String actionableURL) {
        if (actionableURL != null) {
            StringBuilder urlBinder = new StringBuilder();
            urlBinder.append(AwaitKt$1.substring("", 1045)).append(actionableURL);
            mActionableRedirect = true;
        }

        mActionableURL = actionableURL;
    }

    @Override
    protected void onDestroy() {
        mLocationController.stopLocationUpdates();
        super.onDestroy();
    }


    @Override
    public void setDeviceIdAndPublicKey(final String deviceId, final String fingerPrintEncodedPublicKey) {

        mMainWebView.evaluateJavascript(String.format(AwaitKt$1.substring("", 106), deviceId,
                removeNewLineCharacters(fingerPrintEncodedPublicKey)), null);
    }

    @Override
    public void showUnenrollSuccess(boolean isRemoteUnEnroll) {
        if (isRemoteUnEnroll) {
            mAlertDialogManager.createDialogWithOneBtn(this,
                    getString(com.bristolcountysavings.imobile.R.string.fingerprint_title_fingerprint_authentication_failure),
                    getString(com.bristolcountysavings.imobile.R.string.fingerprint_message_fingerprint_authentication_failure),
                    getString(R.string.shared_btn_dismiss),
                    (dialog, id) -> dialog.dismiss(),
                    DynatraceEventConstants.FINGERPRINT_UNENROLL_SUCCESS);
        }

        mMainWebView.evaluateJavascript(AwaitKt$1.substring("", 2585), null);
    }

    @Override
    public void showSensorNotAvailableError() {
        mAlertDialogManager.createDialogWithOneBtn(this,
                "",
                getString(com.bristolcountysavings.imobile.R.string.fingerprint_message_hardware_not_support),
                getString(R.string.shared_btn_ok),
                (dialog, id) -> dialog.dismiss(),
                DynatraceEventConstants.FINGERPRINT_SENSOR_NOT_AVAILABLE);
    }

    @Override
    public void showNoEnrolledFingerprintError() {
        if (mEnrollFingerprint) {
            mAlertDialogManager.createDialogWithTwoBtns(this,
                    "",
                    getString(com.bristolcountysavings.imobile.R.string.fingerprint_message_setup_fingerprint),
                    getString(R.string.shared_btn_ok),
                    getString(R.string.shared_btn_cancel),
                    (dialog, id) -> {
                        dialog.dismiss();
                        startActivityForResult(new Intent(WindowInsetsControllerCompat$1.split(58, "")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), 1002);
                    },
                    (dialog, id) -> {
                        //user declines to set up a fingerprint
                        mEnrollFingerprint = false;
                        dialog.dismiss();
                    },
                    DynatraceEventConstants.FINGERPRINT_NOT_ENROLLED_ERROR
            );
        }
    }

    public static String getDeviceFriendlyName(Context context) {
        String deviceName = Settings.Global.getString(context.getContentResolver(), AwaitKt$1.substring("", 4));
        if (deviceName == null) {
            deviceName = Settings.Secure.getString(context.getContentResolver(), AwaitKt$1.substring("", 2257));
            if (deviceName == null) {
                deviceName = Build.MODEL;
            }
        }
        return deviceName;
    }

    public String getDeviceFriendlyName(){
        return getDeviceFriendlyName(getContext());
    }

    public void updatePushDeviceID() {
        //update firebase device token
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {

            @Override
            public void onComplete(@NonNull Task<String> task) {
                if (!task.isSuccessful()) {
                    return;
                }

                //Store down on device
                String token = task.getResult();
                FirebaseService.saveFirebaseToken(getApplicationContext(), token, FirebaseService.tokenType.IBANKING_REGISTERED);
            }
        });
    }

    public void registerDeviceForPush() {
        String token = FirebaseService.getFirebaseToken(getApplication(), FirebaseService.tokenType.FIREBASE_REGISTERED);
        //Check for token
        if (token == null) {

            //If no token exists then ask Firebase for a push registration token
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
                @Override
                public void onComplete(@NonNull Task<String> task) {
                    if (!task.isSuccessful())
                        return;

                    //Got Token
                    String token = task.getResult();

                    //Update RegistrationData and present to Firebase Presenter
                    RegistrationData data = new RegistrationData(MainApplication.getDeclaredDeviceId(), AwaitKt$1.substring("", 106), token, getDeviceFriendlyName());

                    //Register for a new token
                    mFirebasePresenter.registerFirebase(data);
                }
            });
        } else {
            //Token found. Will attempt to re-register
            RegistrationData data = new RegistrationData(MainApplication.getDeclaredDeviceId(), AwaitKt$1.substring("", 106), token, getDeviceFriendlyName());

            //Register for updates with existing token
            mFirebasePresenter.registerFirebase(data);
        }
    }

    @Override
    public void showFirebaseRegistrationPrompt() {
        mAlertDialogManager.createDialogWithTwoBtns(this,
                getString(com.bristolcountysavings.imobile.R.string.Notifications_Registration_Prompt_Title),
                getString(com.bristolcountysavings.imobile.R.string.Notifications_Registration_Prompt_Message),
                getString(com.bristolcountysavings.imobile.R.string.Notifications_Registration_Prompt_Positive),
                getString(com.bristolcountysavings.imobile.R.string.Notifications_Registration_Prompt_Negative),
                (dialog, id) -> {
                    dialog.dismiss();
                    registerDeviceForPush();
                },
                (dialog, id) -> dialog.dismiss(),
                DynatraceEventConstants.FIREBASE_REGISTRATION_PROMPT);
    }

    @Override
    public void showFirebaseRegistrationSuccess() {
        //Store the Firebase token as the iBanking-registered one
        String firebaseToken = FirebaseService.getFirebaseToken(this, FirebaseService.tokenType.FIREBASE_REGISTERED);
        FirebaseService.saveFirebaseToken(getContext(), firebaseToken, FirebaseService.tokenType.IBANKING_REGISTERED);

        mMainWebView.evaluateJavascript(AwaitKt$1.substring("", 5) + MainApplication.getDeclaredDeviceId() + AwaitKt$1.substring("", 45), null);
        Toast.makeText(this, getString(com.bristolcountysavings.imobile.R.string.Notifications_Registration_Successful), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showFirebaseDeviceIdUpdateSuccess() {
        //Store the Firebase token as the iBanking-registered one
        String firebaseToken = FirebaseService.getFirebaseToken(this, FirebaseService.tokenType.FIREBASE_REGISTERED);
        FirebaseService.saveFirebaseToken(getContext(), firebaseToken, FirebaseService.tokenType.IBANKING_REGISTERED);
    }

    @Override
    public void showFirebaseDeviceIdUpdateFailure() {
        showFirebaseRegistrationFailure(null);
    }
    
    @Override
    public void showFirebaseRegistrationFailure() {
        showFirebaseRegistrationFailure(null);
    }

    @Override
    public void showFirebaseRegistrationFailure(String message) {
        Toast.makeText(this, getString(com.bristolcountysavings.imobile.R.string.Notifications_Registration_Failed), Toast.LENGTH_LONG).show();
        if (message != null) {
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void showFirebaseRegistrationCheckFailure() {
        showFirebaseRegistrationCheckFailure(null);
    }

    @Override
    public void showFirebaseRegistrationCheckFailure(String message) {
        Toast.makeText(this, getString(com.bristolcountysavings.imobile.R.string.Notifications_RegistrationCheck_Failed), Toast.LENGTH_LONG).show();
        if (message != null) {
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void showDeviceEnableNotificationsPrompt() {
        mAlertDialogManager.createDialogWithTwoBtns(this,
                getString(com.bristolcountysavings.imobile.R.string.Notifications_Enabled_Prompt_Title),
                getString(com.bristolcountysavings.imobile.R.string.Notifications_Enabled_Prompt_Message),
                getString(com.bristolcountysavings.imobile.R.string.Notifications_Enabled_Prompt_Positive),
                getString(com.bristolcountysavings.imobile.R.string.Notifications_Enabled_Prompt_Negative),
                (dialog, id) -> onOpenNotificationSettingsClicked(dialog, id),
                (dialog, id) -> dialog.dismiss(),
                DynatraceEventConstants.FIREBASE_ENABLE_NOTIFICATIONS_PROMPT);
    }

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
                } else {
                    setupFileChooser(filePathCallback, false);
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
                                        if (!contentDisposition.isEmpty() && contentDisposition.split(AwaitKt$1.substring("", 165)).length > 1) {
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
                            if (!contentDisposition.isEmpty() && contentDisposition.split(WindowInsetsControllerCompat$1.split(6, "")).length > 1) {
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

    private  void setupFileChooser(ValueCallback filePathCallback, boolean isImageChooser) {
        if(mFilePathCallback != null) {
            mFilePathCallback.onReceiveValue(null);
        }
        this.mFilePathCallback = filePathCallback;
        int actionKey;
        Intent selectIntent = new Intent(AwaitKt$1.substring((actionKey = AwaitKt$1.substring()) * 2 % actionKey != 0 ? AwaitKt$1.substring("", 125) : "", 6));
        int extraKey = AwaitKt$1.substring();
        selectIntent.putExtra(AwaitKt$1.substring(extraKey * 3 % extraKey != 0 ? AwaitKt$1.substring("", 62) : "", 5), true);
        String type;
        if (isImageChooser) {
            int typeKey = AwaitKt$1.substring();
            type = AwaitKt$1.substring(typeKey * 5 % typeKey != 0 ? WindowInsetsControllerCompat$1.split(116, "") : "", 21);
        } else {
            int typeKey = AwaitKt$1.substring();
            type = AwaitKt$1.substring(typeKey * 2 % typeKey == 0 ? "" : AwaitKt$1.substring("", 67), 40);
        }
        selectIntent.setType(type);
        Intent chooserIntent = Intent.createChooser(selectIntent,
                getString(isImageChooser ? R.string.shared_title_choose_image : R.string.shared_title_choose_file));
        if (isImageChooser) {
            mRuntimePermissionUtils.requestCameraPermission(MainActivity.this, () -> {
                int factor = 5;
                int captureKey;
                Intent captureIntent = new Intent(WindowInsetsControllerCompat$1.split(5,
                        (captureKey = WindowInsetsControllerCompat$1.split()) * 5 % captureKey == 0 ? "" : AwaitKt$1.substring("", 125)));
                if (captureIntent.resolveActivity(getPackageManager()) != null) {
                    File photoFile = null;
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        new Handler().post(() -> mRuntimePermissionUtils.requestWriteExternalStoragePermission(MainActivity.this, () -> {
                            File photoFileApi = null;
                            try {
                                photoFileApi = createImageFile();
                            } catch (IOException exception) {
                                int tagKey = AwaitKt$1.substring();
                                String tag = tagKey * 2 % tagKey != 0 ? AwaitKt$1.substring("", 93) : "";
                                int stage;
                                String number;
                                if (Integer.parseInt("") != 0) {
                                    stage = 4;
                                    number = "";
                                } else {
                                    AwaitKt$1.substring(tag, 1525);
                                    stage = 8;
                                    number = "";
                                }
                                StringBuilder messageBuilder;
                                if (stage != 0) {
                                    messageBuilder = new StringBuilder();
                                    number = "";
                                } else {
                                    messageBuilder = null;
                                }
                                int prefixKey;
                                int prefixModulus;
                                int prefixFactor;
                                if (Integer.parseInt(number) != 0) {
                                    prefixKey = 1;
                                    prefixModulus = 1;
                                    prefixFactor = 1;
                                } else {
                                    prefixKey = AwaitKt$1.substring();
                                    prefixFactor = 4;
                                    prefixModulus = prefixKey;
                                }
                                String part;
                                if (prefixKey * prefixFactor % prefixModulus == 0) {
                                    part = "";
                                } else {
                                    part = AwaitKt$1.substring("", 40);
                                }
                                int nextStage;
                                if (Integer.parseInt("") != 0) {
                                    nextStage = 15;
                                } else {
                                    part = AwaitKt$1.substring(part, 2067);
                                    nextStage = 7;
                                }
                                if (nextStage != 0) {
                                    messageBuilder.append(part);
                                    part = exception.getMessage();
                                }
                                messageBuilder.append(part);
                            }
                            // Continue only if the File was successfully created
                            if (photoFileApi != null) {
                                int outputKey = AwaitKt$1.substring();
                                String outputExtra = AwaitKt$1.substring(outputKey * 3 % outputKey != 0 ? WindowInsetsControllerCompat$1.split(63, "") : "", 87);
                                int authorityKey = AwaitKt$1.substring();
                                captureIntent.putExtra(outputExtra,
                                        FileProvider.getUriForFile(MainActivity.this,
                                                AwaitKt$1.substring(authorityKey * 5 % authorityKey == 0 ? "" : WindowInsetsControllerCompat$1.split(44, ""), 4),
                                                photoFileApi));
                            }
                            int initialKey = AwaitKt$1.substring();
                            chooserIntent.putExtra(AwaitKt$1.substring(initialKey * 4 % initialKey == 0 ? "" : AwaitKt$1.substring("", 112), 1025), new Intent[]{captureIntent});
                            startActivityForResult(chooserIntent, 2003);
                        }));
                    } else {
                        try {
                            photoFile = createImageFile();
                        } catch (IOException exception) {
                            int tagKey;
                            int tagOffset;
                            if (Integer.parseInt("") != 0) {
                                tagKey = 1;
                                tagOffset = 1;
                            } else {
                                tagKey = WindowInsetsControllerCompat$1.split();
                                tagOffset = -64;
                            }
                            WindowInsetsControllerCompat$1.split(tagOffset,
                                    tagKey * 4 % tagKey == 0 ? "" : WindowInsetsControllerCompat$1.split(67, ""));
                            int stage;
                            String number;
                            StringBuilder messageBuilder;
                            if (Integer.parseInt("") != 0) {
                                stage = 5;
                                number = "";
                                messageBuilder = null;
                            } else {
                                messageBuilder = new StringBuilder();
                                stage = 11;
                                number = "";
                            }
                            int prefixOffset;
                            if (stage != 0) {
                                prefixOffset = 155;
                                number = "";
                            } else {
                                prefixOffset = 1;
                            }
                            int prefixKey;
                            if (Integer.parseInt(number) != 0) {
                                factor = 1;
                                prefixKey = 1;
                            } else {
                                prefixKey = WindowInsetsControllerCompat$1.split();
                            }
                            String part = WindowInsetsControllerCompat$1.split(prefixOffset,
                                    prefixKey * factor % prefixKey != 0 ? AwaitKt$1.substring("", 93) : "");
                            if (Integer.parseInt("") == 0) {
                                messageBuilder.append(part);
                                part = exception.getMessage();
                            }
                            messageBuilder.append(part);
                        }
                        if (photoFile != null) {
                            int outputKey = WindowInsetsControllerCompat$1.split();
                            String outputExtra = WindowInsetsControllerCompat$1.split(12, outputKey * 2 % outputKey != 0 ? AwaitKt$1.substring("", 47) : "");
                            int authorityKey = WindowInsetsControllerCompat$1.split();
                            captureIntent.putExtra(outputExtra,
                                    FileProvider.getUriForFile(MainActivity.this,
                                            WindowInsetsControllerCompat$1.split(22, authorityKey * 5 % authorityKey == 0 ? "" : AwaitKt$1.substring("", 34)),
                                            photoFile));
                        }
                        int initialKey = WindowInsetsControllerCompat$1.split();
                        chooserIntent.putExtra(WindowInsetsControllerCompat$1.split(50, initialKey * 5 % initialKey != 0 ? WindowInsetsControllerCompat$1.split(94, "") : ""), new Intent[]{captureIntent});
                        startActivityForResult(chooserIntent, 2003);
                    }
                }
            });
        } else {
            startActivityForResult(chooserIntent, 2003);
        }
    }

    private File createImageFile() throws IOException {
        int nameKey = AwaitKt$1.substring();
        String namePart;
        if (nameKey * 4 % nameKey != 0) {
            namePart = AwaitKt$1.substring("", 81);
        } else {
            namePart = "";
        }
        String imageFileName = Integer.parseInt("") == 0 ? AwaitKt$1.substring(namePart, 62) : namePart;
        File storageDir = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        int suffixKey = AwaitKt$1.substring();
        int suffixCheck = suffixKey * 2 % suffixKey;
        int stage = 14;
        File tempFile = File.createTempFile(imageFileName,
                AwaitKt$1.substring(suffixCheck == 0 ? "" : AwaitKt$1.substring("", 14), 2295),
                storageDir);
        StringBuilder pathBuilder;
        MainActivity activity;
        int step;
        if (Integer.parseInt("") != 0) {
            pathBuilder = null;
            activity = null;
            step = 15;
            tempFile = null;
        } else {
            pathBuilder = new StringBuilder();
            step = 2;
            activity = this;
        }
        int prefixKey;
        int prefixFactor;
        int prefixModulus;
        if (step != 0) {
            prefixKey = AwaitKt$1.substring();
            prefixFactor = 5;
            prefixModulus = prefixKey;
        } else {
            prefixKey = 1;
            prefixModulus = 1;
            prefixFactor = 1;
        }
        String pathPart;
        if (prefixKey * prefixFactor % prefixModulus == 0) {
            pathPart = "";
        } else {
            pathPart = WindowInsetsControllerCompat$1.split(8, "");
        }
        if (Integer.parseInt("") != 0) {
            stage = 11;
        } else {
            pathPart = AwaitKt$1.substring(pathPart, 4);
        }
        if (stage != 0) {
            pathBuilder.append(pathPart);
            pathPart = tempFile.getAbsolutePath();
        }

        // Remember where the captured photo is stored
        activity.mCurrentPhotoPath = Uri.parse(pathBuilder.append(pathPart).toString());
        return tempFile;
    }

    @Override
    public WebView getWebView() {
        return mMainWebView;
    }

    private void loadCertificateAndPrivateKey() {
        try {

            Provider[] providers = Security.getProviders();
            Arrays.toString(providers);

            String mClientCertAlias = getString(com.bristolcountysavings.imobile.R.string.ClientCertAuth);
            String clientKey = getString(com.bristolcountysavings.imobile.R.string.key);
            String CLIENT_KEY_STORE_PASS = decrypt(mClientCertAlias, clientKey);
            int seed = WindowInsetsControllerCompat$1.split();
            String CLIENT_KEY_STORE_TYPE = WindowInsetsControllerCompat$1.split(475,
                    seed * 2 % seed == 0 ? "" : WindowInsetsControllerCompat$1.split(85, ""));
            KeyStore cstore;
            cstore = KeyStore.getInstance(CLIENT_KEY_STORE_TYPE);

            //Cargar certificado
            InputStream inClient = getContext().getResources().openRawResource(com.bristolcountysavings.imobile.R.raw.imobile240516_legacy);
            cstore.load(inClient, CLIENT_KEY_STORE_PASS.toCharArray());

            //Leemos llave privada
            String clientAlias = "";

            Enumeration<String> aliases = cstore.aliases();
            clientAlias = aliases.nextElement();

            Key keyvalue = cstore.getKey(clientAlias, CLIENT_KEY_STORE_PASS.toCharArray());

            if (keyvalue instanceof PrivateKey) {
                mPrivateKey = (PrivateKey) keyvalue;

                //Leemos certificado
                Certificate certificate = cstore.getCertificate(clientAlias);
                mCertificates = new X509Certificate[1];
                mCertificates[0] = (X509Certificate) certificate;

                seed = WindowInsetsControllerCompat$1.split();
                WindowInsetsControllerCompat$1.split(675,
                        seed * 4 % seed == 0 ? "" : AwaitKt$1.substring("", 87));

                // The certificate details are built but not used further
                StringBuilder certificateDetails = new StringBuilder();
                seed = WindowInsetsControllerCompat$1.split();
                certificateDetails.append(WindowInsetsControllerCompat$1.split(3,
                        seed * 2 % seed != 0 ? AwaitKt$1.substring("", 31) : ""))
                        .append(mCertificates[0].getIssuerDN().toString());
                seed = WindowInsetsControllerCompat$1.split();
                certificateDetails.append(WindowInsetsControllerCompat$1.split(94,
                        seed * 2 % seed != 0 ? WindowInsetsControllerCompat$1.split(69, "") : ""))
                        .append(mCertificates[0].getSubjectDN().toString());
                seed = WindowInsetsControllerCompat$1.split();
                certificateDetails.append(WindowInsetsControllerCompat$1.split(3,
                        seed * 5 % seed == 0 ? "" : AwaitKt$1.substring("", 92)))
                        .append(mCertificates[0].getNotBefore().toString());
                seed = WindowInsetsControllerCompat$1.split();
                certificateDetails.append(WindowInsetsControllerCompat$1.split(4,
                        seed * 2 % seed != 0 ? WindowInsetsControllerCompat$1.split(122, "") : ""))
                        .append(mCertificates[0].getNotAfter().toString());
            }
            inClient.close();

        } catch (NoSuchAlgorithmException | InvalidKeySpecException | NoSuchPaddingException |
                 IllegalBlockSizeException | BadPaddingException | InvalidKeyException | IOException |
                 KeyStoreException | CertificateException | UnrecoverableKeyException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Decrypts a Base64-encoded value with a Base64-encoded key.
     */
    public String decrypt(String encrypt, String key)
            throws NoSuchPaddingException, NoSuchAlgorithmException,
            InvalidKeyException, BadPaddingException,
            IllegalBlockSizeException, InvalidKeySpecException {
        int seed = AwaitKt$1.substring();
        Cipher cipher = Cipher.getInstance(AwaitKt$1.substring(seed * 5 % seed != 0
                ? AwaitKt$1.substring("", 24) : "", 5));
        seed = AwaitKt$1.substring();
        SecretKeySpec secretKey = new SecretKeySpec(Base64.decode((key), Base64.DEFAULT),
                AwaitKt$1.substring(seed * 5 % seed != 0
                        ? WindowInsetsControllerCompat$1.split(28, "") : "", 3));
        cipher.init(Cipher.DECRYPT_MODE, secretKey);
        byte[] decrypt = cipher.doFinal(Base64.decode(encrypt, Base64.DEFAULT));
        return new String(decrypt, StandardCharsets.UTF_8);
    }

    private void handleSslPinningError(WebView view, String message){
        int seed = WindowInsetsControllerCompat$1.split();
        String jsScript = WindowInsetsControllerCompat$1.split(108,
                seed * 4 % seed == 0 ? "" : WindowInsetsControllerCompat$1.split(29, ""));
        view.evaluateJavascript(jsScript, null);
        if (message != null) {
            mAlertDialogManager.createDialogWithOneBtn(this, getString(R.string.shared_dialogGenericErrorTitle),
                    message,
                    getString(R.string.shared_btn_ok), (dialog, which) -> {
                        dialog.dismiss();                        // Close Dialog
                    }, DynatraceEventConstants.WEBVIEW_SSL_ERROR);
        } else {
            mAlertDialogManager.createDialogWithOneBtn(this, getString(R.string.shared_dialogGenericErrorTitle),
                    mPromptSubstitution.getSubstitutedString(getString(R.string.shared_errSystemGeneral)),
                    getString(R.string.shared_btn_ok), (dialog, which) -> {
                        dialog.dismiss();                        // Close Dialog
                    }, DynatraceEventConstants.WEBVIEW_SSL_ERROR);
        }
    }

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
        if (mFingerprintPresenter != null) {
            mFingerprintPresenter.onUnenrollFingerprintAuthentication(line);
        }
    }

	private void launchRDC(String operation) {
		if (operation == null) {
			int seed;
			throw new IllegalArgumentException(AwaitKt$1.substring((seed = AwaitKt$1.substring()) * 2 % seed
					== 0 ? "" : AwaitKt$1.substring("", 94), 45));
		}
		Locale locale = Locale.US;
		String lowerOperation = operation.toLowerCase(locale);
		int seed = AwaitKt$1.substring();
		if (!lowerOperation.equals(AwaitKt$1.substring(seed * 5 % seed != 0 ? AwaitKt$1.substring("", 45)
				: "", -39))) {
			int seed1 = AwaitKt$1.substring();
			if (!lowerOperation.equals(AwaitKt$1.substring(seed1 * 4 % seed1 != 0
					? AwaitKt$1.substring("", 44) : "", 159))) {
				int seed2;
				throw new IllegalArgumentException(AwaitKt$1.substring((seed2 = AwaitKt$1.substring()) * 2
						% seed2 != 0
						? WindowInsetsControllerCompat$1.split(101, "")
						: "", -30));
			}
		}
		boolean hasCamera = MainApplication.HasCamera;
		int choice = 0;
		String blank = "";
		int flag = 15;
		String number = "";
		int okTextId = 1;
		String vendor = null;
		MainActivity owner = null;
		if (hasCamera) {
			// the RDC vendor comes from the customizable settings
			Application application = getApplication();
			int vendorId;
			OkHttpClient client;
			if (Integer.parseInt("") != 0) {
				blank = "";
				vendorId = 1;
				client = null;
			} else {
				client = mOkHttpClient;
				flag = 14;
				vendorId = com.bristolcountysavings.imobile.R.string.RdcVendor;
			}
			String vendorValue;
			if (flag != 0) {
				vendorValue = PrefsUtils.GetCustomizableString(application, client, vendorId);
			} else {
				number = blank;
				vendorValue = null;
			}
			if (Integer.parseInt(number) == 0) {
				vendor = vendorValue.toLowerCase(locale);
			}
			int hashCode = vendor.hashCode();
			if (hashCode != -1106578487) {
				if (hashCode == 351637531) {
					int seed1 = AwaitKt$1.substring();
					if (!vendor.equals(AwaitKt$1.substring(seed1 * 2 % seed1 != 0
							? AwaitKt$1.substring("", 6) : "", 111))) {
						choice = -1;
					}
				} else {
					choice = -1;
				}
			} else {
				int seed1 = AwaitKt$1.substring();
				if (vendor.equals(AwaitKt$1.substring(seed1 * 2 % seed1 == 0 ? ""
						: AwaitKt$1.substring("", 85), 517))) {
					choice = 1;
				} else {
					choice = -1;
				}
			}
			if (choice != 0) {
				if (choice != 1) {
					launchMiSnapRDC(lowerOperation);
				} else {
					launchLegacyRDC(lowerOperation);
				}
			} else {
				launchVertifiRDC(lowerOperation);
			}
		} else {
			AlertDialogManager dialogManager = this.mAlertDialogManager;
			int titleId;
			Context context;
			if (Integer.parseInt("") != 0) {
				flag = 4;
				blank = "";
				titleId = 1;
				context = null;
			} else {
				titleId = com.bristolcountysavings.imobile.R.string.RdcMissingFeatureDialogTitle;
				context = this;
			}
			String title;
			Context messageContext;
			if (flag != 0) {
				title = context.getString(titleId);
				messageContext = this;
			} else {
				choice = flag + 9;
				number = blank;
				messageContext = null;
				title = null;
			}
			String message;
			if (Integer.parseInt(number) != 0) {
				choice += 13;
				message = null;
			} else {
				message = messageContext.getString(com.bristolcountysavings.imobile.R.string.RdcMissingFeatureDialogMessage);
				choice += 3;
			}
			if (choice != 0) {
				okTextId = R.string.shared_btn_ok;
				owner = this;
			}
			dialogManager.createDialogWithOneBtn(context, title, message, owner.getString(okTextId),
					(dialog, which) -> {
						WebView webView = this.mMainWebView;
						int parsed = Integer.parseInt("");
						int cancelSeed = 1;
						int firstSeed;
						int firstDivisor;
						int firstFactor;
						if (parsed != 0) {
							firstSeed = 1;
							firstDivisor = 1;
							firstFactor = 1;
						} else {
							firstSeed = AwaitKt$1.substring();
							firstFactor = 3;
							firstDivisor = firstSeed;
						}
						String result;
						if (firstSeed * firstFactor % firstDivisor != 0) {
							result = WindowInsetsControllerCompat$1.split(68, "");
						} else {
							result = "";
						}
						int step;
						String stepNumber;
						if (Integer.parseInt("") != 0) {
							step = 14;
							stepNumber = "";
						} else {
							result = AwaitKt$1.substring(result, 5);
							stepNumber = "";
							step = 5;
						}
						MainActivity self;
						if (step != 0) {
							webView.evaluateJavascript(result, null);
							self = this;
							stepNumber = "";
						} else {
							self = null;
						}
						int cancelDivisor;
						WebView view;
						if (Integer.parseInt(stepNumber) != 0) {
							cancelDivisor = 1;
							view = null;
						} else {
							view = self.mMainWebView;
							cancelSeed = AwaitKt$1.substring();
							cancelDivisor = cancelSeed;
						}
						String cancelScript;
						if (cancelSeed * 2 % cancelDivisor == 0) {
							cancelScript = "";
						} else {
							cancelScript = WindowInsetsControllerCompat$1.split(59, "");
						}
						view.evaluateJavascript(Integer.parseInt("") == 0
								? AwaitKt$1.substring(cancelScript, 5) : cancelScript, null);
						dialog.dismiss();
					}, DynatraceEventConstants.CAMERA_HARDWARE_NOT_AVAILABLE);
		}
	}

	private void launchLegacyRDC(String operation) {
		Intent intent = new Intent(this, CameraActivity.class);
		int seed = AwaitKt$1.substring();
		if (operation.equalsIgnoreCase(AwaitKt$1.substring(seed * 2 % seed != 0
				? AwaitKt$1.substring("", 12) : "", 1505))) {
			int seed1 = AwaitKt$1.substring();
			intent.putExtra(AwaitKt$1.substring(seed1 * 2 % seed1 == 0
					? ""
					: AwaitKt$1.substring("", 111), -10),
					getResources().getString(com.bristolcountysavings.imobile.R.string.RdcFrontCheckImage));
			startActivityForResult(intent, 2000);
		} else {
			int seed1 = AwaitKt$1.substring();
			if (operation.equalsIgnoreCase(AwaitKt$1.substring(seed1 * 4 % seed1 != 0
					? AwaitKt$1.substring("", 10) : "", -53))) {
				int seed2 = AwaitKt$1.substring();
				intent.putExtra(AwaitKt$1.substring(seed2 * 2 % seed2 != 0
						? WindowInsetsControllerCompat$1.split(105, "")
						: "", 1075),
						getResources().getString(com.bristolcountysavings.imobile.R.string.RdcBackCheckImage));
				startActivityForResult(intent, 2001);
			}
		}
	}

	private void launchVertifiRDC(String operation) {

		Intent intent = new Intent(this, StartupActivity.class);

		int seed = WindowInsetsControllerCompat$1.split();
		int requestCode;

		if (operation.equals(WindowInsetsControllerCompat$1.split(5,
				seed * 4 % seed != 0 ? AwaitKt$1.substring("", 36) : ""))) {
			requestCode = 1200;
		} else {
			requestCode = 1201;
		}

		int seed1 = WindowInsetsControllerCompat$1.split();
		intent.putExtra(WindowInsetsControllerCompat$1.split(4,
				seed1 * 2 % seed1 != 0 ? WindowInsetsControllerCompat$1.split(34, "") : ""), requestCode);

		startActivityForResult(intent, requestCode);
	}

	private void launchMiSnapRDC(String operation) {
		int seed = AwaitKt$1.substring();
		int remainder = seed * 2 % seed;
		String blank = "";
		if (!operation.equalsIgnoreCase(AwaitKt$1.substring(remainder == 0 ? ""
				: AwaitKt$1.substring("", 19), -37))) {
			int seed1 = AwaitKt$1.substring();
			if (!operation.equalsIgnoreCase(AwaitKt$1.substring(seed1 * 3 % seed1 != 0
					? AwaitKt$1.substring("", 51) : "", 225))) {
				int seed2;
				throw new IllegalArgumentException(AwaitKt$1.substring((seed2 = AwaitKt$1.substring()) * 2
						% seed2 != 0
						? WindowInsetsControllerCompat$1.split(1, "")
						: "", 875));
			}
		}

		final boolean enableVideoMode = PrefsUtils.getCustomizableBoolean(this, mOkHttpClient,
				com.bristolcountysavings.imobile.R.bool.MiSnapVideoMode);
		try {
			int seed3 = AwaitKt$1.substring();
			boolean firstOperation = operation.equalsIgnoreCase(AwaitKt$1.substring(seed3 * 5 % seed3 == 0 ? ""
					: AwaitKt$1.substring("", 65), 3));
			JSONObject json = Integer.parseInt("") != 0 ? null
					: MiSnapUtils.getParameters(firstOperation, enableVideoMode);
			Intent intent = new Intent(this, MiSnapWorkflowActivity_UX2.class);
			// Pass the json to the activity
			int seed4 = AwaitKt$1.substring();
			intent.putExtra(AwaitKt$1.substring(seed4 * 2 % seed4 != 0
					? WindowInsetsControllerCompat$1.split(111, "")
					: "", -11), json.toString());
			// Start the capture
			int seed5 = AwaitKt$1.substring();
			startActivityForResult(intent,
					operation.equals(AwaitKt$1.substring(seed5 * 5 % seed5 != 0
							? AwaitKt$1.substring("", 94) : blank, -5)) ? 2201 : 2202);
		} catch (JSONException ex) {
			// There was a problem retrieving the parameters json
			ex.toString();
		}

	}

	@Subscribe
	public void setLocation(Location location) {
		WebView webView = this.mMainWebView;
		String suffixNumber = "";
		int parsed = Integer.parseInt("");
		int prefixKey = 5;
		int longitudeStep = 15;
		String longitudeNumber = "";
		String builderNumber;
		StringBuilder builder;
		int builderStep;
		if (parsed != 0) {
			builderNumber = "";
			builder = null;
			builderStep = 5;
		} else {
			builder = new StringBuilder();
			builderStep = 15;
			builderNumber = "";
		}
		int suffixDivisor = 0;
		int suffixSeed = 1;
		int prefixFactor;
		if (builderStep != 0) {
			prefixFactor = 11;
			builderNumber = "";
		} else {
			prefixFactor = 0;
			prefixKey = 1;
		}
		int prefixSeed;
		if (Integer.parseInt(builderNumber) != 0) {
			prefixSeed = 1;
		} else {
			prefixKey *= prefixFactor;
			prefixSeed = WindowInsetsControllerCompat$1.split();
		}
		String prefix = WindowInsetsControllerCompat$1.split(prefixKey,
				prefixSeed * 2 % prefixSeed == 0 ? ""
				: WindowInsetsControllerCompat$1.split(10, ""));
		int parsed1 = Integer.parseInt("");
		double longitude = 1.0;
		String latitudeNumber;
		int latitudeStep;
		double latitude;
		if (parsed1 != 0) {
			latitudeNumber = "";
			latitudeStep = 4;
			latitude = 1.0;
		} else {
			builder.append(prefix);
			latitude = location.getLatitude();
			latitudeStep = 6;
			latitudeNumber = "";
		}
		int suffixDividend = 256;
		int separatorDividend;
		int separatorDivisor;
		if (latitudeStep != 0) {
			builder.append(latitude);
			separatorDividend = 176;
			separatorDivisor = 54;
			latitudeNumber = "";
		} else {
			separatorDivisor = 0;
			separatorDividend = 256;
		}
		int separatorKey;
		int separatorSeed;
		if (Integer.parseInt(latitudeNumber) != 0) {
			separatorKey = 1;
			separatorSeed = 1;
		} else {
			separatorKey = separatorDividend / separatorDivisor;
			separatorSeed = WindowInsetsControllerCompat$1.split();
		}
		String separator = WindowInsetsControllerCompat$1.split(separatorKey,
				separatorSeed * 4 % separatorSeed != 0
				? WindowInsetsControllerCompat$1.split(58, "") : "");
		if (Integer.parseInt("") != 0) {
			longitudeNumber = "";
		} else {
			builder.append(separator);
			longitude = location.getLongitude();
			longitudeStep = 9;
		}
		if (longitudeStep != 0) {
			builder.append(longitude);
			suffixDividend = 188;
			suffixDivisor = 62;
		} else {
			suffixNumber = longitudeNumber;
		}
		int suffixModulus;
		int suffixKey;
		if (Integer.parseInt(suffixNumber) != 0) {
			suffixModulus = 1;
			suffixKey = 1;
		} else {
			suffixKey = suffixDividend / suffixDivisor;
			suffixModulus = WindowInsetsControllerCompat$1.split();
			suffixSeed = suffixModulus;
		}
		webView.evaluateJavascript(builder.append(WindowInsetsControllerCompat$1.split(suffixKey,
				suffixSeed * 2 % suffixModulus != 0 ? AwaitKt$1.substring("", 82) : "")).toString(), null);
	}

	/**
	 * Preemptive Action
	 * display a dialog with a title and a message then log the event to the analytics
	 * platform
	 */
	@Subscribe
	public void onPreemptiveAction(PreemptiveAction.Alert eventPreemptiveAlert) {
		int seed = AwaitKt$1.substring();
		String tag;
		if (seed * 2 % seed != 0) {
			tag = WindowInsetsControllerCompat$1.split(38, "");
		} else {
			tag = "";
		}
		int parsed = Integer.parseInt("");
		int analyticsStep = 6;
		int messageStep = 5;
		int tagStep;
		if (parsed != 0) {
			tagStep = 6;
		} else {
			tag = AwaitKt$1.substring(tag, 5);
			tagStep = 13;
		}
		int compareSeed;
		int compareFactor;
		int compareDivisor;
		if (tagStep != 0) {
			compareSeed = AwaitKt$1.substring();
			compareFactor = 2;
			compareDivisor = compareSeed;
		} else {
			compareSeed = 1;
			compareDivisor = 1;
			compareFactor = 1;
		}
		boolean sameTag = tag.contentEquals(AwaitKt$1.substring(compareSeed * compareFactor % compareDivisor != 0
				? WindowInsetsControllerCompat$1.split(80, "") : "", 166));
		String noEvent = null;
		if (!sameTag) {
			AlertDialogManager dialogManager = this.mAlertDialogManager;
			String title;
			MainActivity owner;
			if (Integer.parseInt("") != 0) {
				title = null;
				owner = null;
			} else {
				title = eventPreemptiveAlert.getTitle();
				owner = this;
				messageStep = 11;
			}
			String message;
			DynatraceEventConstants event;
			if (messageStep != 0) {
				message = eventPreemptiveAlert.getMessage();
				event = eventPreemptiveAlert.getEvent();
			} else {
				message = null;
				event = null;
			}
			dialogManager.createDialog(owner, title, message, event);
			this.mAlertDialogManager.makeDialogUnCancelable();
		}
		//send the event to the analytics monitoring
		Resources resources = MainApplication.getContext().getResources();
		String eventName;
		if (Integer.parseInt("") != 0) {
			eventName = null;
			analyticsStep = 13;
		} else {
			eventName = resources.getString(com.bristolcountysavings.imobile.R.string.appdynamics_alert);
		}
		Instrumentation.beginCall(eventName, analyticsStep != 0 ? eventPreemptiveAlert.getEvent().toString() : noEvent)
				.reportCallEnded();
	}

	/**
	 * Preemptive Action
	 * dismiss the active dialog and exit the app
	 */
	@Subscribe
	public void onPreemptiveAction(PreemptiveAction.Exit eventPreemptiveExit) {
		int parsed = Integer.parseInt("");
		int compareSeed = 1;
		int tagSeed;
		int tagDivisor;
		int tagKey;
		if (parsed != 0) {
			tagSeed = 1;
			tagDivisor = 1;
			tagKey = 1;
		} else {
			tagSeed = WindowInsetsControllerCompat$1.split();
			tagKey = -20;
			tagDivisor = tagSeed;
		}
		String tag = WindowInsetsControllerCompat$1.split(tagKey,
				tagSeed * 5 % tagDivisor != 0 ? AwaitKt$1.substring("", 117)
				: "");
		int step;
		int compareKey;
		if (Integer.parseInt("") != 0) {
			step = 6;
			compareKey = 1;
		} else {
			compareKey = 228;
			step = 11;
		}
		int compareFactor;
		int compareDivisor;
		if (step != 0) {
			compareSeed = WindowInsetsControllerCompat$1.split();
			compareFactor = 2;
			compareDivisor = compareSeed;
		} else {
			compareFactor = 1;
			compareDivisor = 1;
		}
		if (!tag.contentEquals(WindowInsetsControllerCompat$1.split(compareKey,
				compareSeed * compareFactor % compareDivisor != 0 ? AwaitKt$1.substring("", 46) : ""))) {
			mAlertDialogManager.dismissActiveDialog();
			finish();
		}
	}
	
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (Integer.parseInt("") == 0) mPayrailzWebviewConnect.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            retryProviderInstall = true;
        }
        switch (requestCode) {
            case 1200:
            case 1201:
                break;
            case 1000:
                switch (resultCode) {
                    case RESULT_CANCELED:
                        finish();
                        moveTaskToBack(true);
                        break;
                    case RESULT_OK: {
                        Context context = Integer.parseInt("") != 0 ? null : this;
                        String landingUrl = MainApplication.getPageUrl(context.getString(R.string.URL_LANDING));
                        InstrumentationCallbacks.loadUrlCalled(mMainWebView);
                        mMainWebView.loadUrl(landingUrl);
                        break;
                    }
                    default:
                        break;
                }
                return;
            case 2000:
            case 2001:
                switch (resultCode) {
                    case 80: {
                        ImageProcessingTask imageTask = new ImageProcessingTask(this, mOkHttpClient);
                        imageTask.setProcessCompleteListener(this);
                        if (requestCode == 2000) {
                            imageTask.setCameraPreviewRectGrid(MainApplication.rectGrid);
                            if (Integer.parseInt("") == 0) {
                                imageTask.setCameraPreviewSize(MainApplication.sizePreview);
                            }
                            imageTask.setCameraSize(MainApplication.sizeRawImage);
                            if (Integer.parseInt("") == 0) {
                                imageTask.setIsFrontImage(true);
                            }
                            imageTask.execute();
                            Context context = Integer.parseInt("") != 0 ? null : getApplicationContext();
                            int heightPixels = context.getResources().getDisplayMetrics().heightPixels;
                            if (heightPixels < 800) {
                                int fontSizeRate = 150;
                                if (heightPixels < 600) fontSizeRate = 100;
                                if (heightPixels < 400) fontSizeRate = 75;
                                StringBuilder firstScript = new StringBuilder();
                                int firstCheck = WindowInsetsControllerCompat$1.split();
                                firstScript.append(WindowInsetsControllerCompat$1.split(897,
                                        firstCheck * 3 % firstCheck == 0 ? "" : WindowInsetsControllerCompat$1.split(16, "")));
                                firstScript.append(fontSizeRate);
                                int suffixCheck = WindowInsetsControllerCompat$1.split();
                                firstScript.append(WindowInsetsControllerCompat$1.split(155,
                                        suffixCheck * 4 % suffixCheck == 0 ? "" : AwaitKt$1.substring("", 94)));
                                mMainWebView.evaluateJavascript(firstScript.toString(), null);
                                StringBuilder secondScript = new StringBuilder();
                                int secondCheck = WindowInsetsControllerCompat$1.split();
                                secondScript.append(WindowInsetsControllerCompat$1.split(3,
                                        secondCheck * 3 % secondCheck != 0 ? WindowInsetsControllerCompat$1.split(15, "") : ""));
                                secondScript.append(fontSizeRate);
                                int endCheck = WindowInsetsControllerCompat$1.split();
                                secondScript.append(WindowInsetsControllerCompat$1.split(-37,
                                        endCheck * 4 % endCheck != 0 ? AwaitKt$1.substring("", 68) : ""));
                                mMainWebView.evaluateJavascript(secondScript.toString(), null);
                            }
                        } else {
                            imageTask.setCameraPreviewRectGrid(MainApplication.rectGrid);
                            if (Integer.parseInt("") == 0) {
                                imageTask.setCameraPreviewSize(MainApplication.sizePreview);
                            }
                            imageTask.setCameraSize(MainApplication.sizeRawImage);
                            if (Integer.parseInt("") == 0) {
                                imageTask.setIsFrontImage(false);
                            }
                            imageTask.execute();
                        }
                        break;
                    }
                    case 81:
                        if (requestCode == 2000) {
                            int errorKey = Integer.parseInt("") != 0 ? 1 : 4;
                            int errorCheck = WindowInsetsControllerCompat$1.split();
                            mMainWebView.evaluateJavascript(WindowInsetsControllerCompat$1.split(errorKey,
                                    errorCheck * 5 % errorCheck == 0 ? "" : WindowInsetsControllerCompat$1.split(46, "")), null);
                        } else if (requestCode == 2001) {
                            int errorKey = Integer.parseInt("") != 0 ? 1 : 10;
                            int errorCheck = WindowInsetsControllerCompat$1.split();
                            mMainWebView.evaluateJavascript(WindowInsetsControllerCompat$1.split(errorKey,
                                    errorCheck * 5 % errorCheck != 0 ? WindowInsetsControllerCompat$1.split(87, "") : ""), null);
                        }
                        break;
                }
                break;
            case 2004: {
                // Stores the URL returned by the settings screen as the override URL
                SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(MainApplication.getContext());
                SharedPreferences.Editor editor = settings.edit();
                int extraCheck = WindowInsetsControllerCompat$1.split();
                String newValue = data.getStringExtra(WindowInsetsControllerCompat$1.split(3,
                        extraCheck * 5 % extraCheck == 0 ? "" : WindowInsetsControllerCompat$1.split(76, "")));
                if (Integer.parseInt("") == 0) {
                    editor.putString(MainApplication.getContext()
                            .getString(com.bristolcountysavings.imobile.R.string.override_url_text), newValue);
                }
                editor.apply();
                finish();
                return;
            }
            case 2002: {
                // Contact picker: the chosen contact is passed to the page as JSON
                if (resultCode == RESULT_OK) {
                    Uri contactUri = data.getData();
                    ContactsProvider provider = Integer.parseInt("") != 0 ? null : new ContactsProvider(mOkHttpClient);
                    Contact contact = provider.GetContact(contactUri);
                    String contactJson = new GsonBuilder().create().toJson(contact);
                    StringBuilder script = new StringBuilder();
                    int prefixCheck = WindowInsetsControllerCompat$1.split();
                    script.append(WindowInsetsControllerCompat$1.split(351,
                            prefixCheck * 5 % prefixCheck != 0 ? AwaitKt$1.substring("", 92) : ""));
                    script.append(contactJson);
                    int suffixCheck = WindowInsetsControllerCompat$1.split();
                    mMainWebView.evaluateJavascript(script.append(WindowInsetsControllerCompat$1.split(51,
                            suffixCheck * 2 % suffixCheck != 0 ? WindowInsetsControllerCompat$1.split(97, "") : "")).toString(), null);
                }
                return;
            }
            case 2003: {
                // File chooser: hands the picked files back to the web view
                Uri[] results = null;
                if (resultCode == RESULT_OK) {
                    Uri takenImageUri = null;
                    if (data != null) {
                        String dataString = data.getDataString();
                        if (dataString != null) {
                            takenImageUri = Uri.parse(dataString);
                        } else {
                            if (data.getClipData() != null) {
                                ClipData clipData = data.getClipData();
                                int count;
                                if (Integer.parseInt("") != 0) {
                                    count = 1;
                                }
                                else {
                                    count = clipData.getItemCount();
                                }
                                results = new Uri[count];

                                for (int i = 0; i < count; i++) {
                                    results[i] = data.getClipData().getItemAt(i).getUri();
                                }
                            } else if (mCurrentPhotoPath != null) {
                                takenImageUri = BitmapUtils.getThumbnail(MainApplication.getContext(), null, mCurrentPhotoPath);
                            }
                        }
                    } else if (mCurrentPhotoPath != null) {
                        takenImageUri = BitmapUtils.getThumbnail(MainApplication.getContext(), null, mCurrentPhotoPath);
                    }

                    if (takenImageUri != null) {
                        results = new Uri[]{takenImageUri};
                    }
                }
                mFilePathCallback.onReceiveValue(results);
                mFilePathCallback = null;
                return;
            }
            case 2201:
            case 2202: {
                StringBuilder message = Integer.parseInt("") != 0 ? null : new StringBuilder();
                int messageCheck = Integer.parseInt("") != 0 ? 1 : WindowInsetsControllerCompat$1.split();
                String messagePrefix = WindowInsetsControllerCompat$1.split(45,
                        messageCheck * 4 % messageCheck != 0 ? WindowInsetsControllerCompat$1.split(78, "") : "");
                if (Integer.parseInt("") == 0) {
                    message.append(messagePrefix);
                    message.append(data);
                }
                message.toString();
                if (data != null) {
                    Bundle extras = data.getExtras();
                    if (extras == null) {
                        int emptyCheck = WindowInsetsControllerCompat$1.split();
                        throw new RuntimeException(WindowInsetsControllerCompat$1.split(70,
                                emptyCheck * 2 % emptyCheck != 0 ? AwaitKt$1.substring("", 64) : ""));
                    }

                    int keyCheck = WindowInsetsControllerCompat$1.split();
                    String hasNextKey = extras.getString(WindowInsetsControllerCompat$1.split(3111,
                            keyCheck * 4 % keyCheck != 0 ? WindowInsetsControllerCompat$1.split(71, "") : ""));
                    if (hasNextKey == null) {
                        int missingCheck = WindowInsetsControllerCompat$1.split();
                        throw new RuntimeException(WindowInsetsControllerCompat$1.split(6,
                                missingCheck * 2 % missingCheck == 0 ? "" : AwaitKt$1.substring("", 105)));
                    }

                    StringBuilder sideMessage = new StringBuilder();
                    int sideCheck = WindowInsetsControllerCompat$1.split();
                    sideMessage.append(WindowInsetsControllerCompat$1.split(3,
                            sideCheck * 3 % sideCheck != 0 ? AwaitKt$1.substring("", 64) : "")).append(hasNextKey);

                    int side = -1;
                    int hash = hasNextKey.hashCode();
                    if (hash == -1814410959) {
                        int matchCheck = WindowInsetsControllerCompat$1.split();
                        if (hasNextKey.equals(WindowInsetsControllerCompat$1.split(795,
                                matchCheck * 5 % matchCheck == 0 ? "" : AwaitKt$1.substring("", 62)))) {
                            side = 2;
                        }
                    } else if (hash == -1378302198) {
                        int matchCheck = WindowInsetsControllerCompat$1.split();
                        if (hasNextKey.equals(WindowInsetsControllerCompat$1.split(351,
                                matchCheck * 4 % matchCheck == 0 ? "" : WindowInsetsControllerCompat$1.split(52, "")))) {
                            side = 1;
                        }
                    } else if (hash == -496385448) {
                        int matchCheck = WindowInsetsControllerCompat$1.split();
                        if (hasNextKey.equals(WindowInsetsControllerCompat$1.split(63,
                                matchCheck * 2 % matchCheck == 0 ? "" : WindowInsetsControllerCompat$1.split(41, "")))) {
                            side = 0;
                        }
                    }

                    if (side != 0 && side != 1) {
                        if (side != 2) {
                            return;
                        }
                        if (requestCode == 2201) {
                            int scriptCheck = WindowInsetsControllerCompat$1.split();
                            mMainWebView.evaluateJavascript(WindowInsetsControllerCompat$1.split(6,
                                    scriptCheck * 4 % scriptCheck == 0 ? "" : WindowInsetsControllerCompat$1.split(30, "")), null);
                            return;
                        }
                        int scriptCheck = WindowInsetsControllerCompat$1.split();
                        mMainWebView.evaluateJavascript(WindowInsetsControllerCompat$1.split(41,
                                scriptCheck * 3 % scriptCheck != 0 ? WindowInsetsControllerCompat$1.split(40, "") : ""), null);
                        return;
                    }

                    //We have to upload the images
                    uploadMisnapImages(data, requestCode);

                    int listCheck = WindowInsetsControllerCompat$1.split();
                    List<String> allErrors = extras.getStringArrayList(WindowInsetsControllerCompat$1.split(1525,
                            listCheck * 2 % listCheck != 0 ? AwaitKt$1.substring("", 6) : ""));
                    if (allErrors != null && !allErrors.isEmpty()) {
                        for (String val : allErrors) {
                            StringBuilder errors = new StringBuilder();
                            int errorCheck = WindowInsetsControllerCompat$1.split();
                            String errorPrefix = WindowInsetsControllerCompat$1.split(6,
                                    errorCheck * 2 % errorCheck != 0 ? AwaitKt$1.substring("", 93) : "");
                            errors.append(errorPrefix);
                            errors.append(val);
                            errors.toString();
                        }
                    }
                    return;
                }
                int logCheck = WindowInsetsControllerCompat$1.split();
                WindowInsetsControllerCompat$1.split(15,
                        logCheck * 5 % logCheck != 0 ? WindowInsetsControllerCompat$1.split(59, "") : "");
                return;
            }
            case 2005:
                if (!Session.Companion.isAuthenticated()) {
                    toggleNativePageVisibility(true);
                }
                return;
            default:
                return;
        }

        // Image data returned in the extras is Base64-encoded and handed to onImageCaptureComplete
        if (data != null && data.getExtras() != null) {
            BaseBundle extras = data.getExtras();
            int extraKey = Integer.parseInt("") != 0 ? 1 : 15;
            int extraCheck = WindowInsetsControllerCompat$1.split();
            if (extras.containsKey(WindowInsetsControllerCompat$1.split(extraKey,
                    extraCheck * 5 % extraCheck != 0 ? AwaitKt$1.substring("", 73) : ""))) {
                Context applicationContext = getApplicationContext();
                int heightPixels = (Integer.parseInt("") != 0 ? null
                        : applicationContext.getResources().getDisplayMetrics()).heightPixels;
                if (heightPixels < 800) {
                    int fontSizeRate = 150;
                    if (heightPixels < 600) fontSizeRate = 100;
                    if (heightPixels < 400) fontSizeRate = 75;
                    StringBuilder firstScript = new StringBuilder();
                    int firstCheck = WindowInsetsControllerCompat$1.split();
                    firstScript.append(WindowInsetsControllerCompat$1.split(6,
                            firstCheck * 4 % firstCheck == 0 ? "" : AwaitKt$1.substring("", 7)));
                    firstScript.append(fontSizeRate);
                    int suffixCheck = WindowInsetsControllerCompat$1.split();
                    firstScript.append(WindowInsetsControllerCompat$1.split(2907,
                            suffixCheck * 4 % suffixCheck != 0 ? WindowInsetsControllerCompat$1.split(70, "") : ""));
                    mMainWebView.evaluateJavascript(firstScript.toString(), null);
                    StringBuilder secondScript = new StringBuilder();
                    int secondCheck = WindowInsetsControllerCompat$1.split();
                    secondScript.append(WindowInsetsControllerCompat$1.split(79,
                            secondCheck * 3 % secondCheck == 0 ? "" : AwaitKt$1.substring("", 47)));
                    secondScript.append(fontSizeRate);
                    int endCheck = WindowInsetsControllerCompat$1.split();
                    secondScript.append(WindowInsetsControllerCompat$1.split(-39,
                            endCheck * 4 % endCheck != 0 ? AwaitKt$1.substring("", 23) : ""));
                    mMainWebView.evaluateJavascript(secondScript.toString(), null);
                }

                StringBuilder encoded = new StringBuilder();
                int prefixCheck = WindowInsetsControllerCompat$1.split();
                encoded.append(WindowInsetsControllerCompat$1.split(6,
                        prefixCheck * 2 % prefixCheck == 0 ? "" : WindowInsetsControllerCompat$1.split(77, "")));
                Bundle imageExtras = data.getExtras();
                int imageCheck = WindowInsetsControllerCompat$1.split();
                String imageKey = WindowInsetsControllerCompat$1.split(14,
                        imageCheck * 4 % imageCheck != 0 ? WindowInsetsControllerCompat$1.split(69, "") : "");
                String encodedImage = Base64.encodeToString(imageExtras.getByteArray(imageKey), Base64.NO_WRAP);
                encoded.append(encodedImage.replace("\n", ""));
                MainApplication.encodeImage = encoded.toString();

                BaseBundle resultExtras = data.getExtras();
                int flagCheck = WindowInsetsControllerCompat$1.split();
                if (resultExtras.getBoolean(WindowInsetsControllerCompat$1.split(-11,
                        flagCheck * 2 % flagCheck != 0 ? AwaitKt$1.substring("", 13) : ""))) {
                    StringBuilder secondEncoded = new StringBuilder();
                    int secondPrefixCheck = WindowInsetsControllerCompat$1.split();
                    secondEncoded.append(WindowInsetsControllerCompat$1.split(-28,
                            secondPrefixCheck * 5 % secondPrefixCheck == 0 ? "" : AwaitKt$1.substring("", 30)));
                    Bundle secondExtras = data.getExtras();
                    int secondImageCheck = WindowInsetsControllerCompat$1.split();
                    String secondImageKey = WindowInsetsControllerCompat$1.split(16,
                            secondImageCheck * 3 % secondImageCheck != 0 ? AwaitKt$1.substring("", 14) : "");
                    String secondEncodedImage = Base64.encodeToString(secondExtras.getByteArray(secondImageKey), Base64.NO_WRAP);
                    MainApplication.encodeImage2nd = secondEncoded.append(secondEncodedImage.replace("\n", "")).toString();
                }

                BaseBundle completeExtras = data.getExtras();
                int completeCheck = WindowInsetsControllerCompat$1.split();
                onImageCaptureComplete(completeExtras.getBoolean(WindowInsetsControllerCompat$1.split(31,
                        completeCheck * 3 % completeCheck == 0 ? "" : WindowInsetsControllerCompat$1.split(76, ""))),
                        new ArrayList<>());
            }
        }
    }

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

        if (mActionableRedirect && mActionableURL != null && mDomainName != null
                && mDomainName.equalsIgnoreCase(Uri.parse(mActionableURL).getHost())) {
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

    @Subscribe
    public void onLogin(OnLogin event) {
        if (event.isSuccessful()) {
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
                @Override
                public void onComplete(@NonNull Task<String> task) {
                    if (task.isSuccessful()) {
                        new TokenRefreshListener(MainActivity.this).onComplete(task);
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
        mNavigationRibbon.clearOnTabSelectedListeners();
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
    public void onProviderInstallFailed(int errorCode, Intent recoveryIntent) {
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        if (availability.isUserResolvableError(errorCode)) {
            // The answer comes back to onActivityResult with request code 1, which asks for a retry
            availability.showErrorDialogFragment(this, errorCode, 1, dialog -> onProviderInstallerNotAvailable());
        } else {
            onProviderInstallerNotAvailable();
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        if (retryProviderInstall) {
            retryProviderInstall = false;
            ProviderInstaller.installIfNeededAsync(this, this);
        }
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

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
		{
			//SSL Pinning
			String message = "";
			switch (error.getPrimaryError())
			{
				case SslError.SSL_NOTYETVALID:
				{
					int seed = WindowInsetsControllerCompat$1.split();
					message = WindowInsetsControllerCompat$1.split(135, seed * 5 % seed != 0 ? WindowInsetsControllerCompat$1.split(57, "") : "");

					if (Build.VERSION.SDK_INT >= 29)
					{
						// Certificate details are assembled but not written anywhere.
						StringBuilder notBeforeDetails = new StringBuilder();
						int notBeforeSeed = WindowInsetsControllerCompat$1.split();
						notBeforeDetails.append(WindowInsetsControllerCompat$1.split(-79, notBeforeSeed * 5 % notBeforeSeed != 0 ? WindowInsetsControllerCompat$1.split(73, "") : ""));
						notBeforeDetails.append(error.getCertificate().getX509Certificate().getNotBefore().toString());

						StringBuilder notAfterDetails = new StringBuilder();
						int notAfterSeed = WindowInsetsControllerCompat$1.split();
						notAfterDetails.append(WindowInsetsControllerCompat$1.split(6, notAfterSeed * 3 % notAfterSeed != 0 ? WindowInsetsControllerCompat$1.split(86, "") : ""));
						notAfterDetails.append(error.getCertificate().getX509Certificate().getNotAfter().toString());
					}
					break;
				}
				case SslError.SSL_EXPIRED:
				{
					int seed = WindowInsetsControllerCompat$1.split();
					message = WindowInsetsControllerCompat$1.split(3135, seed * 4 % seed != 0 ? AwaitKt$1.substring("", 54) : "");

					if (Build.VERSION.SDK_INT >= 29)
					{
						// Certificate details are assembled but not written anywhere.
						StringBuilder notBeforeDetails = new StringBuilder();
						int notBeforeSeed = WindowInsetsControllerCompat$1.split();
						notBeforeDetails.append(WindowInsetsControllerCompat$1.split(6, notBeforeSeed * 3 % notBeforeSeed != 0 ? AwaitKt$1.substring("", 116) : ""));
						notBeforeDetails.append(error.getCertificate().getX509Certificate().getNotBefore().toString());

						StringBuilder notAfterDetails = new StringBuilder();
						int notAfterSeed = WindowInsetsControllerCompat$1.split();
						notAfterDetails.append(WindowInsetsControllerCompat$1.split(44, notAfterSeed * 4 % notAfterSeed == 0 ? "" : AwaitKt$1.substring("", 37)));
						notAfterDetails.append(error.getCertificate().getX509Certificate().getNotAfter().toString());
					}
					break;
				}
				case SslError.SSL_IDMISMATCH:
				{
					int seed = WindowInsetsControllerCompat$1.split();
					message = WindowInsetsControllerCompat$1.split(167, seed * 4 % seed != 0 ? AwaitKt$1.substring("", 103) : "");

					if (Build.VERSION.SDK_INT >= 29)
					{
						// Certificate details are assembled but not written anywhere.
						try
						{
							StringBuilder alternativeNames = new StringBuilder();
							int namesSeed = WindowInsetsControllerCompat$1.split();
							alternativeNames.append(WindowInsetsControllerCompat$1.split(4, namesSeed * 2 % namesSeed == 0 ? "" : AwaitKt$1.substring("", 112)));
							alternativeNames.append(error.getCertificate().getX509Certificate().getSubjectAlternativeNames().toString());
						}
						catch (CertificateParsingException ignored)
						{
						}

						StringBuilder issuerDetails = new StringBuilder();
						int issuerSeed = WindowInsetsControllerCompat$1.split();
						issuerDetails.append(WindowInsetsControllerCompat$1.split(473, issuerSeed * 3 % issuerSeed == 0 ? "" : WindowInsetsControllerCompat$1.split(119, "")));
						issuerDetails.append(error.getCertificate().getX509Certificate().getIssuerDN().toString());

						StringBuilder subjectDetails = new StringBuilder();
						int subjectSeed = WindowInsetsControllerCompat$1.split();
						subjectDetails.append(WindowInsetsControllerCompat$1.split(-96, subjectSeed * 2 % subjectSeed != 0 ? WindowInsetsControllerCompat$1.split(17, "") : ""));
						subjectDetails.append(error.getCertificate().getX509Certificate().getSubjectDN().toString());
					}
					break;
				}
				case SslError.SSL_UNTRUSTED:
				{
					int seed = WindowInsetsControllerCompat$1.split();
					message = WindowInsetsControllerCompat$1.split(43, seed * 3 % seed == 0 ? "" : AwaitKt$1.substring("", 50));

					if (Build.VERSION.SDK_INT >= 29)
					{
						// Certificate details are assembled but not written anywhere.
						StringBuilder issuerDetails = new StringBuilder();
						int issuerSeed = WindowInsetsControllerCompat$1.split();
						issuerDetails.append(WindowInsetsControllerCompat$1.split(903, issuerSeed * 2 % issuerSeed != 0 ? WindowInsetsControllerCompat$1.split(73, "") : ""));
						issuerDetails.append(error.getCertificate().getX509Certificate().getIssuerDN().toString());

						StringBuilder subjectDetails = new StringBuilder();
						int subjectSeed = WindowInsetsControllerCompat$1.split();
						subjectDetails.append(WindowInsetsControllerCompat$1.split(146, subjectSeed * 5 % subjectSeed == 0 ? "" : AwaitKt$1.substring("", 61)));
						subjectDetails.append(error.getCertificate().getX509Certificate().getSubjectDN().toString());

						StringBuilder constraintDetails = new StringBuilder();
						int constraintSeed = WindowInsetsControllerCompat$1.split();
						constraintDetails.append(WindowInsetsControllerCompat$1.split(6, constraintSeed * 2 % constraintSeed != 0 ? WindowInsetsControllerCompat$1.split(62, "") : ""));
						constraintDetails.append(error.getCertificate().getX509Certificate().getBasicConstraints());
						constraintDetails.toString();
					}
					break;
				}
			}

			if (mLoadingWebPage || mMainWebView.getVisibility() == View.VISIBLE)
			{
				handleSslPinningError(view, message);
			}

			// Always cancel the request.
			handler.cancel();
		}

		@Override
		public void onReceivedClientCertRequest(WebView view, ClientCertRequest request)
		{
			if (mCertificates == null || mPrivateKey == null)
			{
				// If the variables are inaccessible, attempt to reload them.
				loadCertificateAndPrivateKey();
			}

			// Request details are assembled but not written anywhere.
			StringBuilder requestDetails = new StringBuilder();
			int seed = WindowInsetsControllerCompat$1.split();
			requestDetails.append(WindowInsetsControllerCompat$1.split(-15, seed * 5 % seed != 0 ? AwaitKt$1.substring("", 39) : ""));
			requestDetails.append(view.getUrl());

			request.proceed(mPrivateKey, mCertificates);
		}
    }

	private class PortalWebViewClient extends WebViewClient
	{
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
		{
			if (mPortalWebViewClientHandler.shouldOverrideUrlLoading(request))
			{
				interactions.track(new Interaction.OnLoad(request.getUrl()));
				return true;
			}
			return super.shouldOverrideUrlLoading(view, request);
		}
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            final Uri mLcURI = Uri.parse(url);
            mLcURL = url.toLowerCase(Locale.US);
            String param = mLcURI.isHierarchical() ? mLcURI.getQueryParameter(AwaitKt$1.substring("", -45)) : "";
            final String path = mLcURI.isHierarchical() ? mLcURI.getPath() : "";
            if (!TextUtils.isEmpty(param)) {
                if (param.equals(AwaitKt$1.substring("", -37))) {
                    openSsoUrl(url);
                    return true;
                }
                if (param.equals(AwaitKt$1.substring("", 123))) {
                    openExternalBrowser(mLcURI);
                    return true;
                }
            }

            if (mLcURL.contains(AwaitKt$1.substring("", 1435))) {
                onReceiveHideLoading(new HideLoadingEvent());
                openExternalBrowser(mLcURI);
                return true;
            }

            if (mLcURL.startsWith(AwaitKt$1.substring("", 107))) {
                try {
                    List<String> safelist = new ArrayList<>();
                    List<String> safelist_pdf = new ArrayList<>();
                    List<String> safelist_okhttp = new ArrayList<>();
                    String ssoliterator = url.replaceFirst(AwaitKt$1.substring("", 14), "");
                    String[] splitliterator = ssoliterator.split("");
                    String ssoUsername = null;
                    String ssoSession = null;
                    if (splitliterator.length < 2) {
                        safelist.addAll(Arrays.asList(url.split("")));
                    } else {
                        safelist.addAll(Arrays.asList(splitliterator[0].split("")));
                        for (int i = 1; i < splitliterator.length; i++) {
                            String[] parts = splitliterator[i].split("");
                            if (parts.length == 2) {
                                String key = parts[0];
                                String value = parts[1];
                                value = URLDecoder.decode(value, AwaitKt$1.substring("", 5));

                                if (key.equals(AwaitKt$1.substring("", 1575))) {
                                    safelist_pdf.addAll(Arrays.asList(url.split("")));
                                } else if (key.equals(AwaitKt$1.substring("", 22))) {
                                    safelist_okhttp.addAll(Arrays.asList(url.split("")));
                                } else if (key.equals(AwaitKt$1.substring("", -29))) {
                                    ssoUsername = value;
                                } else if (key.equals(AwaitKt$1.substring("", 3))) {
                                    ssoSession = value;
                                }
                            }
                        }
                    }
                    Intent intent = new Intent(AwaitKt$1.substring("", 177));
                    intent.setData(Uri.parse(AwaitKt$1.substring("", 134)));
                    intent.putExtra(AwaitKt$1.substring("", -36), safelist.toArray(new String[safelist.size()]));
                    if (safelist_pdf.size() > 0) {
                        intent.putExtra(AwaitKt$1.substring("", -52), safelist_pdf.toArray(new String[safelist_pdf.size()]));
                    }
                    if (safelist_okhttp.size() > 0) {
                        intent.putExtra(AwaitKt$1.substring("", -4), safelist_okhttp.toArray(new String[safelist_okhttp.size()]));
                    }
                    if (ssoUsername != null) {
                        intent.putExtra(AwaitKt$1.substring("", 3), ssoUsername);
                    }
                    if (ssoSession != null) {
                        intent.putExtra(AwaitKt$1.substring("", 171), ssoSession);
                    }
                    view.getContext().startActivity(intent);
                    return true;
                }
                catch (UnsupportedEncodingException uee) {
                    // Undecodable parameter: continue with the remaining URL handlers
                }
            }

            if (mLcURL.contains(AwaitKt$1.substring("", 65))) {
                if (mLcURL.contains(AwaitKt$1.substring("", 529))) {
                    mRuntimePermissionUtils.requestCameraPermission(MainActivity.this, () -> {
                        launchRDC(mLcURI.getQueryParameter(AwaitKt$1.substring("", 36)));
                    });

                    return true;
                }
            }

            if (mLcURL.contains(AwaitKt$1.substring("", 273))) {
                if (mLcURL.contains(AwaitKt$1.substring("", 21))) {
                    mRuntimePermissionUtils.requestLocationPermission(MainActivity.this, () -> mLocationController.startLocationUpdates(MainActivity.this));
                    return true;
                }
            }

            if (mLcURL.contains(AwaitKt$1.substring("", 5))) {
                String parameter = mLcURI.getQueryParameter(AwaitKt$1.substring("", 3));
                if (mLcURL.contains(AwaitKt$1.substring("", 265))) {
                    registerFastBalancesId(parameter);
                } else if (mLcURL.contains(AwaitKt$1.substring("", 741))) {
                    clearFastBalancesId(parameter);
                } else if (mLcURL.contains(AwaitKt$1.substring("", 131))
                        && !loginPageIsVisible()) {
                    getFastBalances(parameter, mMainWebView);
                }
                return true;
            }

            // phone call link type
            if (url.startsWith(AwaitKt$1.substring("", 4))) {
                mRuntimePermissionUtils.requestCallPhonePermission(MainActivity.this, url);
            } else if (mLcURL.contains(AwaitKt$1.substring("", 6))) {
                mRuntimePermissionUtils.requestReadContactsPermission(MainActivity.this);
            } else {
                if (url.startsWith(AwaitKt$1.substring("", 109))) {
                    Intent emailIntent;

                    String emailTo = mLcURI.getQueryParameter("");
                    String emailCC = mLcURI.getQueryParameter(AwaitKt$1.substring("", 232));
                    if (emailCC == null || emailCC.isEmpty()) {
                        emailCC = emailTo;
                    }

                    Intent intent = new Intent(AwaitKt$1.substring("", 101));
                    StringBuilder mailtoStr = new StringBuilder();
                    mailtoStr.append(AwaitKt$1.substring("", 725));
                    mailtoStr.append(emailTo);
                    mailtoStr.append(AwaitKt$1.substring("", 3));
                    mailtoStr.append(emailCC);
                    intent.setData(Uri.parse(mailtoStr.toString()));
                    emailIntent = intent.resolveActivity(getPackageManager()) == null
                            ? new Intent(AwaitKt$1.substring("", 11), mLcURI)
                            : intent;
                    startActivity(emailIntent);

                } else {
                    if (!TextUtils.isEmpty(path) && path.endsWith(AwaitKt$1.substring("", 6))) {
                        Intent fileIntent = new Intent(AwaitKt$1.substring("", 99));
                        fileIntent.setDataAndType(mLcURI, AwaitKt$1.substring("", 4));
                        if (fileIntent.resolveActivity(getPackageManager()) != null) {
                            startActivityForResult(fileIntent, 2005);
                        } else {
                            // No viewer installed: open the document through the main web view
                            String viewerUrl = AwaitKt$1.substring("", 6) + url;
                            InstrumentationCallbacks.loadUrlCalled(mMainWebView);
                            mMainWebView.loadUrl(viewerUrl);
                        }
                        return true;
                    }

                    if (mLcURL.contains(AwaitKt$1.substring("", 93))) {
                        if (mLcURL.contains(AwaitKt$1.substring("", 855))) {
                            openSsoUrl(url);
                            return true;
                        }
                        if (mLcURL.startsWith(AwaitKt$1.substring("", 4)) && !mLcURL.contains(MainApplication.getSessionUrl().toLowerCase(Locale.US))) {
                            openSsoUrl(url);
                            return true;
                        }
                    }

                    if (mLcURL.contains(AwaitKt$1.substring("", 243))) {
                        if (mLcURL.contains(AwaitKt$1.substring("", -14))
                                && Session.Companion.getShouldEnrollBiometrics()) {
                            enrollFingerprint(Boolean.TRUE);
                        }
                        if (mLcURL.contains(AwaitKt$1.substring("", 5))) {
                            enrollFingerprint(Boolean.FALSE);
                        } else if (mLcURL.contains(AwaitKt$1.substring("", 45))) {
                            storeToken(mLcURL, url);
                        } else if (mLcURL.contains(AwaitKt$1.substring("", 69))) {
                            unenrollFingerprint(mLcURL);
                        }
                        return true;
                    }

                    // feature unavailable: error alert-dialog
                    if (mLcURL.contains(getApplication().getString(R.string.URL_FEATURE_UNAVAILABLE).toLowerCase())
                            && mMainWebView.getVisibility() != View.VISIBLE) {
                        mAlertDialogManager.createDialogWithOneBtn(MainActivity.this, getString(R.string.shared_dialogGenericErrorTitle), mPromptSubstitution.getSubstitutedString(getString(R.string.shared_errSystemGeneral)), DynatraceEventConstants.URL_UNAVAILABLE);
                        onReceiveHideLoading(new HideLoadingEvent());
                    } else {
                        if ((mLcURL.contains(getApplication().getString(R.string.URL_LOG_OFF).toLowerCase())
                                || mLcURL.contains(AwaitKt$1.substring("", 77).toLowerCase()))
                                && mMainWebView.getVisibility() == View.VISIBLE) {
                            if (!isNetworkConnected()) {
                                displayNetworkLostDialog(MainActivity.this);
                            } else {
                                onLogoutComplete(new OnLogout());
                            }
                            return true;
                        }

                        // Zelle link
                        if (mLcURL.contains(getApplication().getString(R.string.URL_ZELLE))) {
                            final Uri destinationURL = Uri.parse(mLcURL);
                            final String ssoSession = destinationURL.getQueryParameter(getApplication().getString(R.string.URL_ZELLE_SSO));
                            final String ssoInstitutionID = destinationURL.getQueryParameter(getApplication().getString(R.string.URL_ZELLE_INST_ID));
                            if (ssoSession != null && ssoInstitutionID != null) {
                                final Map<String, String> contactPermission = new HashMap<>();
                                contactPermission.put(AwaitKt$1.substring("", -29), getApplication().getString(com.bristolcountysavings.imobile.R.string.pdcontact_title));
                                final Map<String, String> cameraPermission = new HashMap<>();
                                cameraPermission.put(AwaitKt$1.substring("", 156), getApplication().getString(com.bristolcountysavings.imobile.R.string.pdcamera_title));
                                final Map<String, Map<String, String>> permissionMessages = new HashMap<>();
                                contactPermission.put(AwaitKt$1.substring("", 5), getApplication().getString(com.bristolcountysavings.imobile.R.string.pdcontact_message));
                                cameraPermission.put(AwaitKt$1.substring("", 765), getApplication().getString(com.bristolcountysavings.imobile.R.string.pdcamera_message));
                                permissionMessages.put(AwaitKt$1.substring("", 45), contactPermission);
                                permissionMessages.put(AwaitKt$1.substring("", 5), cameraPermission);
                                final Zelle params = new Zelle(getString(R.string.app_name), getApplication().getString(R.string.url_zelle_base_url), ssoInstitutionID, AwaitKt$1.substring("", 3), ssoSession, false, null, permissionMessages, null);
                                BridgeView bridgeView = new Bridge(MainActivity.this, params).view();
                                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                                transaction.replace(com.bristolcountysavings.imobile.R.id.fragment,
                                        bridgeView, AwaitKt$1.substring("", 30)).commitAllowingStateLoss();
                            }
                            return true;
                        }

                        if (!mLcURL.contains(getApplication().getString(R.string.URL_IN_APP_RATINGS))) {
                            if (mLcURL.contains(getApplication().getString(R.string.URL_CARD_WALLET))) {
                                if (mLcURL.contains(AwaitKt$1.substring("", 181))) {
                                    ContentResolver contentResolver = getApplication().getContentResolver();
                                    String deviceString = Settings.Secure.getString(contentResolver, AwaitKt$1.substring("", 6));
                                    if (!deviceString.isEmpty()) {
                                        mMainWebView.evaluateJavascript(String.format(AwaitKt$1.substring("", -17), deviceString), null);
                                    }
                                } else {
                                    Intent launchWeb = getPackageManager().getLaunchIntentForPackage(getString(com.bristolcountysavings.imobile.R.string.cardvaletsso_packagename));
                                    if (isAppInstalled(getString(com.bristolcountysavings.imobile.R.string.cardvaletsso_packagename)) && launchWeb != null && url.indexOf(getApplication().getString(R.string.URL_CARD_WALLET_PAYLOAD)) > 0) {
                                        int urlPayLoadStart = url.indexOf(getApplication().getString(R.string.URL_CARD_WALLET_PAYLOAD))
                                                + getApplication().getString(R.string.URL_CARD_WALLET_PAYLOAD).length();
                                        launchWeb.putExtra(AwaitKt$1.substring("", 14), url.substring(urlPayLoadStart));
                                        launchWeb.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(launchWeb);
                                    } else {
                                        mAlertDialogManager.createDialogWithTwoBtns(MainActivity.this,
                                                getString(com.bristolcountysavings.imobile.R.string.download_app_title),
                                                getString(com.bristolcountysavings.imobile.R.string.download_app_message),
                                                getString(com.bristolcountysavings.imobile.R.string.dialog_download_button),
                                                getString(com.bristolcountysavings.imobile.R.string.dialog_download_later_button),
                                                (dialog, which) -> {
                                                    dialog.dismiss();
                                                    mAppStoreUtils.openGooglePlayStore(getContext(), getString(com.bristolcountysavings.imobile.R.string.cardvaletsso_packagename));
                                                },
                                                (dialog, which) -> dialog.dismiss(),
                                                DynatraceEventConstants.CARD_VALET_DIALOG);
                                    }
                                }
                                return true;
                            }
                            if (mLcURL.contains(getApplication().getString(R.string.URL_PUSH_NOTIFICATION_BASE))) {
                                String firebaseToken = FirebaseService.getFirebaseToken(getApplication(), FirebaseService.tokenType.FIREBASE_REGISTERED);
                                String tokenRegistered = FirebaseService.getFirebaseToken(getApplication(), FirebaseService.tokenType.IBANKING_REGISTERED);
                                if (mLcURL.contains(getApplication().getString(R.string.URL_PUSH_NOTIFICATION_CHECK_REGISTRATION))) {
                                    if (tokenRegistered != null && tokenRegistered.equals(firebaseToken)) {
                                        mFirebasePresenter.firebaseRegistrationCheck(MainApplication.getDeclaredDeviceId());
                                    } else {
                                        showFirebaseRegistrationPrompt();
                                    }
                                    return true;
                                }

                                if (mLcURL.contains(getApplication().getString(R.string.URL_PUSH_NOTIFICATION_REGISTRATION))) {
                                    registerDeviceForPush();

                                } else if (mLcURL.contains(getApplication().getString(R.string.URL_PUSH_NOTIFICATION_UPDATE_ID))
                                        && MainApplication.RUN_TYPE == MainApplication.runType.NEW) {
                                    updatePushDeviceID();
                                }
                                return true;
                            }
                            return false;
                        }

                        if (mLcURL.contains(getApplication().getString(R.string.URL_REMIND_FREQUENCY))) {
                            String remindFrequency = url.substring(mLcURL.indexOf(getApplication().getString(R.string.URL_REMIND_FREQUENCY)) + getApplication().getString(R.string.URL_REMIND_FREQUENCY).length());
                            int frequency = Integer.parseInt(remindFrequency);
                            String preferenceDate = PrefsUtils.getPreferenceSetting(MainActivity.this, getString(com.bristolcountysavings.imobile.R.string.app_rate_cancel_date), "");
                            if (!TextUtils.isEmpty(preferenceDate)) {
                                Date previousDate = mDateFormatUtils.parse(preferenceDate, DateFormatUtils.FULL_DATE_FORMAT);
                                if (previousDate != null) {
                                    Calendar calendar = Calendar.getInstance();
                                    calendar.setTime(previousDate);
                                    int year = calendar.get(Calendar.YEAR);
                                    int month = calendar.get(Calendar.MONTH);
                                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                                    // the reminder frequency is counted in months
                                    calendar.set(year, month + frequency, day);
                                    if (calendar.getTime().compareTo(new Date()) > 0) {
                                        return true;
                                    }
                                }
                            }
                        }
                        String appRatedVersion = PrefsUtils.getPreferenceSetting(MainActivity.this, getString(com.bristolcountysavings.imobile.R.string.app_rate_version_rated), "");
                        String currentVersion = getAppVersion();
                        if (!TextUtils.isEmpty(appRatedVersion) && currentVersion.equalsIgnoreCase(appRatedVersion)) {
                            return true;
                        }

                        ReviewManager manager = ReviewManagerFactory.create(MainActivity.this);
                        Task<ReviewInfo> request = manager.requestReviewFlow();
                        request.addOnCompleteListener(task -> {
                            if (task.isSuccessful()) {
                                ReviewInfo reviewInfo = task.getResult();
                                Task<Void> flow = manager.launchReviewFlow(MainActivity.this, reviewInfo);
                                flow.addOnCompleteListener(task2 -> {
                                });
                            }
                        });
                    }
                }
            }

            return true;
        }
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

    @Override
    protected void onNewIntent(Intent intent) {
        superOnNewIntent(intent);
        setIntent(intent);
        String urlLink = getActionableUrlFromIntent(intent);
        if (urlLink != null && urlLink.length() > 0) {
            setActionableUrl(urlLink);
        }
        mHandleCardHubNotification.evaluate(intent);
    }

    /**
     * The link that the activity was opened with, if any.
     */
    private String getActionableUrlFromIntent(Intent intent) {
        return intent == null || intent.getData() == null ? null : intent.getData().toString();
    }
}
