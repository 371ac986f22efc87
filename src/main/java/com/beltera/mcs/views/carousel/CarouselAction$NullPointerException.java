/*
 * Unchecked exception type; it adds no fields, constructors or messages.
 */
package com.beltera.mcs.views.carousel;

public class CarouselAction$NullPointerException extends RuntimeException {}
