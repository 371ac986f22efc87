/*
 * The identification reply: each entry lists the full names offered to the applicant.
 */
package com.beltera.mcs.dcs.cardissuance.data.model;

import java.util.List;

public class UserIdentificationResponse extends BaseDcsResponse {

    private List<Content> responseDataList;

    public List<Content> getResponseDataList() {
        return responseDataList;
    }

    /** The names among which the applicant picks their own. */
    public static class Content {
        /**
         * The names come as plain strings in the order the server sent them; nothing here sorts or
         * removes duplicates.
         */
        private List<String> userFullNames;

        public List<String> getUserFullNames() {
            return userFullNames;
        }
    }
}
