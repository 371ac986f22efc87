/*
 * Supplies the RestClientAdapter built by the shared RestClientApplicationModule instance, through
 * get() or the static method, and fails if the module returns null.
 */
package com.lanteza.service;

import com.pridalia.restclient.RestClientAdapter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RestClientApplicationModule_ProvideRestClientBuilderFactory implements Provider {
  @Override
  public RestClientAdapter get() {
    return provideRestClientBuilder();
  }

  public static RestClientAdapter provideRestClientBuilder() {
    return Preconditions.checkNotNullFromProvides(RestClientApplicationModule.INSTANCE.provideRestClientBuilder());
  }
}
