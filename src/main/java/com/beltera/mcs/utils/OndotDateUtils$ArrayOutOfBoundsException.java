/*
 * An unchecked exception type, with nothing beyond what RuntimeException gives it.
 */
package com.beltera.mcs.utils;

public class OndotDateUtils$ArrayOutOfBoundsException extends RuntimeException {}
