/*
 * An unchecked exception type with no fields, constructors or methods.
 */
package com.beltera.mcs.spendinsights.controller;

public class MySpendController$IOException extends RuntimeException {}
