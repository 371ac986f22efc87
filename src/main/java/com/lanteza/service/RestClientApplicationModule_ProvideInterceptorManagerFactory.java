/*
 * Supplies InterceptorManagerUtils by taking an OkHttp Interceptor from its provider on each get
 * call and handing it to RestClientApplicationModule's provideInterceptorManager.
 */
package com.lanteza.service;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class RestClientApplicationModule_ProvideInterceptorManagerFactory implements Provider<InterceptorManagerUtils> {
  private final Provider<Interceptor> okhttpInterceptorProvider;

  public RestClientApplicationModule_ProvideInterceptorManagerFactory(
      Provider<Interceptor> okhttpInterceptorProvider) {
    this.okhttpInterceptorProvider = okhttpInterceptorProvider;
  }

  @Override
  public InterceptorManagerUtils get() {
    return provideInterceptorManager(okhttpInterceptorProvider.get());
  }

  /**
   * Static so the module method can be called without a provider; a null result raises a
   * NullPointerException through checkNotNullFromProvides.
   */
  public static InterceptorManagerUtils provideInterceptorManager(Interceptor okhttpInterceptor) {
    return Preconditions.checkNotNullFromProvides(RestClientApplicationModule.INSTANCE.provideInterceptorManager(okhttpInterceptor));
  }
}
