/*
 * The identity submit reply: a list of entries, each holding only an identification status string.
 */
package com.beltera.mcs.dcs.cardissuance.data.model;

import java.util.List;

public class UserIdentitySubmitResponse extends BaseDcsResponse {

    private List<Content> responseDataList;

    public List<Content> getResponseDataList() {
        return responseDataList;
    }

    public static class Content {
        /**
         * This is a free-form string; no set of accepted values is defined here.
         */
        private String identificationStatus;

        public String getIdentificationStatus() {
            return identificationStatus;
        }
    }
}
