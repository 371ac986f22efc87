/*
 * Unchecked exception with no message or fields of its own, so callers need not declare it.
 */
package com.beltera.mcs.views;

public class ParseException extends RuntimeException {}
