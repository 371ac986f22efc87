/*
 * Holds one spend total, a transaction count, the ids of those transactions and an empty flag. The
 * total can be read raw or rounded to cents, and the count is set on its own rather than taken
 * from the size of the id list.
 */
package com.beltera.mcs.spendinsights.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The spend of one month, or of one merchant type in a month.
 */
public class Insights {
    private float totalSpend;
    private boolean emptyValue;
    private int numberOfTransactions;
    /**
     * Created empty and handed out as is by the getter, so callers fill this very list in place.
     */
    private List<Long> transactionIds = new ArrayList<>();

    /** The total rounded to cents. */
    public float getTotalSpend() {
        // Scales to cents, rounds to the nearest whole number and scales back: 12.3456 becomes
        // 1234.56, then 1235, then 12.35.
        return Math.round(totalSpend * 100) / 100f;
    }

    public float getTotalSpendNoFormat() {
        return totalSpend;
    }

    public void setTotalSpend(float totalSpend) {
        this.totalSpend = totalSpend;
    }

    public boolean isEmptyValue() {
        return emptyValue;
    }

    public void setEmptyValue(boolean emptyValue) {
        this.emptyValue = emptyValue;
    }

    public int getNumberOfTransactions() {
        return numberOfTransactions;
    }

    public List<Long> getTransactionIds() {
        return transactionIds;
    }

    public void setNumberOfTransactions(int numberOfTransactions) {
        this.numberOfTransactions = numberOfTransactions;
    }
}
