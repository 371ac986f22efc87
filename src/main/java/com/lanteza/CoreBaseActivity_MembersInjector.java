/*
 * Sets a CoreBaseActivity's two injected fields from providers. injectMembers asks each provider
 * for an instance and passes it to a matching static setter, which assigns the field directly on
 * the instance. The static setters can also be called on their own when only one field needs
 * setting.
 */
package com.lanteza;

import com.pridalia.coremodule.mobilitirestclient.MobilitiRestClientCallback;
import com.lanteza.features.shared.SessionTimeoutTimerWithWarning;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CoreBaseActivity_MembersInjector implements MembersInjector<CoreBaseActivity> {
  private final Provider<SessionTimeoutTimerWithWarning> sessionTimeoutTimerWithWarningProvider;

  private final Provider<MobilitiRestClientCallback> mobilitiRestClientCallbackProvider;

  public CoreBaseActivity_MembersInjector(
      Provider<SessionTimeoutTimerWithWarning> sessionTimeoutTimerWithWarningProvider,
      Provider<MobilitiRestClientCallback> mobilitiRestClientCallbackProvider) {
    this.sessionTimeoutTimerWithWarningProvider = sessionTimeoutTimerWithWarningProvider;
    this.mobilitiRestClientCallbackProvider = mobilitiRestClientCallbackProvider;
  }

  @Override
  public void injectMembers(CoreBaseActivity instance) {
    // The timer field is set before the callback field, and each get() returns whatever instance
    // the provider supplies at that moment.
    CoreBaseActivity_MembersInjector.injectSessionTimeoutTimerWithWarning(instance, sessionTimeoutTimerWithWarningProvider.get());
    CoreBaseActivity_MembersInjector.injectMobilitiRestClientCallback(instance, mobilitiRestClientCallbackProvider.get());
  }

  public static void injectSessionTimeoutTimerWithWarning(CoreBaseActivity instance,
      SessionTimeoutTimerWithWarning sessionTimeoutTimerWithWarning) {
    // This is a plain field assignment, so the field must not be private in CoreBaseActivity.
    instance.sessionTimeoutTimerWithWarning = sessionTimeoutTimerWithWarning;
  }

  public static void injectMobilitiRestClientCallback(CoreBaseActivity instance,
      MobilitiRestClientCallback mobilitiRestClientCallback) {
    instance.mobilitiRestClientCallback = mobilitiRestClientCallback;
  }
}
