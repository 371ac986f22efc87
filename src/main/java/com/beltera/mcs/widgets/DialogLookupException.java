/*
 * An unchecked exception with no message, cause or fields of its own.
 */
package com.beltera.mcs.widgets;

public class DialogLookupException extends RuntimeException {}
