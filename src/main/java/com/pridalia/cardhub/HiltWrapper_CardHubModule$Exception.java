/*
 * Unchecked exception type that declares no members beyond those inherited from RuntimeException.
 */
package com.pridalia.cardhub;

public class HiltWrapper_CardHubModule$Exception extends RuntimeException {
  
}
