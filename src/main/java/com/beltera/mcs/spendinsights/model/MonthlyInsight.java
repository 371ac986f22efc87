/*
 * Describes one month of spend: the month's number, year and name text, its overall Insights, and
 * one MerchantTypeInsight per merchant type. Two flags mark a placeholder month and a month still
 * to come. Every field is set after construction.
 */
package com.beltera.mcs.spendinsights.model;

import java.util.List;

/**
 * The spend of one month and its merchant types. A default value is a placeholder month with no
 * insight from the server; a future month is one still to come.
 */
public class MonthlyInsight {
    /**
     * Counted from 1, as MerchantFragment compares it to Calendar.MONTH plus one.
     */
    private int monthNumber;
    /**
     * Boxed, so it stays null until set; the setter takes an int, so once a year is set it can no
     * longer be null.
     */
    private Integer year;
    /**
     * Month name text, which MerchantFragment copies into each group header it builds.
     */
    private String month;
    private Insights insights;
    private List<MerchantTypeInsight> merchantTypeInsights;
    private boolean defaultValue;
    private boolean futureMonth;

    public int getMonthNumber() {
        return monthNumber;
    }

    public void setMonthNumber(int monthNumber) {
        this.monthNumber = monthNumber;
    }

    public Integer getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public Insights getInsights() {
        return insights;
    }

    public void setInsights(Insights insights) {
        this.insights = insights;
    }

    public List<MerchantTypeInsight> getMerchantTypeInsights() {
        return merchantTypeInsights;
    }

    public boolean isDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(boolean defaultValue) {
        this.defaultValue = defaultValue;
    }

    public boolean isFutureMonth() {
        return futureMonth;
    }

    public void setFutureMonth(boolean futureMonth) {
        this.futureMonth = futureMonth;
    }

    public void setMerchantTypeInsights(List<MerchantTypeInsight> merchantTypeInsights) {
        this.merchantTypeInsights = merchantTypeInsights;
    }
}
