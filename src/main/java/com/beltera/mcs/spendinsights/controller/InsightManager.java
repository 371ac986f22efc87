package com.beltera.mcs.spendinsights.controller;

/** Holds the exception type that TransactionLoaderCallbacks catches under this name. */
public class InsightManager {
    public static class NullPointerException extends RuntimeException {}
}
