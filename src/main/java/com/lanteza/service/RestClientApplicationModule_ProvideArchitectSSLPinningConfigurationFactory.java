/*
 * Supplies the SSL pinning configuration built by RestClientApplicationModule from a Context
 * fetched from its provider on each get call.
 */
package com.lanteza.service;

import android.content.Context;

import com.lanteza.features.sslpinning.ArchitectSSLPinningConfiguration;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RestClientApplicationModule_ProvideArchitectSSLPinningConfigurationFactory implements Provider<ArchitectSSLPinningConfiguration> {
  private final Provider<Context> contextProvider;

  public RestClientApplicationModule_ProvideArchitectSSLPinningConfigurationFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ArchitectSSLPinningConfiguration get() {
    return provideArchitectSSLPinningConfiguration(contextProvider.get());
  }

  /**
   * Static entry point that takes the Context directly; checkNotNullFromProvides throws a
   * NullPointerException rather than returning a null configuration.
   */
  public static ArchitectSSLPinningConfiguration provideArchitectSSLPinningConfiguration(
      Context context) {
    return Preconditions.checkNotNullFromProvides(RestClientApplicationModule.INSTANCE.provideArchitectSSLPinningConfiguration(context));
  }
}
