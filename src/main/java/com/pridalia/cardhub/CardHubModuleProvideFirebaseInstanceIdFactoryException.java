/*
 * Unchecked exception that the Firebase instance ID factory catches and turns into null.
 */
package com.pridalia.cardhub;

public class CardHubModuleProvideFirebaseInstanceIdFactoryException extends RuntimeException {
}
