/*
 * Supplies an SslPinningValidator built by RestClientActivityModule from an OkHttpClient taken
 * from its provider on each get call.
 */
package com.lanteza.service;

import com.lanteza.features.sslpinning.SslPinningValidator;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class RestClientActivityModule_ProvideSslPinningValidatorFactory implements Provider<SslPinningValidator> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public RestClientActivityModule_ProvideSslPinningValidatorFactory(
      Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public SslPinningValidator get() {
    return provideSslPinningValidator(okHttpClientProvider.get());
  }

  /**
   * Fails with a NullPointerException through checkNotNullFromProvides if the module returns null,
   * so callers never receive a null validator.
   */
  public static SslPinningValidator provideSslPinningValidator(
      OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(RestClientActivityModule.INSTANCE.provideSslPinningValidator(okHttpClient));
  }
}
