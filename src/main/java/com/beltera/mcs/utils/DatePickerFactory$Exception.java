/*
 * Unchecked exception type with no message, cause or fields of its own.
 */
package com.beltera.mcs.utils;

public class DatePickerFactory$Exception extends RuntimeException {}
