/*
 * Supplies FingerprintUtils by querying its Context provider on each get call and passing that
 * Context to the shared ApplicationModule instance.
 */
package com.lanteza.di;

import android.content.Context;

import com.lanteza.features.fingerprint.utils.FingerprintUtils;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideFingerprintUtilsFactory implements Provider<FingerprintUtils> {
  private final Provider<Context> contextProvider;

  private ApplicationModule_ProvideFingerprintUtilsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FingerprintUtils get() {
    return provideFingerprintUtils(contextProvider.get());
  }

  public static ApplicationModule_ProvideFingerprintUtilsFactory create(Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideFingerprintUtilsFactory(contextProvider);
  }

  /**
   * Usable without a factory instance; Preconditions turns a null module result into a
   * NullPointerException so no null FingerprintUtils enters the graph.
   */
  public static FingerprintUtils provideFingerprintUtils(Context context) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideFingerprintUtils(context));
  }
}
