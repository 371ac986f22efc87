/*
 * An unchecked exception that adds no message, cause or fields.
 */
package com.beltera.mcs.views.fraudalert;

public class FraudAlertTransaction$Exception extends RuntimeException {
}
