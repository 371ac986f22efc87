/*
 * An unchecked exception type with no fields, constructors or methods.
 */
package com.beltera.mcs.spendinsights.database;

public class LocationClusterOperation$IOException extends RuntimeException {}
