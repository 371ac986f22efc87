/*
 * Completes an AuthenticationPresenter after construction by setting its mPreemptive and
 * mAlertDialogManager fields from two providers, fetching a value from each on every injectMembers
 * call.
 */
package com.lanteza.features.authentication;

import com.pridalia.coremodule.ui.AlertDialogManager;
import com.lanteza.features.preemptive.Preemptive;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthenticationPresenter_MembersInjector implements MembersInjector<AuthenticationPresenter> {
  private final Provider<Preemptive> mPreemptiveProvider;

  private final Provider<AlertDialogManager> mAlertDialogManagerProvider;

  public AuthenticationPresenter_MembersInjector(Provider<Preemptive> mPreemptiveProvider,
      Provider<AlertDialogManager> mAlertDialogManagerProvider) {
    this.mPreemptiveProvider = mPreemptiveProvider;
    this.mAlertDialogManagerProvider = mAlertDialogManagerProvider;
  }

  @Override
  public void injectMembers(AuthenticationPresenter instance) {
    // Preemptive is fetched and set first; if its provider throws, mAlertDialogManager is left
    // unset.
    injectMPreemptive(instance, mPreemptiveProvider.get());
    injectMAlertDialogManager(instance, mAlertDialogManagerProvider.get());
  }

  public static void injectMPreemptive(AuthenticationPresenter instance, Preemptive mPreemptive) {
    instance.mPreemptive = mPreemptive;
  }

  public static void injectMAlertDialogManager(AuthenticationPresenter instance,
      AlertDialogManager mAlertDialogManager) {
    // Assigned as given, with no null check; the field must be non-private for this package to
    // write it.
    instance.mAlertDialogManager = mAlertDialogManager;
  }
}
