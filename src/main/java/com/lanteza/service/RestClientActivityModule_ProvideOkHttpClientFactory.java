/*
 * Supplies an OkHttpClient by fetching an OkHttpClientManagerUtils from its provider on every get
 * call and passing it to RestClientActivityModule's provideOkHttpClient, with no caching here.
 */
package com.lanteza.service;

import com.lanteza.utils.OkHttpClientManagerUtils;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class RestClientActivityModule_ProvideOkHttpClientFactory implements Provider<OkHttpClient> {
  private final Provider<OkHttpClientManagerUtils> okHttpClientManagerUtilsProvider;

  public RestClientActivityModule_ProvideOkHttpClientFactory(
      Provider<OkHttpClientManagerUtils> okHttpClientManagerUtilsProvider) {
    this.okHttpClientManagerUtilsProvider = okHttpClientManagerUtilsProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(okHttpClientManagerUtilsProvider.get());
  }

  /**
   * Static so the module method can be called without a provider; checkNotNullFromProvides throws
   * a NullPointerException if the module returns null.
   */
  public static OkHttpClient provideOkHttpClient(OkHttpClientManagerUtils okHttpClientManagerUtils
                                                 ) {
    return Preconditions.checkNotNullFromProvides(RestClientActivityModule.INSTANCE.provideOkHttpClient(okHttpClientManagerUtils));
  }
}
