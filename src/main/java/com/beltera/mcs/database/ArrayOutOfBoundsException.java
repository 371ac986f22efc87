/*
 * Unchecked exception in this package; adds no fields, constructors or methods.
 */
package com.beltera.mcs.database;

public class ArrayOutOfBoundsException extends RuntimeException {}
