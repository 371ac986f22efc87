/*
 * Unchecked exception type that declares no members beyond those inherited from RuntimeException.
 */
package com.pridalia.cardhub.internal;

public class CardHubRepositoryKt$ParseException extends RuntimeException {
  
}
