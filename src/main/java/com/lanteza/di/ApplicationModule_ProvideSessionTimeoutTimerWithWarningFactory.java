/*
 * Supplies a SessionTimeoutTimerWithWarning built from five dependencies: a Context, an
 * AlertDialogManager, a ServiceApiManagerUtils, a Session and a MobilitiRestClientCallback. create
 * stores one provider per dependency; each get call queries all five in that order and passes the
 * results to the static provide method, which delegates to the shared ApplicationModule instance.
 * The module method's parameters follow the same order, so the constructor, create, get and the
 * provide method must be changed together if a dependency is added or reordered.
 */
package com.lanteza.di;

import android.content.Context;

import com.pridalia.coremodule.Session;
import com.pridalia.coremodule.mobilitirestclient.MobilitiRestClientCallback;
import com.pridalia.coremodule.ui.AlertDialogManager;
import com.lanteza.features.shared.SessionTimeoutTimerWithWarning;
import com.lanteza.utils.ServiceApiManagerUtils;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideSessionTimeoutTimerWithWarningFactory implements Provider<SessionTimeoutTimerWithWarning> {
  private final Provider<Context> contextProvider;
  private final Provider<AlertDialogManager> alertDialogManagerProvider;
  private final Provider<ServiceApiManagerUtils> serviceApiManagerUtilsProvider;
  /**
   * Provider of the same Session type that the Session factory in this package supplies from the
   * module.
   */
  private final Provider<Session> sessionProvider;
  private final Provider<MobilitiRestClientCallback> mobilitiRestClientCallbackProvider;

  private ApplicationModule_ProvideSessionTimeoutTimerWithWarningFactory(Provider<Context> contextProvider,
      Provider<AlertDialogManager> alertDialogManagerProvider,
      Provider<ServiceApiManagerUtils> serviceApiManagerUtilsProvider, Provider<Session> sessionProvider,
      Provider<MobilitiRestClientCallback> mobilitiRestClientCallbackProvider) {
    this.contextProvider = contextProvider;
    this.alertDialogManagerProvider = alertDialogManagerProvider;
    this.serviceApiManagerUtilsProvider = serviceApiManagerUtilsProvider;
    this.sessionProvider = sessionProvider;
    this.mobilitiRestClientCallbackProvider = mobilitiRestClientCallbackProvider;
  }

  @Override
  public SessionTimeoutTimerWithWarning get() {
    // Each of the five providers is queried on every call, left to right; an exception from any
    // provider stops construction before the module method runs.
    return provideSessionTimeoutTimerWithWarning(contextProvider.get(), alertDialogManagerProvider.get(), serviceApiManagerUtilsProvider.get(), sessionProvider.get(), mobilitiRestClientCallbackProvider.get());
  }

  public static ApplicationModule_ProvideSessionTimeoutTimerWithWarningFactory create(
      Provider<Context> contextProvider, Provider<AlertDialogManager> alertDialogManagerProvider,
      Provider<ServiceApiManagerUtils> serviceApiManagerUtilsProvider, Provider<Session> sessionProvider,
      Provider<MobilitiRestClientCallback> mobilitiRestClientCallbackProvider) {
    return new ApplicationModule_ProvideSessionTimeoutTimerWithWarningFactory(contextProvider,
        alertDialogManagerProvider, serviceApiManagerUtilsProvider, sessionProvider,
        mobilitiRestClientCallbackProvider);
  }

  /**
   * A null module result makes Preconditions throw NullPointerException.
   */
  public static SessionTimeoutTimerWithWarning provideSessionTimeoutTimerWithWarning(Context context,
      AlertDialogManager manager, ServiceApiManagerUtils utils, Session session,
      MobilitiRestClientCallback callback) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideSessionTimeoutTimerWithWarning(context,
        manager, utils, session, callback));
  }
}
