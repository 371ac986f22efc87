/*
 * Unchecked exception type with no members beyond those RuntimeException provides.
 */
package com.beltera.mcs.views.carousel;

public class CardListAdapter$ArrayOutOfBoundsException extends RuntimeException {}
