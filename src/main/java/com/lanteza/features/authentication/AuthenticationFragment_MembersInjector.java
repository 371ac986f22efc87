/*
 * Fills the authentication fragment's injectable fields from fourteen providers, acting as a
 * Dagger MembersInjector. The constructor only stores the providers. Each injectMembers call then
 * asks every provider for a value and passes it to a matching static setter, which writes the
 * fragment field directly. Because values are fetched on every call, whether two fragments share
 * an object depends on how each provider is scoped, not on this class.
 */
package com.lanteza.features.authentication;

import com.pridalia.coremodule.Session;
import com.pridalia.coremodule.mobilitirestclient.MobilitiRestClientCallback;
import com.lanteza.features.authentication.services.TokenManager;
import com.lanteza.features.fastbalance.FastBalanceContract;
import com.lanteza.features.fingerprint.utils.FingerprintUtils;
import com.lanteza.features.preemptive.Preemptive;
import com.lanteza.utils.AccessibilityUtils;
import com.lanteza.utils.AppStoreUtils;
import com.lanteza.utils.RuntimePermissionUtils;
import com.lanteza.utils.ServiceApiManagerUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

import nz.co.lorvario.toolkit.core.MobilitiDataAdapter2;

import okhttp3.OkHttpClient;

public final class AuthenticationFragment_MembersInjector implements MembersInjector<AuthenticationFragment> {
  /**
   * Providers are kept rather than values, so each injection gets whatever the provider hands out
   * at that moment.
   */
  private final Provider<AuthenticationContract.Presenter> mAuthenticationPresenterProvider;

  private final Provider<FastBalanceContract.Presenter> mFastBalancePresenterProvider;

  private final Provider<FingerprintUtils> mFingerprintUtilsProvider;

  private final Provider<Session> mSessionProvider;

  private final Provider<AccessibilityUtils> mAccessibilityUtilsProvider;

  private final Provider<MobilitiDataAdapter2> sMobilitiDataAdapterProvider;

  private final Provider<AppStoreUtils> appStoreUtilsProvider;

  private final Provider<TokenManager> mTokenManagerProvider;

  private final Provider<ServiceApiManagerUtils> mServiceApiManagerUtilsProvider;

  private final Provider<NavigationMenuController> mNavigationMenuControllerProvider;

  private final Provider<MobilitiRestClientCallback> mMobilitiRestClientCallbackProvider;

  private final Provider<RuntimePermissionUtils> mRuntimePermissionUtilsProvider;

  private final Provider<OkHttpClient> mOkHttpClientProvider;

  private final Provider<Preemptive> mPreemptiveProvider;

  /**
   * Only stores the providers; none is called here, so nothing is resolved until injectMembers
   * runs.
   */
  public AuthenticationFragment_MembersInjector(
      Provider<AuthenticationContract.Presenter> mAuthenticationPresenterProvider,
      Provider<FastBalanceContract.Presenter> mFastBalancePresenterProvider,
      Provider<FingerprintUtils> mFingerprintUtilsProvider, Provider<Session> mSessionProvider,
      Provider<AccessibilityUtils> mAccessibilityUtilsProvider,
      Provider<MobilitiDataAdapter2> sMobilitiDataAdapterProvider,
      Provider<AppStoreUtils> appStoreUtilsProvider, Provider<TokenManager> mTokenManagerProvider,
      Provider<ServiceApiManagerUtils> mServiceApiManagerUtilsProvider,
      Provider<NavigationMenuController> mNavigationMenuControllerProvider,
      Provider<MobilitiRestClientCallback> mMobilitiRestClientCallbackProvider,
      Provider<RuntimePermissionUtils> mRuntimePermissionUtilsProvider,
      Provider<OkHttpClient> mOkHttpClientProvider, Provider<Preemptive> mPreemptiveProvider) {
    this.mAuthenticationPresenterProvider = mAuthenticationPresenterProvider;
    this.mFastBalancePresenterProvider = mFastBalancePresenterProvider;
    this.mFingerprintUtilsProvider = mFingerprintUtilsProvider;
    this.mSessionProvider = mSessionProvider;
    this.mAccessibilityUtilsProvider = mAccessibilityUtilsProvider;
    this.sMobilitiDataAdapterProvider = sMobilitiDataAdapterProvider;
    this.appStoreUtilsProvider = appStoreUtilsProvider;
    this.mTokenManagerProvider = mTokenManagerProvider;
    this.mServiceApiManagerUtilsProvider = mServiceApiManagerUtilsProvider;
    this.mNavigationMenuControllerProvider = mNavigationMenuControllerProvider;
    this.mMobilitiRestClientCallbackProvider = mMobilitiRestClientCallbackProvider;
    this.mRuntimePermissionUtilsProvider = mRuntimePermissionUtilsProvider;
    this.mOkHttpClientProvider = mOkHttpClientProvider;
    this.mPreemptiveProvider = mPreemptiveProvider;
  }

