/*
 * Supplies a DefaultRequestInterceptor from RestClientApplicationModule; it needs no inputs, so it
 * holds no providers.
 */
package com.lanteza.service;

import com.pridalia.restclient.DefaultRequestInterceptor;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RestClientApplicationModule_ProvideDefaultRequestInterceptorFactory implements Provider<DefaultRequestInterceptor> {
  @Override
  public DefaultRequestInterceptor get() {
    return provideDefaultRequestInterceptor();
  }

  /**
   * checkNotNullFromProvides turns a null module result into a NullPointerException.
   */
  public static DefaultRequestInterceptor provideDefaultRequestInterceptor() {
    return Preconditions.checkNotNullFromProvides(RestClientApplicationModule.INSTANCE.provideDefaultRequestInterceptor());
  }
}
