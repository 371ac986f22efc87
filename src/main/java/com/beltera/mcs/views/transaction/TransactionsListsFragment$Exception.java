/*
 * An unchecked exception carrying no message, cause or fields of its own.
 */
package com.beltera.mcs.views.transaction;

public class TransactionsListsFragment$Exception extends RuntimeException {
}
