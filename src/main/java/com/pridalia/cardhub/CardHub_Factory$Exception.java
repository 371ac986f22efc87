/*
 * Unchecked exception with no members of its own; CardHub_Factory catches it and returns null.
 */
package com.pridalia.cardhub;

public class CardHub_Factory$Exception extends RuntimeException {
  
}