  @Override
  public void injectMembers(AuthenticationFragment instance) {
    // Each get() runs just before its own assignment, in this order. If one throws, the fields set
    // above it stay set and the ones below keep their previous values.
    injectMOkHttpClient(instance, mOkHttpClientProvider.get());
    injectMAccessibilityUtils(instance, mAccessibilityUtilsProvider.get());
    injectMTokenManager(instance, mTokenManagerProvider.get());
    injectSMobilitiDataAdapter(instance, sMobilitiDataAdapterProvider.get());
    injectMRuntimePermissionUtils(instance, mRuntimePermissionUtilsProvider.get());
    injectMServiceApiManagerUtils(instance, mServiceApiManagerUtilsProvider.get());
    injectAppStoreUtils(instance, appStoreUtilsProvider.get());
    injectMMobilitiRestClientCallback(instance, mMobilitiRestClientCallbackProvider.get());
    // The session is fetched after most utilities and before the navigation controller and
    // presenters. This order affects the values only if some provider's get() has side effects.
    injectMSession(instance, mSessionProvider.get());
    injectMNavigationMenuController(instance, mNavigationMenuControllerProvider.get());
    injectMFingerprintUtils(instance, mFingerprintUtilsProvider.get());
    // mAuthenticationPresenter is typed to the contract interface, so this injector does not
    // depend on which class the provider builds.
    injectMAuthenticationPresenter(instance, mAuthenticationPresenterProvider.get());
    injectMFastBalancePresenter(instance, mFastBalancePresenterProvider.get());
    // Nothing guards against a second call: running injectMembers again on the same fragment calls
    // every provider again and overwrites all fourteen fields.
    injectMPreemptive(instance, mPreemptiveProvider.get());
  }

  /**
   * Each static setter assigns the value as given, with no null check, so a provider that returns
   * null leaves that fragment field null. Being static, a setter can set one field without an
   * injector instance.
   */
  public static void injectMAuthenticationPresenter(AuthenticationFragment instance,
      AuthenticationContract.Presenter mAuthenticationPresenter) {
    // Direct assignment requires the fragment field to be non-private and reachable from this
    // package.
    instance.mAuthenticationPresenter = mAuthenticationPresenter;
  }

  public static void injectMFastBalancePresenter(AuthenticationFragment instance,
      FastBalanceContract.Presenter mFastBalancePresenter) {
    instance.mFastBalancePresenter = mFastBalancePresenter;
  }

  public static void injectMFingerprintUtils(AuthenticationFragment instance,
      FingerprintUtils mFingerprintUtils) {
    instance.mFingerprintUtils = mFingerprintUtils;
  }

  public static void injectMSession(AuthenticationFragment instance, Session mSession) {
    // Session, TokenManager, MobilitiRestClientCallback and NavigationMenuController are also
    // handed to AuthenticationPresenter by its factory, and Preemptive by its injector. Fragment
    // and presenter hold the same object only if the matching provider returns one shared
    // instance.
    instance.mSession = mSession;
  }

  public static void injectMAccessibilityUtils(AuthenticationFragment instance,
      AccessibilityUtils mAccessibilityUtils) {
    instance.mAccessibilityUtils = mAccessibilityUtils;
  }

  public static void injectSMobilitiDataAdapter(AuthenticationFragment instance,
      MobilitiDataAdapter2 sMobilitiDataAdapter) {
    instance.sMobilitiDataAdapter = sMobilitiDataAdapter;
  }

  public static void injectAppStoreUtils(AuthenticationFragment instance,
      AppStoreUtils appStoreUtils) {
    instance.appStoreUtils = appStoreUtils;
  }

  public static void injectMTokenManager(AuthenticationFragment instance, TokenManager mTokenManager) {
    instance.mTokenManager = mTokenManager;
  }

  public static void injectMServiceApiManagerUtils(AuthenticationFragment instance,
      ServiceApiManagerUtils mServiceApiManagerUtils) {
    instance.mServiceApiManagerUtils = mServiceApiManagerUtils;
  }

  public static void injectMNavigationMenuController(AuthenticationFragment instance,
      NavigationMenuController mNavigationMenuController) {
    instance.mNavigationMenuController = mNavigationMenuController;
  }

  public static void injectMMobilitiRestClientCallback(AuthenticationFragment instance,
      MobilitiRestClientCallback mMobilitiRestClientCallback) {
    instance.mMobilitiRestClientCallback = mMobilitiRestClientCallback;
  }

  public static void injectMRuntimePermissionUtils(AuthenticationFragment instance,
      RuntimePermissionUtils mRuntimePermissionUtils) {
    instance.mRuntimePermissionUtils = mRuntimePermissionUtils;
  }

  public static void injectMOkHttpClient(AuthenticationFragment instance, OkHttpClient mOkHttpClient) {
    instance.mOkHttpClient = mOkHttpClient;
  }

  public static void injectMPreemptive(AuthenticationFragment instance, Preemptive mPreemptive) {
    instance.mPreemptive = mPreemptive;
  }
}
