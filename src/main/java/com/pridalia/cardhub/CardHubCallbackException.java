/*
 * Unchecked exception type with no members of its own.
 */
package com.pridalia.cardhub;

public class CardHubCallbackException extends RuntimeException {
}
