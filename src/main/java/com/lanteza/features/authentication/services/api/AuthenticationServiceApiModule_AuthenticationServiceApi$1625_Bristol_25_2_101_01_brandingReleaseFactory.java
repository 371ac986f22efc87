/*
 * Supplies an AuthenticationServiceApi by asking AuthenticationServiceApiModule to build it from a
 * ServiceApiManagerUtils. The factory holds the module and a provider of the utils. get() pulls a
 * utils value and passes it, with the module, to the static method. That method rejects a null
 * result, and create() is the static way to build the factory.
 */
package com.lanteza.features.authentication.services.api;

import com.lanteza.utils.ServiceApiManagerUtils;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthenticationServiceApiModule_AuthenticationServiceApi$1625_Bristol_25_2_101_01_brandingReleaseFactory implements Provider<AuthenticationServiceApi> {
  private final AuthenticationServiceApiModule module;

  private final Provider<ServiceApiManagerUtils> serviceApiManagerUtilsProvider;

  public AuthenticationServiceApiModule_AuthenticationServiceApi$1625_Bristol_25_2_101_01_brandingReleaseFactory(
      AuthenticationServiceApiModule module,
      Provider<ServiceApiManagerUtils> serviceApiManagerUtilsProvider) {
    this.module = module;
    this.serviceApiManagerUtilsProvider = serviceApiManagerUtilsProvider;
  }

  @Override
  public AuthenticationServiceApi get() {
    // Each call fetches the utils from its provider at that moment and asks the module again;
    // nothing is cached in this factory.
    return authenticationServiceApi$1625_Bristol_25_2_101_01_brandingRelease(module, serviceApiManagerUtilsProvider.get());
  }

  public static AuthenticationServiceApiModule_AuthenticationServiceApi$1625_Bristol_25_2_101_01_brandingReleaseFactory create(
      AuthenticationServiceApiModule module,
      Provider<ServiceApiManagerUtils> serviceApiManagerUtilsProvider) {
    return new AuthenticationServiceApiModule_AuthenticationServiceApi$1625_Bristol_25_2_101_01_brandingReleaseFactory(module, serviceApiManagerUtilsProvider);
  }

  public static AuthenticationServiceApi authenticationServiceApi$1625_Bristol_25_2_101_01_brandingRelease(
      AuthenticationServiceApiModule module, ServiceApiManagerUtils serviceApiManagerUtils) {
    // If the module method returns null, checkNotNullFromProvides throws a NullPointerException
    // instead of letting null reach the consumer.
    return Preconditions.checkNotNullFromProvides(module.authenticationServiceApi$1625_Bristol_25_2_101_01_brandingRelease(serviceApiManagerUtils));
  }
}
