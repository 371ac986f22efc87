/*
 * Declares an unchecked exception that adds nothing to RuntimeException.
 */
package com.beltera.mcs.database;

public class DatabaseQueryConstants$ParseException extends RuntimeException {}
