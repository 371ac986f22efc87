/*
 * Its own unchecked type: a catch of java.lang.NullPointerException misses it.
 */
package com.beltera.mcs.adapters;

public class StatementListAdapter$NullPointerException extends RuntimeException {
}
