/*
 * Serializable bean pairing a page reference id with a view class name, both plain strings stored
 * and returned without checks.
 */
package com.beltera.mcs.views.dynamiclink;

import java.io.Serializable;

public class PageReference implements Serializable {

    public String getPageReferenceId() {
        return pageReferenceId;
    }

    public String getViewClass() {
        return viewClass;
    }

    public void setPageReferenceId(String pageReferenceId) {
        this.pageReferenceId = pageReferenceId;
    }

    public void setViewClass(String viewClass) {
        this.viewClass = viewClass;
    }

    /**
     * Both fields stay null until their setters are called.
     */
    private String pageReferenceId;
    private String viewClass;
}
