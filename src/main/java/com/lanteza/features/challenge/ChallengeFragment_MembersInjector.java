/*
 * Sets the three injected fields of ChallengeFragment, the presenter, the alert dialog manager and
 * the prompt substitution, each through its own static method that assigns straight to the
 * instance field.
 */
package com.lanteza.features.challenge;

import com.pridalia.coremodule.ui.AlertDialogManager;
import com.pridalia.coremodule.ui.PromptSubstitution;

import dagger.MembersInjector;

public final class ChallengeFragment_MembersInjector implements MembersInjector<ChallengeFragment> {
  @Override
  public void injectMembers(ChallengeFragment instance) {
    // Fields are set through the static inject methods below.
  }

  public static void injectMChallengePresenter(ChallengeFragment instance,
      ChallengePresenter mChallengePresenter) {
    // Direct assignment from another class needs the field to be visible in this package, so it
    // cannot be made private without breaking this method.
    instance.mChallengePresenter = mChallengePresenter;
  }

  public static void injectMAlertDialogManager(ChallengeFragment instance,
      AlertDialogManager mAlertDialogManager) {
    instance.mAlertDialogManager = mAlertDialogManager;
  }

  public static void injectMPromptSubstitution(ChallengeFragment instance,
      PromptSubstitution mPromptSubstitution) {
    instance.mPromptSubstitution = mPromptSubstitution;
  }
}
