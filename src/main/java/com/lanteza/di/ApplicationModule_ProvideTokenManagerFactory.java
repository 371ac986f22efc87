/*
 * Supplies the TokenManager from the shared ApplicationModule instance with no inputs; create
 * takes no arguments, each get call delegates to the static provide method, and a null module
 * result throws NullPointerException.
 */
package com.lanteza.di;

import com.lanteza.features.authentication.services.TokenManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideTokenManagerFactory implements Provider<TokenManager> {
  @Override
  public TokenManager get() {
    return provideTokenManager();
  }

  public static ApplicationModule_ProvideTokenManagerFactory create() {
    return new ApplicationModule_ProvideTokenManagerFactory();
  }

  public static TokenManager provideTokenManager() {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideTokenManager());
  }
}
