/*
 * Unchecked exception type that declares nothing beyond what RuntimeException provides.
 */
package com.beltera.mcs.http;

public class CloudVolleyStringRequest$NullPointerException extends RuntimeException {}
