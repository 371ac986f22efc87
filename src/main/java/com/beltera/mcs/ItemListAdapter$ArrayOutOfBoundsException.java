/*
 * Declares an unchecked exception type with no fields or added behaviour.
 */
package com.beltera.mcs;

public class ItemListAdapter$ArrayOutOfBoundsException extends RuntimeException {}
