/*
 * Fills the injected fields of a MainActivity. injectMembers does no wiring of its own: it casts
 * the activity to GeneratedComponentManagerHolder, casts that holder's generated component to
 * MainActivity_GeneratedInjector and lets the component inject the activity, so the call throws
 * ClassCastException if either cast does not hold. Each static method writes one argument straight
 * into the MainActivity field named by its InjectedFieldSignature annotation, with no null check.
 * Because this class assigns those fields directly, every one of them must be visible from the
 * com.lanteza package, not private.
 */
package com.lanteza;

import com.pridalia.cardhub.CardHub;
import com.pridalia.coremodule.Session;
import com.pridalia.coremodule.common.ApplicationHandler;
import com.pridalia.coremodule.common.DialogController;
import com.pridalia.coremodule.mobilitirestclient.MobilitiRestClientCallback;
import com.pridalia.coremodule.ui.AlertDialogManager;
import com.pridalia.coremodule.ui.PromptSubstitution;
import com.lanteza.features.authentication.AuthenticationFragment;
import com.lanteza.features.authentication.NavigationMenuController;
import com.lanteza.features.authentication.services.TokenManager;
import com.lanteza.features.authentication.services.api.AuthenticationServiceApi;
import com.lanteza.features.cardhub.HandleCardHubNotification;
import com.lanteza.features.challenge.ChallengePresenter;
import com.lanteza.features.fingerprint.utils.FingerprintUtils;
import com.lanteza.features.location.LocationController;
import com.lanteza.features.preemptive.Preemptive;
import com.lanteza.features.pushnotification.firebase.FirebaseContract;
import com.lanteza.features.sslpinning.SslPinningValidator;
import com.lanteza.utils.AccessibilityUtils;
import com.lanteza.utils.AppStoreUtils;
import com.lanteza.utils.DateFormatUtils;
import com.lanteza.utils.RuntimePermissionUtils;
import com.lanteza.utils.ServiceApiManagerUtils;
import com.lanteza.web.PortalWebViewClientHandler;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.internal.InjectedFieldSignature;

import nz.co.lorvario.toolkit.core.MobilitiDataAdapter2;

import okhttp3.OkHttpClient;

