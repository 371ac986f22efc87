/*
 * The verification method reply: a list of entries, each naming how the applicant is to be
 * verified.
 */
package com.beltera.mcs.dcs.cardissuance.data.model;

import java.util.List;

public class VerificationMethodTypeResponse extends BaseDcsResponse {

    private List<Content> responseDataList;

    public List<Content> getResponseDataList() {
        return responseDataList;
    }

    /** How the applicant is to be verified. */
    public static class Content {
        /**
         * This is a plain string, with no enum or constants defined here for its values.
         */
        private String verificationMethod;

        public String getVerificationMethod() {
            return verificationMethod;
        }
    }
}
