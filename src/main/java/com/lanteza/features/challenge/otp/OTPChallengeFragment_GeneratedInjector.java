/*
 * Declares the method a generated component calls to inject an OTPChallengeFragment.
 */
package com.lanteza.features.challenge.otp;

public interface OTPChallengeFragment_GeneratedInjector {
  void injectOTPChallengeFragment(OTPChallengeFragment otpChallengeFragment);
}
