/*
 * Unchecked exception type with no message or fields of its own.
 */
package com.beltera.mcs.dcs.cardissuance.views.utils;

public class DcsDateTimeUtils$ArrayOutOfBoundsException extends RuntimeException {}
