/*
 * Supplies the RestServiceEndpoint from the shared RestClientApplicationModule instance, through
 * get() or the static method, rejecting a null result.
 */
package com.lanteza.service;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RestClientApplicationModule_ProvideRestServiceEndpointFactory
    implements Provider {
  @Override
  public RestServiceEndpoint get() {
    return provideRestServiceEndpoint();
  }

  public static RestServiceEndpoint provideRestServiceEndpoint() {
    return Preconditions.checkNotNullFromProvides(RestClientApplicationModule.INSTANCE.provideRestServiceEndpoint());
  }
}
