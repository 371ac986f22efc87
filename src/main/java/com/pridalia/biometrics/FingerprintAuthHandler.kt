/*
 * Checks whether the device can do fingerprint authentication and runs attempts on the sensor,
 * passing each outcome to a Callback. authenticate first builds the crypto object and turns key
 * problems into callback calls without touching the sensor. It then cancels any earlier attempt
 * and starts a new one with a fresh CancellationSignal, which is kept in shared state so that
 * cancel can end it later.
 */
package com.pridalia.biometrics

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.hardware.fingerprint.FingerprintManager
import android.os.CancellationSignal
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.UserNotAuthenticatedException

/**
 * Runs a fingerprint authentication on the device's sensor and reports the outcome to a [Callback].
 */
@Suppress("DEPRECATION")
class FingerprintAuthHandler(private val context: Context) {

    /**
     * Reported by capability. Each error names the first check that failed, taken in this order:
     * fingerprint service, detected hardware, enrolled fingerprints, secure lock screen.
     */
    enum class Capability { OK, ErrorNoHardware, ErrorHardwareUnavailable, ErrorNoneEnrolled, ErrorNoLockScreen }

    /** Authentication outcomes; the result of a success is the [FingerprintManager.AuthenticationResult]. */
    interface Callback : com.pridalia.biometrics.Callback<Any> {
        fun onAuthenticationError(errString: CharSequence)
        fun onAuthenticationFailed()
        fun onAuthenticationLockedOut(errString: CharSequence)
        fun onConfirmDeviceCredentialRequired(intent: Intent)
    }

    /**
     * Null when the system offers no fingerprint service, which capability reports as
     * ErrorNoHardware.
     */
    private val fingerprintManager: FingerprintManager? =
        context.getSystemService(Context.FINGERPRINT_SERVICE) as FingerprintManager?
    private val keyguardManager: KeyguardManager? =
        context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager?
    private var cancellationSignal: CancellationSignal? = null

    val capability: Capability
        get() {
            val manager = fingerprintManager ?: return Capability.ErrorNoHardware
            return when {
                !manager.isHardwareDetected -> Capability.ErrorHardwareUnavailable
                !manager.hasEnrolledFingerprints() -> Capability.ErrorNoneEnrolled
                // Compared with false so that a missing keyguard service does not block
                // authentication. Only a keyguard that is present but not secure gives
                // ErrorNoLockScreen.
                keyguardManager?.isKeyguardSecure == false -> Capability.ErrorNoLockScreen
                else -> Capability.OK
            }
        }

    /**
     * Null without a keyguard service; authenticate then falls back to an empty Intent.
     */
    fun createConfirmDeviceCredentialIntent(): Intent? =
        keyguardManager?.createConfirmDeviceCredentialIntent(null, null)

    fun authenticate(crypto: Crypto<FingerprintManager.CryptoObject>, callback: Callback) {
        // Both specific exceptions extend InvalidKeyException, so their catches must stay above it
        // or they would never be reached.
        val cryptoObject = try {
            crypto.create()
        } catch (e: KeyPermanentlyInvalidatedException) {
            callback.onSecurityRiskFound()
            return
        } catch (e: UserNotAuthenticatedException) {
            callback.onConfirmDeviceCredentialRequired(createConfirmDeviceCredentialIntent() ?: Intent())
            return
        } catch (e: java.security.InvalidKeyException) {
            callback.onAuthenticationError(e.message ?: "")
            return
        }
        // Cancels any attempt still running so that only one listens on the sensor at a time.
        cancel()
        val signal = CancellationSignal()
        cancellationSignal = signal
        fingerprintManager!!.authenticate(cryptoObject, signal, 0, object : FingerprintManager.AuthenticationCallback() {
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                // Our own cancel ends an attempt with this code, including the cancel at the start
                // of a later authenticate. The code is dropped so the callback hears nothing.
                if (errorCode == FingerprintManager.FINGERPRINT_ERROR_CANCELED) return
                // Both the temporary and the permanent lockout go to onAuthenticationLockedOut;
                // every other code is a plain error.
                if (errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT || errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT_PERMANENT) {
                    callback.onAuthenticationLockedOut(errString)
                } else {
                    callback.onAuthenticationError(errString)
                }
            }

            // A finger was read but not recognised. The attempt keeps listening, so this can
            // arrive more than once.
            override fun onAuthenticationFailed() = callback.onAuthenticationFailed()

            override fun onAuthenticationSucceeded(result: FingerprintManager.AuthenticationResult) =
                callback.onAuthenticationSucceeded(result)
        }, null)
    }

    /**
     * Does nothing when no attempt is running. Clearing the field keeps a second call from
     * cancelling a spent signal.
     */
    fun cancel() {
        cancellationSignal?.cancel()
        cancellationSignal = null
    }
}
