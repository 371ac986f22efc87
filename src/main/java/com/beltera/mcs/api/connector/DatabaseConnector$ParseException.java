/*
 * Unchecked exception with an empty body, unrelated to java.text.ParseException.
 */
package com.beltera.mcs.api.connector;

public class DatabaseConnector$ParseException extends RuntimeException {}
