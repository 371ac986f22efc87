/*
 * Describes one group header of the My Spend transaction lists. Each header carries its month and
 * year, the place or merchant it groups by, flags for the place-cluster and others groups, and a
 * total with count text. It also holds the ids and times of its transactions. MerchantFragment
 * builds these headers and uses them as keys of its ordered group map.
 */
package com.beltera.mcs.spendinsights.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of the My Spend transaction lists: a month (When), a merchant type (What) or a place
 * (Where), with its total, the ids of its transactions and the text of their count. A title
 * header carries only a title.
 */
public class MySpendTransactionHeader {
    /**
     * Fixed by the constructor and has no getter or setter.
     */
    private final boolean monthHeader;
    private String monthName;
    private int month;
    /**
     * Boxed, so it stays null until a year is set.
     */
    private Integer year;
    private String merchantName;
    private String merchantCode;
    /**
     * Place text, either "city, state" or the country, when MerchantFragment builds the header; it
     * is null for the online and others groups.
     */
    private String region;
    /**
     * True only for the group that holds transactions the centroid answer placed nowhere.
     */
    private boolean isOthers;
    /**
     * Marks a place group whose transactions were sent for centroids; MerchantFragment re-sorts
     * only groups with this flag when the cluster answer comes back.
     */
    private boolean locationCluster;
    private boolean emptyView;
    private String titleHeader;
    private float totalSpend;
    /**
     * Ready-made display text rather than a number, for example "3 transactions".
     */
    private String numberOfTransaction;
    /**
     * Ids are kept as strings here, unlike the Long ids in Insights; the list starts empty and
     * callers append to it through the getter.
     */
    private List<String> transactionIds = new ArrayList<>();
    private List<Long> transactionTime = new ArrayList<>();

    /**
     * Only the month flag and the month name are fixed here; everything else is set afterwards. No
     * equals or hashCode is defined, so a header used as a LinkedHashMap key matches only itself.
     */
    public MySpendTransactionHeader(boolean monthHeader, String monthName) {
        this.monthHeader = monthHeader;
        this.monthName = monthName;
    }

    public String getMonthName() {
        return monthName;
    }

    public void setMonthName(String monthName) {
        this.monthName = monthName;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public Integer getYear() {
        return year;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public boolean getIsOthers() {
        return isOthers;
    }

    public void setIsOthers(boolean isOthers) {
        this.isOthers = isOthers;
    }

    public boolean isLocationCluster() {
        return locationCluster;
    }

    public void setLocationCluster(boolean locationCluster) {
        this.locationCluster = locationCluster;
    }

    public boolean isEmptyView() {
        return emptyView;
    }

    public void setEmptyView(boolean emptyView) {
        this.emptyView = emptyView;
    }

    /**
     * A header counts as a title header exactly when its title text is non-null.
     */
    public boolean isTitleHeader() {
        return titleHeader != null;
    }

    public String getTitleHeader() {
        return titleHeader;
    }

    public float getTotalSpend() {
        return totalSpend;
    }

    public void setTotalSpend(float totalSpend) {
        this.totalSpend = totalSpend;
    }

    public String getNumberOfTransaction() {
        return numberOfTransaction;
    }

    public void setNumberOfTransaction(String numberOfTransaction) {
        this.numberOfTransaction = numberOfTransaction;
    }

    public List<String> getTransactionIds() {
        return transactionIds;
    }

    /**
     * Replaces the list outright; a caller that already holds the old list keeps seeing the old
     * ids.
     */
    public void setTransactionIds(List<String> transactionIds) {
        this.transactionIds = transactionIds;
    }

    public List<Long> getTransactionTime() {
        return transactionTime;
    }

    public void setTransactionTime(List<Long> transactionTime) {
        this.transactionTime = transactionTime;
    }
}
