/*
 * A plain holder with two groups of fields: a row's key, type, order and card flag, and the fields
 * that setId through setLinks fill. Both groups share one order value.
 */
package com.beltera.mcs;

import com.beltera.mcs.views.dynamiclink.DynamicLink;

import java.util.List;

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

    // A dynamic-link page as the link loader reads it from the local database, with its links.
    private String id;
    private String name;
    private String type;
    private String group;
    private String reference;
    private boolean active;
    private boolean hidden;
    private List<DynamicLink> links;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    /**
     * A null order is stored as 0. The same field backs getSortOrder and getOrder, so setting it
     * here changes both.
     */
    public void setOrder(Integer order) {
        this.sortOrder = order == null ? 0 : order;
    }

    public int getOrder() {
        return sortOrder;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * The flag set here is the one isHidden reports.
     */
    public void setFlag(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean isHidden() {
        return hidden;
    }

    /**
     * Returns the value given to setId, while getReferenceId returns the one given to
     * setReference.
     */
    public String getPageReferenceId() {
        return id;
    }

    public String getReferenceId() {
        return reference;
    }

    public List<DynamicLink> getLinks() {
        return links;
    }

    public void setLinks(List<DynamicLink> links) {
        this.links = links;
    }
}
