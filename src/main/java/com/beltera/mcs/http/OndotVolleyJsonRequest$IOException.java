/*
 * Unchecked exception that has no constructor, message or field of its own.
 */
package com.beltera.mcs.http;

public class OndotVolleyJsonRequest$IOException extends RuntimeException {}
