/*
 * An unchecked exception that adds no message, cause or fields.
 */
package com.beltera.mcs.widgets;

public class MCSCustomDialog$Exception extends RuntimeException {}
