/*
 * Unchecked exception with only the default constructor and no fields.
 */
package com.beltera.mcs.http.hurlstack;

public class HurlStackFactory$ParseException extends RuntimeException {}
