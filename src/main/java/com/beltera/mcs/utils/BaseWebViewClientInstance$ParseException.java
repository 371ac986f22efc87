/*
 * Unchecked exception type carrying no message, cause or extra fields.
 */
package com.beltera.mcs.utils;

public class BaseWebViewClientInstance$ParseException extends RuntimeException {}
