/*
 * Supplies the OkHttp Interceptor from RestClientApplicationModule, fetching a Session and a
 * TokenManager from their providers on every get call.
 */
package com.lanteza.service;

import com.pridalia.coremodule.Session;
import com.lanteza.features.authentication.services.TokenManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class RestClientApplicationModule_ProvideOkhttpInterceptorFactory implements Provider<Interceptor> {
  private final Provider<Session> sessionProvider;
  private final Provider<TokenManager> tokenManagerProvider;

  public RestClientApplicationModule_ProvideOkhttpInterceptorFactory(Provider<Session> sessionProvider,
      Provider<TokenManager> tokenManagerProvider) {
    this.sessionProvider = sessionProvider;
    this.tokenManagerProvider = tokenManagerProvider;
  }

  @Override
  public Interceptor get() {
    return provideOkhttpInterceptor(sessionProvider.get(), tokenManagerProvider.get());
  }

  /**
   * The module method receives both dependencies as given, and checkNotNullFromProvides throws a
   * NullPointerException if it returns null, so the interceptor chain never receives a null
   * interceptor.
   */
  public static Interceptor provideOkhttpInterceptor(Session session, TokenManager tokenManager) {
    return Preconditions.checkNotNullFromProvides(RestClientApplicationModule.INSTANCE.provideOkhttpInterceptor(session, tokenManager));
  }
}
