/*
 * Assigns PhoneSelectionFragment's presenter and accessibility helper through two static methods
 * that write straight to its package-visible fields.
 */
package com.lanteza.features.challenge.oob;

import com.lanteza.utils.AccessibilityUtils;

import dagger.MembersInjector;

public final class PhoneSelectionFragment_MembersInjector implements MembersInjector<PhoneSelectionFragment> {
  @Override
  public void injectMembers(PhoneSelectionFragment instance) {
    // Fields are set through the static inject methods below.
  }

  public static void injectMPresenter(PhoneSelectionFragment instance,
      PhoneSelectionContract.Presenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectAccessibilityUtils(PhoneSelectionFragment instance,
      AccessibilityUtils accessibilityUtils) {
    // This must be set before onCreateView runs, because initPhoneNumberList calls
    // accessibilityUtils for every number row.
    instance.accessibilityUtils = accessibilityUtils;
  }
}
