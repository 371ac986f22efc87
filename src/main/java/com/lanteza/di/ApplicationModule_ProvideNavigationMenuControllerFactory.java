/*
 * Supplies the NavigationMenuController from an otto Bus and a ServiceApiManagerUtils. create
 * stores both providers; each get call queries the Bus provider and then the
 * ServiceApiManagerUtils provider, and the static provide method forwards both to the shared
 * ApplicationModule instance, rejecting a null result.
 */
package com.lanteza.di;

import com.lanteza.features.authentication.NavigationMenuController;
import com.lanteza.utils.ServiceApiManagerUtils;
import com.squareup.otto.Bus;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideNavigationMenuControllerFactory implements Provider<NavigationMenuController> {
  /**
   * Provider of the same Bus type that the Bus factory in this package supplies from the module.
   */
  private final Provider<Bus> busProvider;
  private final Provider<ServiceApiManagerUtils> serviceApiManagerUtilsProvider;

  private ApplicationModule_ProvideNavigationMenuControllerFactory(Provider<Bus> busProvider,
      Provider<ServiceApiManagerUtils> serviceApiManagerUtilsProvider) {
    this.busProvider = busProvider;
    this.serviceApiManagerUtilsProvider = serviceApiManagerUtilsProvider;
  }

  @Override
  public NavigationMenuController get() {
    return provideNavigationMenuController(busProvider.get(), serviceApiManagerUtilsProvider.get());
  }

  public static ApplicationModule_ProvideNavigationMenuControllerFactory create(
      Provider<Bus> busProvider, Provider<ServiceApiManagerUtils> serviceApiManagerUtilsProvider) {
    return new ApplicationModule_ProvideNavigationMenuControllerFactory(busProvider, serviceApiManagerUtilsProvider);
  }

  /**
   * Direct entry point when both dependencies are already at hand.
   */
  public static NavigationMenuController provideNavigationMenuController(Bus bus, ServiceApiManagerUtils utils) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideNavigationMenuController(bus,
        utils));
  }
}
