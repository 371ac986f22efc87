/*
 * An unchecked exception carrying no message or cause; catching RuntimeException also catches it.
 */
package com.beltera.mcs.utils;

public class LocationHelper$ArrayOutOfBoundsException extends RuntimeException{}
