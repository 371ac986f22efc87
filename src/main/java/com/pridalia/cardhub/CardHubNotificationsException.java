/*
 * Unchecked exception that the notifications factory catches and turns into null.
 */
package com.pridalia.cardhub;

public class CardHubNotificationsException extends RuntimeException {
}
