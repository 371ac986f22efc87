/*
 * An unchecked exception with no message, cause or fields of its own.
 */
package com.beltera.mcs.views.fraudalert;

public class FraudAlert$IOException extends RuntimeException {
}
