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
}
