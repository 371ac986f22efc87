/*
 * Unchecked exception with no message, cause or fields of its own.
 */
package com.beltera.mcs.exception;

public class OndotConnectorIdNullException extends RuntimeException {}
