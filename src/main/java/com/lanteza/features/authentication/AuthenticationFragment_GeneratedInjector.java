/*
 * Declares the single hook through which the fragment receives its injected dependencies.
 */
package com.lanteza.features.authentication;

public interface AuthenticationFragment_GeneratedInjector {
  void injectAuthenticationFragment(AuthenticationFragment authenticationFragment);
}
