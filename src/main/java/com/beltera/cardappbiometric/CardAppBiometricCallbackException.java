/*
 * Unchecked exception type that declares no members of its own.
 */
package com.beltera.cardappbiometric;

public class CardAppBiometricCallbackException extends RuntimeException {
}