/**
 * Holds no state, so one instance can serve any number of activities, and the static setters can
 * run in any order because each touches a different field.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /** Injects every member through the application's component, as Hilt_MainActivity does. */
  @Override
  public void injectMembers(MainActivity instance) {
    ((MainActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) instance).generatedComponent()).injectMainActivity(instance);
  }

  /**
   * The annotation string must match the field's fully qualified name, since it records which
   * field the method below writes; renaming mPreemptive means changing both.
   */
  @InjectedFieldSignature("com.lanteza.MainActivity.mPreemptive")
  public static void injectMPreemptive(MainActivity instance, Preemptive mPreemptive) {
    // Plain field write: calling it again overwrites the earlier value, and passing null clears
    // the field.
    instance.mPreemptive = mPreemptive;
  }

  @InjectedFieldSignature("com.lanteza.MainActivity.mBus")
  public static void injectMBus(MainActivity instance, Bus mBus) {
    instance.mBus = mBus;
  }

  @InjectedFieldSignature("com.lanteza.MainActivity.mLocationController")
  public static void injectMLocationController(MainActivity instance,
      LocationController mLocationController) {
    // mLocationController is assigned whatever the activity's state or granted permissions; this
    // method checks nothing.
    instance.mLocationController = mLocationController;
  }

  @InjectedFieldSignature("com.lanteza.MainActivity.mAppStoreUtils")
  public static void injectMAppStoreUtils(MainActivity instance, AppStoreUtils mAppStoreUtils) {
    instance.mAppStoreUtils = mAppStoreUtils;
  }

  @InjectedFieldSignature("com.lanteza.MainActivity.mAccessibilityUtils")
  public static void injectMAccessibilityUtils(MainActivity instance,
      AccessibilityUtils mAccessibilityUtils) {
    instance.mAccessibilityUtils = mAccessibilityUtils;
  }

  @InjectedFieldSignature("com.lanteza.MainActivity.mDateFormatUtils")
  public static void injectMDateFormatUtils(MainActivity instance,
      DateFormatUtils mDateFormatUtils) {
    instance.mDateFormatUtils = mDateFormatUtils;
  }

  @InjectedFieldSignature("com.lanteza.MainActivity.mSslPinningValidator")
  public static void injectMSslPinningValidator(MainActivity instance,
      SslPinningValidator mSslPinningValidator) {
    instance.mSslPinningValidator = mSslPinningValidator;
  }

  @InjectedFieldSignature("com.lanteza.MainActivity.mDialogController")
  public static void injectMDialogController(MainActivity instance,
      DialogController mDialogController) {
    instance.mDialogController = mDialogController;
  }

  @InjectedFieldSignature("com.lanteza.MainActivity.mApplicationHandler")
  public static void injectMApplicationHandler(MainActivity instance,
      ApplicationHandler mApplicationHandler) {
    instance.mApplicationHandler = mApplicationHandler;
  }

  @InjectedFieldSignature("com.lanteza.MainActivity.mTokenManager")
  public static void injectMTokenManager(MainActivity instance, TokenManager mTokenManager) {
    // mTokenManager is stored by reference like the rest, so any state it holds is shared with
    // everyone else holding the same instance.
    instance.mTokenManager = mTokenManager;
  }

  @InjectedFieldSignature("com.lanteza.MainActivity.mPromptSubstitution")
  public static void injectMPromptSubstitution(MainActivity instance,
      PromptSubstitution mPromptSubstitution) {
    instance.mPromptSubstitution = mPromptSubstitution;
  }

  @InjectedFieldSignature("com.lanteza.MainActivity.mOkHttpClient")
  public static void injectMOkHttpClient(MainActivity instance, OkHttpClient mOkHttpClient) {
    // The activity keeps the very OkHttpClient passed in, so it shares that client's interceptors
    // and connection pool with any other holder of the same instance.
    instance.mOkHttpClient = mOkHttpClient;
  }

  @InjectedFieldSignature("com.lanteza.MainActivity.mAuthenticationFragment")
  public static void injectMAuthenticationFragment(MainActivity instance,
      AuthenticationFragment mAuthenticationFragment) {
    instance.mAuthenticationFragment = mAuthenticationFragment;
  }

  @InjectedFieldSignature("com.lanteza.MainActivity.mRuntimePermissionUtils")
  public static void injectMRuntimePermissionUtils(MainActivity instance,
      RuntimePermissionUtils mRuntimePermissionUtils) {
    instance.mRuntimePermissionUtils = mRuntimePermissionUtils;
  }

  @InjectedFieldSignature("com.lanteza.MainActivity.mAlertDialogManager")
  public static void injectMAlertDialogManager(MainActivity instance,
      AlertDialogManager mAlertDialogManager) {
    instance.mAlertDialogManager = mAlertDialogManager;
  }

  @InjectedFieldSignature("com.lanteza.MainActivity.mMobilitiDataAdapter2")
  public static void injectMMobilitiDataAdapter2(MainActivity instance,
      MobilitiDataAdapter2 mMobilitiDataAdapter2) {
    // When this value comes from ServiceModule_ProvideMobilitiDataAdapter2Factory, that factory's
    // null check has already ruled out null before it reaches this setter.
    instance.mMobilitiDataAdapter2 = mMobilitiDataAdapter2;
  }

  @InjectedFieldSignature("com.lanteza.MainActivity.mFingerprintUtils")
  public static void injectMFingerprintUtils(MainActivity instance,
      FingerprintUtils mFingerprintUtils) {
    instance.mFingerprintUtils = mFingerprintUtils;
  }

  @InjectedFieldSignature("com.lanteza.MainActivity.mSession")
  public static void injectMSession(MainActivity instance, Session mSession) {
    instance.mSession = mSession;
  }

  @InjectedFieldSignature("com.lanteza.MainActivity.authenticationServiceApi")
  public static void injectAuthenticationServiceApi(MainActivity instance,
      AuthenticationServiceApi authenticationServiceApi) {
    // This field is the one without the m prefix, so both the annotation string and the setter
    // name follow its exact spelling, authenticationServiceApi.
    instance.authenticationServiceApi = authenticationServiceApi;
  }

  @InjectedFieldSignature("com.lanteza.MainActivity.mServiceApiManagerUtils")
  public static void injectMServiceApiManagerUtils(MainActivity instance,
      ServiceApiManagerUtils mServiceApiManagerUtils) {
    instance.mServiceApiManagerUtils = mServiceApiManagerUtils;
  }

  @InjectedFieldSignature("com.lanteza.MainActivity.mNavigationMenuController")
  public static void injectMNavigationMenuController(MainActivity instance,
      NavigationMenuController mNavigationMenuController) {
    // Because each setter is public and static, code outside the activity can set a single field,
    // for example a stub in a test, without going through a component.
    instance.mNavigationMenuController = mNavigationMenuController;
  }

  @InjectedFieldSignature("com.lanteza.MainActivity.mMobilitiRestClientCallback")
  public static void injectMMobilitiRestClientCallback(MainActivity instance,
      MobilitiRestClientCallback mMobilitiRestClientCallback) {
    instance.mMobilitiRestClientCallback = mMobilitiRestClientCallback;
  }

  @InjectedFieldSignature("com.lanteza.MainActivity.mChallengePresenter")
  public static void injectMChallengePresenter(MainActivity instance,
      ChallengePresenter mChallengePresenter) {
    instance.mChallengePresenter = mChallengePresenter;
  }

  @InjectedFieldSignature("com.lanteza.MainActivity.mHandleCardHubNotification")
  public static void injectMHandleCardHubNotification(MainActivity instance,
      HandleCardHubNotification mHandleCardHubNotification) {
    instance.mHandleCardHubNotification = mHandleCardHubNotification;
  }

  @InjectedFieldSignature("com.lanteza.MainActivity.mPortalWebViewClientHandler")
  public static void injectMPortalWebViewClientHandler(MainActivity instance,
      PortalWebViewClientHandler mPortalWebViewClientHandler) {
    instance.mPortalWebViewClientHandler = mPortalWebViewClientHandler;
  }

  @InjectedFieldSignature("com.lanteza.MainActivity.mCardHub")
  public static void injectMCardHub(MainActivity instance, CardHub mCardHub) {
    // mCardHub and mHandleCardHubNotification are set by separate setters and nothing here ties
    // one to the other, so each must be supplied on its own.
    instance.mCardHub = mCardHub;
  }

  @InjectedFieldSignature("com.lanteza.MainActivity.mFirebasePresenter")
  public static void injectMFirebasePresenter(MainActivity instance,
      FirebaseContract.Presenter mFirebasePresenter) {
    // DeviceIdUpdateListener, FirebaseRegistrationListener and TokenRefreshListener all call
    // methods on mFirebasePresenter, so this field must be set before any of their tasks complete,
    // or those calls throw NullPointerException.
    instance.mFirebasePresenter = mFirebasePresenter;
  }
}
