/*
 * Unchecked exception with no members of its own; CardHubRepository_Factory catches it and returns
 * null.
 */
package com.pridalia.cardhub.internal;

public class CardHubRepository_Factory$IOException extends RuntimeException {
  
}
