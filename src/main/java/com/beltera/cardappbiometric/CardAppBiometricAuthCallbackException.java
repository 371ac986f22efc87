/*
 * Unchecked exception carrying nothing beyond what RuntimeException itself provides.
 */
package com.beltera.cardappbiometric;

public class CardAppBiometricAuthCallbackException extends RuntimeException {
}
