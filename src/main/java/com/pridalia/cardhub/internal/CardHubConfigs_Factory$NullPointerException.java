/*
 * Unchecked exception with no members of its own; CardHubConfigs_Factory catches it and returns
 * null.
 */
package com.pridalia.cardhub.internal;

public class CardHubConfigs_Factory$NullPointerException extends RuntimeException {
  
}
