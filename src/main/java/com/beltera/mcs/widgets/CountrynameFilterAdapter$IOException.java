/*
 * An unchecked exception carrying no message, cause or fields of its own.
 */
package com.beltera.mcs.widgets;

public class CountrynameFilterAdapter$IOException extends RuntimeException {}
