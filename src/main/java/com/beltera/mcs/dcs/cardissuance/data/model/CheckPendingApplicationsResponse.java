/*
 * A pending-application check reply: a list of entries, each naming only the reference id of an
 * unfinished application.
 */
package com.beltera.mcs.dcs.cardissuance.data.model;

import java.util.List;

public class CheckPendingApplicationsResponse extends BaseDcsResponse {

    /**
     * No default is set here, so the list stays null until it is filled in, and an empty list
     * means that no ids were listed.
     */
    private List<PendingApplicationInfo> responseDataList;

    public List<PendingApplicationInfo> getResponseDataList() {
        return responseDataList;
    }

    /** An application of this user that is not finished yet. */
    public static class PendingApplicationInfo {
        private String applicationReferenceId;

        public String getApplicationReferenceId() {
            return applicationReferenceId;
        }
    }
}
