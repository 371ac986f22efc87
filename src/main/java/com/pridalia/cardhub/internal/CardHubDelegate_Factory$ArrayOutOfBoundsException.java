/*
 * Unchecked exception with no members of its own; CardHubDelegate_Factory catches it and returns
 * null.
 */
package com.pridalia.cardhub.internal;

public class CardHubDelegate_Factory$ArrayOutOfBoundsException extends RuntimeException {
  
}
