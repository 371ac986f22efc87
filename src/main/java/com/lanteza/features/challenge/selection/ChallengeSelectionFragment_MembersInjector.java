/*
 * Fills the fragment's presenter field from a provider. injectMembers asks the provider for a
 * presenter and hands it to the static injectMPresenter, which writes the package-visible field
 * directly.
 */
package com.lanteza.features.challenge.selection;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChallengeSelectionFragment_MembersInjector implements MembersInjector<ChallengeSelectionFragment> {
  private final Provider<ChallengeSelectionContract.Presenter> mPresenterProvider;

  public ChallengeSelectionFragment_MembersInjector(
      Provider<ChallengeSelectionContract.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(ChallengeSelectionFragment instance) {
    // get() is called on every injection, so whether fragments share one presenter depends on the
    // provider.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ChallengeSelectionFragment instance,
      ChallengeSelectionContract.Presenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
