/*
 * Unchecked exception type with only the default no-argument constructor.
 */
package com.beltera.mcs.multilingual;

public class LanguageStateException extends RuntimeException {}
