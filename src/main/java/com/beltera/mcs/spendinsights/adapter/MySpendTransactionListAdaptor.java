package com.beltera.mcs.spendinsights.adapter;

/** Holds the exception type that MySpendExpandableListAdapter catches under this name. */
public class MySpendTransactionListAdaptor {
    public static class ParseException extends RuntimeException {}
}
