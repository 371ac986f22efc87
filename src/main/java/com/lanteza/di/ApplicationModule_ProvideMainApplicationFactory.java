/*
 * Supplies the MainApplication by passing a Context from its provider to the shared
 * ApplicationModule instance, which produces the MainApplication from it; create stores the
 * provider and get resolves it on each call.
 */
package com.lanteza.di;

import android.content.Context;

import com.lanteza.MainApplication;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideMainApplicationFactory implements Provider<MainApplication> {
  private final Provider<Context> contextProvider;

  private ApplicationModule_ProvideMainApplicationFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MainApplication get() {
    return provideMainApplication(contextProvider.get());
  }

  public static ApplicationModule_ProvideMainApplicationFactory create(Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideMainApplicationFactory(contextProvider);
  }

  /**
   * A null module result makes Preconditions throw NullPointerException.
   */
  public static MainApplication provideMainApplication(Context context) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideMainApplication(context));
  }
}
