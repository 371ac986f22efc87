package com.beltera.mcs.dynamicworkflow.data.model;

import java.io.Serializable;

/**
 * One statement of a card, as the statement list gives it: its id, title and type.
 */
public class StatementList implements Serializable {

    private String statementIdentifier;
    private String statementTitle;
    private String statementType;

    public String getStatementIdentifier() {
        return statementIdentifier;
    }

    public String getStatementTitle() {
        return statementTitle;
    }

    public String getStatementType() {
        return statementType;
    }
}
