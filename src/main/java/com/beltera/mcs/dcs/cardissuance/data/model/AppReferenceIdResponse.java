/*
 * A reply that carries, next to the inherited status, a list of entries, each with an application
 * reference id and a new-application flag.
 */
package com.beltera.mcs.dcs.cardissuance.data.model;

import java.util.List;

public class AppReferenceIdResponse extends BaseDcsResponse {

    private List<Content> responseDataList;

    public List<Content> getResponseDataList() {
        return responseDataList;
    }

    /** The application's reference id, and whether it was opened just now. */
    public static class Content {
        private String applicationReferenceId;
        /**
         * This is a primitive, so an absent flag reads as false, and the application then looks as
         * though it is not new.
         */
        private boolean newApplication;

        public String getApplicationReferenceId() {
            return applicationReferenceId;
        }

        public boolean isNewApplication() {
            return newApplication;
        }
    }
}
