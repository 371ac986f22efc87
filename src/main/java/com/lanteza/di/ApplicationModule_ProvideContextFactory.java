/*
 * Passes a Context obtained from its provider through the shared ApplicationModule instance's
 * provideContext method, so the Context the graph sees is whatever that method returns for the
 * input Context.
 */
package com.lanteza.di;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideContextFactory implements Provider<Context> {
  private final Provider<Context> contextProvider;

  private ApplicationModule_ProvideContextFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Context get() {
    return provideContext(contextProvider.get());
  }

  public static ApplicationModule_ProvideContextFactory create(Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideContextFactory(contextProvider);
  }

  /**
   * Throws NullPointerException via Preconditions when the module returns null.
   */
  public static Context provideContext(Context context) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideContext(context));
  }
}
