/*
 * Holds only a nested unchecked exception that adds nothing to RuntimeException.
 */
package com.beltera.mcs.database.operation;

public class FraudTransactionListOperation {

    public static class Exception extends RuntimeException {}
}
