/*
 * A marker exception: unchecked, with no fields, made only through the default constructor.
 */
package com.beltera.mcs.views.reportloststolen.reportlostreason;

public class Reason$ParseException extends RuntimeException{}
