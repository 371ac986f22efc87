/*
 * Builds a ServiceApiManagerUtils by resolving seven dependencies from the Providers given at
 * construction and passing them to the shared RestClientApplicationModule instance. get() asks
 * every Provider again on each call, in the order of the module method's parameters, while the
 * static method lets callers pass ready-made values instead. A null result from the module is
 * rejected by Preconditions.checkNotNullFromProvides rather than handed on.
 */
package com.lanteza.service;

import com.pridalia.restclient.Endpoint;
import com.pridalia.restclient.RequestInterceptor;
import com.pridalia.restclient.RestClientAdapter;
import com.pridalia.restclient.RestClientCallback;
import com.pridalia.restclient.RestSSLPinningConfiguration;
import com.lanteza.utils.OkHttpClientManagerUtils;
import com.lanteza.utils.ServiceApiManagerUtils;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RestClientApplicationModule_ProvideServiceApiManagerUtilsFactory
    implements Provider {
  /**
   * Each Provider is stored as given and queried only inside get(), so whether a dependency is
   * shared or created anew depends on that Provider, not on this factory.
   */
  private final Provider<RestClientAdapter> adapterProvider;
  private final Provider<Endpoint> endpointProvider;
  private final Provider<RequestInterceptor> interceptorProvider;
  private final Provider<RestClientCallback> callbackProvider;
  private final Provider<RestSSLPinningConfiguration> configurationProvider;
  private final Provider<InterceptorManagerUtils> interceptorManagerUtilsProvider;
  private final Provider<OkHttpClientManagerUtils> okHttpClientManagerUtilsProvider;

  public RestClientApplicationModule_ProvideServiceApiManagerUtilsFactory(
      Provider<RestClientAdapter> adapterProvider, Provider<Endpoint> endpointProvider,
      Provider<RequestInterceptor> interceptorProvider, Provider<RestClientCallback> callbackProvider,
      Provider<RestSSLPinningConfiguration> configurationProvider,
      Provider<InterceptorManagerUtils> interceptorManagerUtilsProvider,
      Provider<OkHttpClientManagerUtils> okHttpClientManagerUtilsProvider) {
    this.adapterProvider = adapterProvider;
    this.endpointProvider = endpointProvider;
    this.interceptorProvider = interceptorProvider;
    this.callbackProvider = callbackProvider;
    this.configurationProvider = configurationProvider;
    this.interceptorManagerUtilsProvider = interceptorManagerUtilsProvider;
    this.okHttpClientManagerUtilsProvider = okHttpClientManagerUtilsProvider;
  }

  @Override
  public ServiceApiManagerUtils get() {
    // All seven Providers are called before the module is reached, so a Provider that throws stops
    // the build with nothing passed to the module.
    return provideServiceApiManagerUtils(adapterProvider.get(), endpointProvider.get(), interceptorProvider.get(),
        callbackProvider.get(), configurationProvider.get(), interceptorManagerUtilsProvider.get(),
        okHttpClientManagerUtilsProvider.get());
  }

  /**
   * Entry point for callers that already hold all seven values; it forwards them unchanged and
   * keeps the same non-null check on the result.
   */
  public static ServiceApiManagerUtils provideServiceApiManagerUtils(RestClientAdapter adapter, Endpoint endpoint,
      RequestInterceptor interceptor, RestClientCallback callback, RestSSLPinningConfiguration configuration,
      InterceptorManagerUtils interceptorManagerUtils, OkHttpClientManagerUtils okHttpClientManagerUtils) {
    return Preconditions.checkNotNullFromProvides(RestClientApplicationModule.INSTANCE.provideServiceApiManagerUtils(adapter,
        endpoint, interceptor, callback, configuration, interceptorManagerUtils, okHttpClientManagerUtils));
  }
}
