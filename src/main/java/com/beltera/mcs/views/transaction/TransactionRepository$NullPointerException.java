/*
 * An unchecked exception that adds no message, cause or fields.
 */
package com.beltera.mcs.views.transaction;

public class TransactionRepository$NullPointerException extends RuntimeException {
}
