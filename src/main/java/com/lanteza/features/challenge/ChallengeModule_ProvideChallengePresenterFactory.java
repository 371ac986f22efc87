/*
 * Builds a ChallengePresenter by gathering six dependencies from their providers and handing them
 * to the ChallengeModule.INSTANCE singleton. get() resolves every provider and delegates to the
 * static provideChallengePresenter, which rejects a null result. Code that already holds the six
 * values can call the static method directly.
 */
package com.lanteza.features.challenge;

import com.pridalia.coremodule.Session;
import com.pridalia.coremodule.mobilitirestclient.MobilitiRestClientCallback;
import com.lanteza.features.authentication.NavigationMenuController;
import com.lanteza.features.authentication.services.TokenManager;
import com.lanteza.utils.ServiceApiManagerUtils;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChallengeModule_ProvideChallengePresenterFactory implements Provider<ChallengePresenter> {
  private final Provider<ServiceApiManagerUtils> serviceApiManagerUtilsProvider;

  private final Provider<MobilitiRestClientCallback> mobilitiRestClientCallbackProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<TokenManager> tokenManagerProvider;

  private final Provider<NavigationMenuController> navigationMenuControllerProvider;

  private final Provider<ChallengeResourceRepository> resourceRepositoryProvider;

  public ChallengeModule_ProvideChallengePresenterFactory(
      Provider<ServiceApiManagerUtils> serviceApiManagerUtilsProvider,
      Provider<MobilitiRestClientCallback> mobilitiRestClientCallbackProvider,
      Provider<Session> sessionProvider, Provider<TokenManager> tokenManagerProvider,
      Provider<NavigationMenuController> navigationMenuControllerProvider,
      Provider<ChallengeResourceRepository> resourceRepositoryProvider) {
    this.serviceApiManagerUtilsProvider = serviceApiManagerUtilsProvider;
    this.mobilitiRestClientCallbackProvider = mobilitiRestClientCallbackProvider;
    this.sessionProvider = sessionProvider;
    this.tokenManagerProvider = tokenManagerProvider;
    this.navigationMenuControllerProvider = navigationMenuControllerProvider;
    this.resourceRepositoryProvider = resourceRepositoryProvider;
  }

  @Override
  public ChallengePresenter get() {
    // Each get() re-reads all six providers and calls the module again, so no presenter is cached
    // here; the values are passed positionally and must follow the static method's parameter
    // order.
    return provideChallengePresenter(serviceApiManagerUtilsProvider.get(), mobilitiRestClientCallbackProvider.get(), sessionProvider.get(), tokenManagerProvider.get(), navigationMenuControllerProvider.get(), resourceRepositoryProvider.get());
  }

  public static ChallengePresenter provideChallengePresenter(
      ServiceApiManagerUtils serviceApiManagerUtils,
      MobilitiRestClientCallback mobilitiRestClientCallback, Session session,
      TokenManager tokenManager, NavigationMenuController navigationMenuController,
      ChallengeResourceRepository resourceRepository) {
    // The module is reached through its INSTANCE field rather than a constructor argument, which
    // is why this factory takes no module; a null return makes checkNotNullFromProvides throw.
    return Preconditions.checkNotNullFromProvides(ChallengeModule.INSTANCE.provideChallengePresenter(serviceApiManagerUtils, mobilitiRestClientCallback, session, tokenManager, navigationMenuController, resourceRepository));
  }
}
