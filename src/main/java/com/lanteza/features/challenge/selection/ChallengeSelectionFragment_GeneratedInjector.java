/*
 * Declares the single method through which a ChallengeSelectionFragment receives its injected
 * members.
 */
package com.lanteza.features.challenge.selection;

public interface ChallengeSelectionFragment_GeneratedInjector {
  void injectChallengeSelectionFragment(ChallengeSelectionFragment fragment);
}
