/*
 * Plain RuntimeException subclass carrying no message or state of its own.
 */
package com.beltera.mcs.adapters;

public class MerchantAndTransactionControlsAdapter$ParseException extends RuntimeException {
}
