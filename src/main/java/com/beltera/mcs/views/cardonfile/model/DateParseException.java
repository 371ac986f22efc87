/*
 * Unchecked exception type; it holds nothing beyond what RuntimeException gives.
 */
package com.beltera.mcs.views.cardonfile.model;

public class DateParseException extends RuntimeException {
}
