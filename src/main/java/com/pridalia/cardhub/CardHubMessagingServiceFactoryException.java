/*
 * Unchecked exception that the messaging service factory catches and turns into null.
 */
package com.pridalia.cardhub;

public class CardHubMessagingServiceFactoryException extends RuntimeException {
}
