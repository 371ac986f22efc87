/*
 * An unchecked exception with no message, cause or fields of its own.
 */
package com.beltera.mcs.views.transaction;

public class TransactionDetailsFragment$NullPointerException extends RuntimeException {
}
