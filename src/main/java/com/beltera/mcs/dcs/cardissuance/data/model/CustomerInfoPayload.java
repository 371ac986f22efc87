/*
 * A write-only request body: its one field, a list of application form pages, has a setter but no
 * getter.
 */
package com.beltera.mcs.dcs.cardissuance.data.model;

import com.beltera.mcs.dcs.cardissuance.views.model.ApplicationForm;

import java.util.List;

/**
 * Body carrying the applicant's form pages.
 */
public class CustomerInfoPayload {

    private List<ApplicationForm> pageInfo;

    /**
     * Stores the given list reference as it is, so later changes to that list show up in this
     * payload.
     */
    public void setPageInfo(List<ApplicationForm> pageInfo) {
        this.pageInfo = pageInfo;
    }
}
