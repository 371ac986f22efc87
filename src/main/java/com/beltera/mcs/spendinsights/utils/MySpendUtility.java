package com.beltera.mcs.spendinsights.utils;

/** Holds the exception type that SpendInsightUtils catches under this name. */
public class MySpendUtility {
    public static class NullPointerException extends RuntimeException {}
}
