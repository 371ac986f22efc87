/*
 * Separate from java.lang.NullPointerException; an empty RuntimeException subclass.
 */
package com.beltera.mcs.adapters;

public class YearListAdapter$NullPointerException extends RuntimeException {
}
