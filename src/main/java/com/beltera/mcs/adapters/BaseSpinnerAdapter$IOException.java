/*
 * Memberless unchecked exception, so methods may throw it without a throws clause.
 */
package com.beltera.mcs.adapters;

public class BaseSpinnerAdapter$IOException extends RuntimeException {
}
