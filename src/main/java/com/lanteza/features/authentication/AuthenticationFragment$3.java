/*
 * Reacts to a fingerprint toggle by recording in Session whether biometrics should be enrolled or
 * unenrolled, asking for confirmation in a two-button dialog where needed. Turning it on first
 * checks isEnrolled on the fragment's fingerprint presenter. Turning it off prompts only when the
 * fragment already holds a biometric registration token. The dialog callbacks then overwrite the
 * Session flags and may flip mFingerprintSwitch back, so the flags end up holding the last
 * confirmed choice rather than the raw switch state.
 */
package com.lanteza.features.authentication;

import android.content.DialogInterface;
import android.widget.CompoundButton;

import com.bristolcountysavings.imobile.R;
import com.pridalia.coremodule.Session;
import com.pridalia.coremodule.utils.DynatraceEventConstants;

class AuthenticationFragment$3 implements CompoundButton.OnCheckedChangeListener {
  final AuthenticationFragment fragment;

  AuthenticationFragment$3(AuthenticationFragment authenticationFragment) {
      this.fragment = authenticationFragment;
  }

  @Override // android.widget.CompoundButton.OnCheckedChangeListener
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      if (isChecked) {
          if (this.fragment.mFingerprintPresenter.isEnrolled()) {
              String str = AuthenticationFragment.TAG;
              // When mShowBiometricDialog is false, no prompt appears and only the flag below is
              // set.
              if (this.fragment.mShowBiometricDialog) {
                  AuthenticationFragment authenticationFragment = this.fragment;
                  authenticationFragment.mAlertDialogManager.createDialogWithTwoBtns(authenticationFragment.getActivity(), this.fragment.getString(R.string.fingerprint_enrollment_dialog_title), this.fragment.getString(R.string.fingerprint_enrollment_dialog_text), this.fragment.getString(com.pridalia.cardhub.R.string.shared_btn_ok), this.fragment.getString(com.pridalia.cardhub.R.string.shared_btn_cancel), new DialogInterface.OnClickListener() {
                      @Override // android.content.DialogInterface.OnClickListener
                      public final void onClick(DialogInterface dialogInterface, int i) {
                          AuthenticationFragment$3.this.onEnrollmentConfirmed(dialogInterface, i);
                      }
                  }, new DialogInterface.OnClickListener() {
                      @Override // android.content.DialogInterface.OnClickListener
                      public final void onClick(DialogInterface dialogInterface, int i) {
                          AuthenticationFragment$3.this.onEnrollmentCancelled(dialogInterface, i);
                      }
                  }, DynatraceEventConstants.FINGERPRINT_FINISH_ENROLLMENT_DIALOG);
              }
              // Runs right after the dialog is requested, so the enrol flag stays true until a
              // confirm or cancel callback replaces it.
              Session.Companion.setShouldEnrollBiometrics(true);
          } else {
              String str2 = AuthenticationFragment.TAG;
              // Unchecks the switch and clears the flag because isEnrolled reported nothing to
              // enrol, then tells the user why.
              this.fragment.mFingerprintSwitch.setChecked(false);
              Session.Companion.setShouldEnrollBiometrics(false);
              this.fragment.showNoEnrolledFingerprintError();
          }
      } else if (!this.fragment.hasBiometricRegistrationAuthToken()) {
          Session.Companion.setShouldEnrollBiometrics(false);
      } else {
          AuthenticationFragment authenticationFragment2 = this.fragment;
          authenticationFragment2.mAlertDialogManager.createDialogWithTwoBtns(authenticationFragment2.getActivity(), this.fragment.getString(R.string.fingerprint_unenrollment_dialog_title), this.fragment.getString(R.string.fingerprint_unenrollment_dialog_text), this.fragment.getString(com.pridalia.cardhub.R.string.shared_btn_ok), this.fragment.getString(com.pridalia.cardhub.R.string.shared_btn_cancel), new DialogInterface.OnClickListener() {
              @Override // android.content.DialogInterface.OnClickListener
              public final void onClick(DialogInterface dialogInterface, int i) {
                  AuthenticationFragment$3.this.onUnenrollmentConfirmed(dialogInterface, i);
              }
          }, new DialogInterface.OnClickListener() {
              @Override // android.content.DialogInterface.OnClickListener
              public final void onClick(DialogInterface dialogInterface, int i) {
                  AuthenticationFragment$3.this.onUnenrollmentCancelled(dialogInterface, i);
              }
          }, DynatraceEventConstants.FINGERPRINT_UNENROLL_DIALOG);
      }
  }

  private void onEnrollmentConfirmed(DialogInterface dialog, int which) {
      dialog.dismiss();
      // Confirming requests enrolment only when no registration token exists yet: with a token the
      // flag becomes false, without one it becomes true. Any pending unenrolment is cancelled
      // either way.
      Session.Companion.setShouldEnrollBiometrics(!this.fragment.hasBiometricRegistrationAuthToken());
      Session.Companion.setShouldUnenrollBiometrics(false);
  }

  private void onEnrollmentCancelled(DialogInterface dialog, int which) {
      dialog.dismiss();
      // Cancelling reverts the switch so that it matches the cleared enrol flag.
      this.fragment.mFingerprintSwitch.setChecked(false);
      Session.Companion.setShouldEnrollBiometrics(false);
  }

  private void onUnenrollmentConfirmed(DialogInterface dialog, int which) {
      dialog.dismiss();
      Session.Companion.setShouldUnenrollBiometrics(true);
  }

  private void onUnenrollmentCancelled(DialogInterface dialog, int which) {
      dialog.dismiss();
      Session.Companion.setShouldUnenrollBiometrics(false);
      // Cleared before re-checking the switch so that, if that change reaches onCheckedChanged
      // again, the enrolment prompt is skipped and only the enrol flag is set. The field stays
      // false afterwards.
      this.fragment.mShowBiometricDialog = false;
      this.fragment.mFingerprintSwitch.setChecked(true);
  }
}
