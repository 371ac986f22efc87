/*
 * Bundles what the spend trend chart draws. It holds the months in bar order, an x-axis label and
 * a y-axis value for each bar, the highest total, and a flag for placeholder data. The three lists
 * are set separately, so nothing here keeps them the same length.
 */
package com.beltera.mcs.spendinsights.model;

import java.util.List;

/**
 * What the spend trend chart draws: one month, label and total per bar, and the highest total.
 */
public class TrendGraphData {
    /**
     * MonthButtonDelegate finds a month's position with indexOf on this list and reads it out as
     * the month's number among the buttons.
     */
    private List<MonthlyInsight> monthlyInsights;
    private List<String> xAxisLabelValues;
    private List<Float> yAxisGraphValues;
    /**
     * Stored as given; nothing here derives it from the y-axis values.
     */
    private float highestTotalSpend;
    private boolean defaultValue;

    public List<MonthlyInsight> getMonthlyInsights() {
        return monthlyInsights;
    }

    public void setMonthlyInsights(List<MonthlyInsight> monthlyInsights) {
        this.monthlyInsights = monthlyInsights;
    }

    public List<String> getXAxisLabelValues() {
        return xAxisLabelValues;
    }

    public void setXAxisLabelValues(List<String> xAxisLabelValues) {
        this.xAxisLabelValues = xAxisLabelValues;
    }

    public List<Float> getYAxisGraphValues() {
        return yAxisGraphValues;
    }

    public void setYAxisGraphValues(List<Float> yAxisGraphValues) {
        this.yAxisGraphValues = yAxisGraphValues;
    }

    public float getHighestTotalSpend() {
        return highestTotalSpend;
    }

    public void setHighestTotalSpend(float highestTotalSpend) {
        this.highestTotalSpend = highestTotalSpend;
    }

    public boolean isDefaultValue() {
        return defaultValue;
    }

    /**
     * Named setIsDefaultValue, while the getter is isDefaultValue.
     */
    public void setIsDefaultValue(boolean defaultValue) {
        this.defaultValue = defaultValue;
    }
}
