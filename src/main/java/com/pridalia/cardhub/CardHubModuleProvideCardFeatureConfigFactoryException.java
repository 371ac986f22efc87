/*
 * Unchecked exception that the feature config factory catches and turns into null.
 */
package com.pridalia.cardhub;

public class CardHubModuleProvideCardFeatureConfigFactoryException extends RuntimeException {
}
