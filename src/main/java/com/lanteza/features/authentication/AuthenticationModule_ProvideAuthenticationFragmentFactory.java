/*
 * Supplies the authentication fragment from the module's singleton INSTANCE.
 * checkNotNullFromProvides throws instead of returning null if that method yields null.
 */
package com.lanteza.features.authentication;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthenticationModule_ProvideAuthenticationFragmentFactory implements Provider {
  @Override
  public AuthenticationFragment get() {
    return provideAuthenticationFragment();
  }

  public static AuthenticationFragment provideAuthenticationFragment() {
    return Preconditions.checkNotNullFromProvides(AuthenticationModule.INSTANCE.provideAuthenticationFragment());
  }
}
