package com.beltera.mcs.spendinsights.model;

/**
 * The spend of one month, or of one merchant type in a month.
 */
public class Insights {
    private float totalSpend;
    private boolean emptyValue;

    /** The total rounded to cents. */
    public float getTotalSpend() {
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
}
