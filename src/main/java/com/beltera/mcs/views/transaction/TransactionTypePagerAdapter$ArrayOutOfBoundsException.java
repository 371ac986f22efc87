/*
 * An unchecked exception with no message, cause or fields.
 */
package com.beltera.mcs.views.transaction;

public class TransactionTypePagerAdapter$ArrayOutOfBoundsException extends RuntimeException {
}
