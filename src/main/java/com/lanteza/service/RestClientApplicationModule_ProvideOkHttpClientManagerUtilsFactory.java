/*
 * Supplies OkHttpClientManagerUtils from RestClientApplicationModule, fetching
 * InterceptorManagerUtils from its provider on each get call, which links the interceptor factory
 * to the OkHttpClient factory.
 */
package com.lanteza.service;

import com.lanteza.utils.OkHttpClientManagerUtils;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RestClientApplicationModule_ProvideOkHttpClientManagerUtilsFactory implements Provider<OkHttpClientManagerUtils> {
  private final Provider<InterceptorManagerUtils> interceptorManagerUtilsProvider;

  public RestClientApplicationModule_ProvideOkHttpClientManagerUtilsFactory(
      Provider<InterceptorManagerUtils> interceptorManagerUtilsProvider) {
    this.interceptorManagerUtilsProvider = interceptorManagerUtilsProvider;
  }

  @Override
  public OkHttpClientManagerUtils get() {
    return provideOkHttpClientManagerUtils(interceptorManagerUtilsProvider.get());
  }

  /**
   * Static entry point taking the dependency directly; checkNotNullFromProvides throws a
   * NullPointerException if the module returns null.
   */
  public static OkHttpClientManagerUtils provideOkHttpClientManagerUtils(
      InterceptorManagerUtils interceptorManagerUtils) {
    return Preconditions.checkNotNullFromProvides(RestClientApplicationModule.INSTANCE.provideOkHttpClientManagerUtils(interceptorManagerUtils));
  }
}
