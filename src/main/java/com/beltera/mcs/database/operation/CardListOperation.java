/*
 * Holds only a nested unchecked exception that adds nothing to RuntimeException.
 */
package com.beltera.mcs.database.operation;

public class CardListOperation {

    public static class ParseException extends RuntimeException {}
}
