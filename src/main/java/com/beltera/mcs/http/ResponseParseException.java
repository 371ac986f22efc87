/*
 * Unchecked exception that declares no members and adds no behaviour.
 */
package com.beltera.mcs.http;

public class ResponseParseException extends RuntimeException {}
