/*
 * Supplies the AlertDialogManager from the shared ApplicationModule instance; it takes no
 * dependencies, so create needs no arguments and every get call goes straight to the module
 * method.
 */
package com.lanteza.di;

import com.pridalia.coremodule.ui.AlertDialogManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideAlertDialogManagerFactory implements Provider<AlertDialogManager> {
  @Override
  public AlertDialogManager get() {
    return provideAlertDialogManager();
  }

  public static ApplicationModule_ProvideAlertDialogManagerFactory create() {
    return new ApplicationModule_ProvideAlertDialogManagerFactory();
  }

  public static AlertDialogManager provideAlertDialogManager() {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideAlertDialogManager());
  }
}
