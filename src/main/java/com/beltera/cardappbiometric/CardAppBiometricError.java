/*
 * Groups the library's int error codes, 100 to 108, as constants on a class that cannot be
 * instantiated.
 */
package com.beltera.cardappbiometric;

/**
 * Error codes returned by the biometric library.
 */
@SuppressWarnings("unused")
public class CardAppBiometricError {
    /**
     * Throws even when reached through reflection, so no instance can exist.
     */
    private CardAppBiometricError() {
        throw new IllegalStateException(ConfigStrings.decode("", 3));
    }

    /**
     * Callers compare against these because onBiometricError also forwards raw BiometricPrompt
     * codes.
     */
    public static final int BIOMETRIC_ERROR_INVALID_PARAMS = 100;
    public static final int BIOMETRIC_ERROR_LOCKOUT = 101;
    public static final int BIOMETRIC_ERROR_HW_UNAVAILABLE = 102;
    public static final int BIOMETRIC_ERROR_NONE_ENROLLED = 103;
    public static final int BIOMETRIC_ERROR_NO_HARDWARE = 104;
    public static final int BIOMETRIC_ERROR_USER_CANCELLED = 105;
    public static final int BIOMETRIC_ERROR_SYSTEM_CANCELLED = 106;
    public static final int BIOMETRIC_ERROR_GENERIC_ERROR = 107;
    public static final int BIOMETRIC_ERROR_AUTH_TOKEN_INVALIDATED = 108;
}
