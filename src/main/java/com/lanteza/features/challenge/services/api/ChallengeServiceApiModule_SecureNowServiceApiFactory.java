/*
 * Wraps the module's method as a Provider. Each get() pulls a ServiceApiManagerUtils from its
 * provider and passes it, with the module, to the static secureNowServiceApi, which checks the
 * result before returning it. create is a static shortcut to the constructor.
 */
package com.lanteza.features.challenge.services.api;

import com.lanteza.utils.ServiceApiManagerUtils;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChallengeServiceApiModule_SecureNowServiceApiFactory implements Provider<ChallengeServiceApi> {
  private final ChallengeServiceApiModule module;

  private final Provider<ServiceApiManagerUtils> serviceApiManagerUtilsProvider;

  public ChallengeServiceApiModule_SecureNowServiceApiFactory(ChallengeServiceApiModule module,
      Provider<ServiceApiManagerUtils> serviceApiManagerUtilsProvider) {
    this.module = module;
    this.serviceApiManagerUtilsProvider = serviceApiManagerUtilsProvider;
  }

  @Override
  public ChallengeServiceApi get() {
    return secureNowServiceApi(module, serviceApiManagerUtilsProvider.get());
  }

  public static ChallengeServiceApiModule_SecureNowServiceApiFactory create(
      ChallengeServiceApiModule module,
      Provider<ServiceApiManagerUtils> serviceApiManagerUtilsProvider) {
    return new ChallengeServiceApiModule_SecureNowServiceApiFactory(module, serviceApiManagerUtilsProvider);
  }

  public static ChallengeServiceApi secureNowServiceApi(ChallengeServiceApiModule module,
      ServiceApiManagerUtils serviceApiManagerUtils) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // get() never hands out null.
    return Preconditions.checkNotNullFromProvides(module.secureNowServiceApi(serviceApiManagerUtils));
  }
}
