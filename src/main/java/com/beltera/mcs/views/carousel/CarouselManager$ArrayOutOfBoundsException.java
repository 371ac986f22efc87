/*
 * Unchecked exception type; it holds nothing beyond what RuntimeException gives.
 */
package com.beltera.mcs.views.carousel;

public class CarouselManager$ArrayOutOfBoundsException extends RuntimeException {}
