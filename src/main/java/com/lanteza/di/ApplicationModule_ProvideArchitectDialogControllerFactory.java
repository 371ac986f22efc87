/*
 * Supplies an ArchitectDialogController built from an AlertDialogManager and an
 * ApplicationHandler. create stores the two dependency providers; each get call queries both,
 * manager first, and passes the results to the static provide method, which delegates to the
 * shared ApplicationModule instance and rejects a null result.
 */
package com.lanteza.di;

import com.pridalia.coremodule.common.ApplicationHandler;
import com.pridalia.coremodule.ui.AlertDialogManager;
import com.lanteza.shared.feature.ArchitectDialogController;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideArchitectDialogControllerFactory implements Provider<ArchitectDialogController> {
  private final Provider<AlertDialogManager> alertDialogManagerProvider;
  private final Provider<ApplicationHandler> applicationHandlerProvider;

  private ApplicationModule_ProvideArchitectDialogControllerFactory(Provider<AlertDialogManager> alertDialogManagerProvider,
      Provider<ApplicationHandler> applicationHandlerProvider) {
    this.alertDialogManagerProvider = alertDialogManagerProvider;
    this.applicationHandlerProvider = applicationHandlerProvider;
  }

  @Override
  public ArchitectDialogController get() {
    return provideArchitectDialogController(alertDialogManagerProvider.get(), applicationHandlerProvider.get());
  }

  public static ApplicationModule_ProvideArchitectDialogControllerFactory create(Provider<AlertDialogManager> alertDialogManagerProvider,
      Provider<ApplicationHandler> applicationHandlerProvider) {
    return new ApplicationModule_ProvideArchitectDialogControllerFactory(alertDialogManagerProvider, applicationHandlerProvider);
  }

  /**
   * Argument order matches the module method; a null from the module makes Preconditions throw
   * NullPointerException rather than letting null reach the graph.
   */
  public static ArchitectDialogController provideArchitectDialogController(AlertDialogManager manager,
      ApplicationHandler handler) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideArchitectDialogController(manager,
        handler));
  }
}
