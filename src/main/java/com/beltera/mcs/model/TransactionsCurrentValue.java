/*
 * Process-wide holder of the transaction currently in view and of list state around it: ids, time,
 * selected tag, paging, filter and search flags, memo, dispute flag and returned count. Every
 * caller that goes through getSharedInstance reads and changes the same object, so a value set in
 * one place is what any later reader gets until it is set again.
 */
package com.beltera.mcs.model;

public class TransactionsCurrentValue {

    private static TransactionsCurrentValue sharedInstance;

    /**
     * Creates the single instance lazily on the first call; synchronized so two threads calling at
     * once cannot each build their own. The instance is never replaced, so its fields keep their
     * values for the life of the process.
     */
    public static synchronized TransactionsCurrentValue getSharedInstance() {
        if (sharedInstance == null) {
            sharedInstance = new TransactionsCurrentValue();
        }
        return sharedInstance;
    }

    private String currentTransactionId;
    private String currentTransactionReferenceId;
    /**
     * Starts at 0 until setSelectedTag is called.
     */
    private int selectedTag;

    public void setCurrentTransactionId(String currentTransactionId) {
        this.currentTransactionId = currentTransactionId;
    }

    public void setCurrentTransactionReferenceId(String currentTransactionReferenceId) {
        this.currentTransactionReferenceId = currentTransactionReferenceId;
    }

    public void setSelectedTag(int selectedTag) {
        this.selectedTag = selectedTag;
    }

    /**
     * Boxed Long, so null means no time has been set, unlike the primitive fields, which start at
     * 0 or false.
     */
    private Long currentTransactionTime;
    private boolean haveNext;
    private boolean filteringFee;
    private boolean filteringTransaction;
    private boolean searching;
    private String currentMemo;
    private boolean dispute;
    private int noOfTransactionReturned;

    public String getCurrentTransactionId() {
        return currentTransactionId;
    }

    public String getCurrentTransactionReferenceId() {
        return currentTransactionReferenceId;
    }

    public Long getCurrentTransactionTime() {
        return currentTransactionTime;
    }

    public void setCurrentTransactionTime(Long currentTransactionTime) {
        this.currentTransactionTime = currentTransactionTime;
    }

    public boolean getHaveNext() {
        return haveNext;
    }

    public void setHaveNext(boolean haveNext) {
        this.haveNext = haveNext;
    }

    public int getSelectedTag() {
        return selectedTag;
    }

    public boolean isFilteringFee() {
        return filteringFee;
    }

    public boolean isFilteringTransaction() {
        return filteringTransaction;
    }

    public boolean isSearching() {
        return searching;
    }

    public void setCurrentMemo(String currentMemo) {
        this.currentMemo = currentMemo;
    }

    public void setDispute(boolean dispute) {
        this.dispute = dispute;
    }

    public void setNoOfTransactionReturned(int noOfTransactionReturned) {
        this.noOfTransactionReturned = noOfTransactionReturned;
    }
}
