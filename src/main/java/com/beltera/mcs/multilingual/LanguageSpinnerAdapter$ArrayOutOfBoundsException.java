/*
 * Unchecked exception carrying no fields, message or constructors of its own.
 */
package com.beltera.mcs.multilingual;

public class LanguageSpinnerAdapter$ArrayOutOfBoundsException extends RuntimeException {}
