package com.beltera.mcs.views.transaction;

/**
 * Holds the failure type that the transaction text helpers catch.
 */
public class TransactionUtils {

    public static class NullPointerException extends RuntimeException {
    }
}
