/*
 * Unchecked exception declaring no constructor, message or fields of its own.
 */
package com.beltera.mcs.logger;

public class BuildConfig$Exception extends RuntimeException {}
