/*
 * Provider for PushServiceApi that delegates to the module's provider method. On each get it
 * passes in a ServiceApiManagerUtils obtained from its own provider.
 */
package com.lanteza.features.pushnotification.firebase.services.api;

import com.lanteza.utils.ServiceApiManagerUtils;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PushServiceApiModule_PushServiceApi$1625_Bristol_25_2_101_01_brandingReleaseFactory implements Provider<PushServiceApi> {
  private final PushServiceApiModule module;

  private final Provider<ServiceApiManagerUtils> serviceApiManagerUtilsProvider;

  public PushServiceApiModule_PushServiceApi$1625_Bristol_25_2_101_01_brandingReleaseFactory(
      PushServiceApiModule module,
      Provider<ServiceApiManagerUtils> serviceApiManagerUtilsProvider) {
    this.module = module;
    this.serviceApiManagerUtilsProvider = serviceApiManagerUtilsProvider;
  }

  @Override
  public PushServiceApi get() {
    // Nothing is cached here: every call asks the utils provider again and reaches the module
    // method again, so any reuse must come from that method or a scoping wrapper.
    return pushServiceApi$1625_Bristol_25_2_101_01_brandingRelease(module, serviceApiManagerUtilsProvider.get());
  }

  public static PushServiceApiModule_PushServiceApi$1625_Bristol_25_2_101_01_brandingReleaseFactory create(
      PushServiceApiModule module,
      Provider<ServiceApiManagerUtils> serviceApiManagerUtilsProvider) {
    return new PushServiceApiModule_PushServiceApi$1625_Bristol_25_2_101_01_brandingReleaseFactory(module, serviceApiManagerUtilsProvider);
  }

  public static PushServiceApi pushServiceApi$1625_Bristol_25_2_101_01_brandingRelease(
      PushServiceApiModule instance, ServiceApiManagerUtils serviceApiManagerUtils) {
    // Throws a NullPointerException if the module method returns null, since a provides method
    // must not yield null.
    return Preconditions.checkNotNullFromProvides(instance.pushServiceApi$1625_Bristol_25_2_101_01_brandingRelease(serviceApiManagerUtils));
  }
}
