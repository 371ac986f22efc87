/*
 * Unchecked exception type with no message or fields of its own.
 */
package com.beltera.mcs.spendinsights.utils;

public class MySpendClusterIconGenerator$IOException extends RuntimeException {}
