/*
 * Read-only holder of a year string and its statement entries; it has no setters, so both fields
 * are null on an instance created with new.
 */
package com.beltera.mcs.dynamicworkflow.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * A year's statements of a card.
 */
public class Statement implements Serializable {

    private String year;
    private List<StatementList> statementList;

    public String getYear() {
        return year;
    }

    public List<StatementList> getStatementList() {
        return statementList;
    }
}
