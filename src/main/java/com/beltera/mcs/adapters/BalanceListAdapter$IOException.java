/*
 * Top-level unchecked exception; the $ is only part of its name.
 */
package com.beltera.mcs.adapters;

public class BalanceListAdapter$IOException extends RuntimeException {
}
