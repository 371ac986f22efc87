/*
 * Supplies RuntimePermissionUtils built around an AlertDialogManager. create stores the manager
 * provider; each get call queries it and passes the manager to the shared ApplicationModule
 * instance through the static provide method.
 */
package com.lanteza.di;

import com.pridalia.coremodule.ui.AlertDialogManager;
import com.lanteza.utils.RuntimePermissionUtils;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideRuntimePermissionUtilsFactory implements Provider<RuntimePermissionUtils> {
  /**
   * Queried on each get call; no manager is kept here.
   */
  private final Provider<AlertDialogManager> alertDialogManagerProvider;

  private ApplicationModule_ProvideRuntimePermissionUtilsFactory(Provider<AlertDialogManager> alertDialogManagerProvider) {
    this.alertDialogManagerProvider = alertDialogManagerProvider;
  }

  @Override
  public RuntimePermissionUtils get() {
    return provideRuntimePermissionUtils(alertDialogManagerProvider.get());
  }

  public static ApplicationModule_ProvideRuntimePermissionUtilsFactory create(
      Provider<AlertDialogManager> alertDialogManagerProvider) {
    return new ApplicationModule_ProvideRuntimePermissionUtilsFactory(alertDialogManagerProvider);
  }

  /**
   * Preconditions throws NullPointerException if the module returns null, so callers of get never
   * receive a null RuntimePermissionUtils.
   */
  public static RuntimePermissionUtils provideRuntimePermissionUtils(AlertDialogManager manager) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideRuntimePermissionUtils(manager));
  }
}
