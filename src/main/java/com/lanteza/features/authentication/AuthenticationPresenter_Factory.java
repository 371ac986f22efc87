/*
 * Builds AuthenticationPresenter by constructor from eight providers. get() asks every provider
 * for a fresh value and passes them to newInstance, which calls the constructor. The presenter's
 * mPreemptive and mAlertDialogManager fields are not set here but by
 * AuthenticationPresenter_MembersInjector, so an object from this factory lacks them until that
 * injector runs on it.
 */
package com.lanteza.features.authentication;

import com.pridalia.coremodule.Session;
import com.pridalia.coremodule.mobilitirestclient.MobilitiRestClientCallback;
import com.lanteza.features.authentication.services.TokenManager;
import com.lanteza.features.authentication.services.api.AuthenticationServiceApi;
import com.lanteza.features.challenge.ChallengePresenter;
import com.lanteza.features.challenge.services.api.ChallengeServiceApi;

import javax.inject.Provider;

public final class AuthenticationPresenter_Factory implements Provider {
  /**
   * Supplies the view the presenter drives; whether it is the same fragment injected elsewhere
   * depends on how this provider is bound.
   */
  private final Provider<AuthenticationContract.View> mViewProvider;

  private final Provider<AuthenticationServiceApi> mServiceApiProvider;

  private final Provider<ChallengeServiceApi> mChallengeServiceApiProvider;

  private final Provider<MobilitiRestClientCallback> mMobilitiRestClientCallbackProvider;

  private final Provider<TokenManager> mTokenManagerProvider;

  private final Provider<Session> mSessionProvider;

  private final Provider<ChallengePresenter> mChallengePresenterProvider;

  private final Provider<NavigationMenuController> mNavigationMenuControllerProvider;

  /**
   * Only stores the providers; nothing is resolved until get() is called.
   */
  public AuthenticationPresenter_Factory(Provider<AuthenticationContract.View> mViewProvider,
      Provider<AuthenticationServiceApi> mServiceApiProvider,
      Provider<ChallengeServiceApi> mChallengeServiceApiProvider,
      Provider<MobilitiRestClientCallback> mMobilitiRestClientCallbackProvider,
      Provider<TokenManager> mTokenManagerProvider, Provider<Session> mSessionProvider,
      Provider<ChallengePresenter> mChallengePresenterProvider,
      Provider<NavigationMenuController> mNavigationMenuControllerProvider) {
    this.mViewProvider = mViewProvider;
    this.mServiceApiProvider = mServiceApiProvider;
    this.mChallengeServiceApiProvider = mChallengeServiceApiProvider;
    this.mMobilitiRestClientCallbackProvider = mMobilitiRestClientCallbackProvider;
    this.mTokenManagerProvider = mTokenManagerProvider;
    this.mSessionProvider = mSessionProvider;
    this.mChallengePresenterProvider = mChallengePresenterProvider;
    this.mNavigationMenuControllerProvider = mNavigationMenuControllerProvider;
  }

  @Override
  public AuthenticationPresenter get() {
    // Java evaluates the arguments left to right, so the providers are called in parameter order.
    // If one throws, the later ones are not called and no presenter is built.
    return newInstance(mViewProvider.get(), mServiceApiProvider.get(), mChallengeServiceApiProvider.get(), mMobilitiRestClientCallbackProvider.get(), mTokenManagerProvider.get(), mSessionProvider.get(), mChallengePresenterProvider.get(), mNavigationMenuControllerProvider.get());
  }

  /**
   * Static, so a caller that already holds the eight dependencies can build a presenter without
   * providers. No argument is checked for null here.
   */
  public static AuthenticationPresenter newInstance(AuthenticationContract.View mView,
      AuthenticationServiceApi mServiceApi, ChallengeServiceApi mChallengeServiceApi,
      MobilitiRestClientCallback mMobilitiRestClientCallback, TokenManager mTokenManager,
      Session mSession, ChallengePresenter mChallengePresenter,
      NavigationMenuController mNavigationMenuController) {
    return new AuthenticationPresenter(mView, mServiceApi, mChallengeServiceApi, mMobilitiRestClientCallback, mTokenManager, mSession, mChallengePresenter, mNavigationMenuController);
  }
}
