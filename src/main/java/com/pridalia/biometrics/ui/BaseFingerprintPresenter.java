/*
 * Turns fingerprint handler callbacks and capability checks into calls on the view, acting both as
 * the handler's callback and as the source of its crypto object. onStart checks capability through
 * isReady and only then starts authentication; onStop cancels it. Paths where the stored
 * credential can no longer be used call the subclass's deleteOnDeviceAuthToken before the matching
 * view error is shown.
 */
package com.pridalia.biometrics.ui;

import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;

import com.pridalia.biometrics.Crypto;
import com.pridalia.biometrics.FingerprintAuthHandler;
import com.pridalia.encryption.RsaEncrypter;

import java.security.InvalidKeyException;

@Deprecated
public abstract class BaseFingerprintPresenter implements
    FingerprintAuthHandler.Callback,
    Crypto<FingerprintManager.CryptoObject>
{

  protected BaseFingerprintContract.View mView;
  protected FingerprintAuthHandler mAuthHandler;

  public BaseFingerprintPresenter(BaseFingerprintContract.View view,
                                  FingerprintAuthHandler authHandler)
  {
    this.mView = view;
    this.mAuthHandler = authHandler;
  }

  @Override
  public void onAuthenticationError(CharSequence callbackMessage) {
    mView.showAuthenticationError(callbackMessage.toString());
  }

  @Override
  public void onAuthenticationLockedOut(CharSequence callbackMessage) {
    mView.showFingerprintLockedOutError(callbackMessage.toString(),
        mAuthHandler.createConfirmDeviceCredentialIntent());
  }

  @Override
  public void onAuthenticationFailed() {
    mView.showAuthenticationFailure();
  }

  @Override
  public void onSecurityRiskFound()
  {
    deleteOnDeviceAuthToken();
    mView.showFingerprintChangedError();
  }

  @Override
  public void onConfirmDeviceCredentialRequired(Intent confirmIntent) {
    deleteOnDeviceAuthToken();
    // The confirmIntent argument is not forwarded; a new intent is requested from the handler
    // instead.
    mView.showUserNotAuthenticatedError(mAuthHandler.createConfirmDeviceCredentialIntent());
  }

  public void onStart() {
    if (isReady()) {
      // The presenter is passed as both the callback and the Crypto source that supplies
      // createCryptoObject.
      mAuthHandler.authenticate(this, this);
    }
  }

  public void onStop() {
    mAuthHandler.cancel();
  }

  public boolean isReady() {
    // Any capability other than OK and the three listed errors falls to default and returns false
    // without deleting the token or showing an error.
    switch (mAuthHandler.getCapability()) {
      case OK:
        return true;

      case ErrorNoHardware:
      case ErrorHardwareUnavailable:
        deleteOnDeviceAuthToken();
        mView.showSensorNotAvailableError();
        return false;

      case ErrorNoneEnrolled:
        deleteOnDeviceAuthToken();
        mView.showNoEnrolledFingerprintError();
        return false;

      default:
        return false;
    }
  }

  public abstract RsaEncrypter getCrypto();

  /**
   * Deletes the stored on-device auth token.
   */
  protected abstract void deleteOnDeviceAuthToken();

  /**
   * Creates a crypto object wrapping the decrypt cipher of {@link #getCrypto()}.
   */
  public FingerprintManager.CryptoObject createCryptoObject()
      throws InvalidKeyException
  {
    // Wraps the decrypt cipher from getCrypto, and an InvalidKeyException from decryptCipher
    // propagates to the caller.
    return new FingerprintManager.CryptoObject(getCrypto().decryptCipher());
  }


}
