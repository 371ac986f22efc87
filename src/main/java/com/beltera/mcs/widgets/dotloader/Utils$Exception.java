/*
 * An unchecked exception with no message, cause or fields.
 */
package com.beltera.mcs.widgets.dotloader;

public class Utils$Exception extends RuntimeException {}
