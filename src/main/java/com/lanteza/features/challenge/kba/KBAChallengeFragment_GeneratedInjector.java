/*
 * Declares the hook an injector component uses to fill the injected fields of
 * KBAChallengeFragment.
 */
package com.lanteza.features.challenge.kba;

public interface KBAChallengeFragment_GeneratedInjector {
  void injectKBAChallengeFragment(KBAChallengeFragment kBAChallengeFragment);
}
