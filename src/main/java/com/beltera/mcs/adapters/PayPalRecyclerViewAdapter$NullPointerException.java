/*
 * Unchecked exception, unrelated to java.lang.NullPointerException; it adds no members.
 */
package com.beltera.mcs.adapters;

public class PayPalRecyclerViewAdapter$NullPointerException extends RuntimeException {
}
