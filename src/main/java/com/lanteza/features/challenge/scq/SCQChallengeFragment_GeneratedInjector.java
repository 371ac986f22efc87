/*
 * Declares the method a generated component calls to inject an SCQChallengeFragment.
 */
package com.lanteza.features.challenge.scq;

public interface SCQChallengeFragment_GeneratedInjector {
  void injectSCQChallengeFragment(SCQChallengeFragment scqChallengeFragment);
}
