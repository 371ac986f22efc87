/*
 * An unchecked exception carrying no message, cause or fields.
 */
package com.beltera.mcs.views.transaction;

public class TransactionDetailDataParseTask$Exception extends RuntimeException {
}
