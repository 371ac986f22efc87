/*
 * Unchecked exception type with no members beyond those RuntimeException provides.
 */
package com.beltera.mcs.views.carousel;

public class CarouselPagerAdapter$ArrayOutOfBoundsException extends RuntimeException {}
