/*
 * Unchecked exception with no members of its own; CardHubAnalytics_Factory catches it and returns
 * null.
 */
package com.pridalia.cardhub.internal.analytics;

public class CardHubAnalytics_Factory$ParseException extends RuntimeException {
  
}
