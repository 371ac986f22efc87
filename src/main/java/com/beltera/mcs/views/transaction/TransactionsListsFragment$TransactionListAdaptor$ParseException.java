/*
 * An unchecked exception with no message, cause or fields.
 */
package com.beltera.mcs.views.transaction;

public class TransactionsListsFragment$TransactionListAdaptor$ParseException extends RuntimeException {
}
