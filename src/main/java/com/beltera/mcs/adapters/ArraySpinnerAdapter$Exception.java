/*
 * Unchecked exception type with no fields, constructors or methods of its own.
 */
package com.beltera.mcs.adapters;

public class ArraySpinnerAdapter$Exception extends RuntimeException {}
