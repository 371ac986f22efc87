/*
 * Declares the hook an injector component uses to fill the injected fields of
 * OOBChallengeFragment.
 */
package com.lanteza.features.challenge.oob;

public interface OOBChallengeFragment_GeneratedInjector {
  void injectOOBChallengeFragment(OOBChallengeFragment oOBChallengeFragment);
}
