package com.beltera.mcs;

public class TransactionItem {

    private String key;
    private int rowType;
    private int sortOrder;
    private boolean cardRow;

    public String getKey() {
        return key;
    }

    public int getRowType() {
        return rowType;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public boolean isCardRow() {
        return cardRow;
    }
}
