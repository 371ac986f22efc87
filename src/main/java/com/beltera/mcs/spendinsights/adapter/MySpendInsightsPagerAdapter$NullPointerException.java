/*
 * An unchecked exception type with no fields, constructors or methods.
 */
package com.beltera.mcs.spendinsights.adapter;

public class MySpendInsightsPagerAdapter$NullPointerException extends RuntimeException {}
