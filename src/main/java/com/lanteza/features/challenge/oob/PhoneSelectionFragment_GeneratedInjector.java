/*
 * Declares the hook an injector component uses to fill the injected fields of
 * PhoneSelectionFragment.
 */
package com.lanteza.features.challenge.oob;

public interface PhoneSelectionFragment_GeneratedInjector {
  void injectPhoneSelectionFragment(PhoneSelectionFragment phoneSelectionFragment);
}
