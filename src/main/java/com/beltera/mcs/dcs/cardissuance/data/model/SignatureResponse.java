/*
 * The signing reply: each entry carries an optional message, the signing instructions and a list
 * of signature items, one for each agreement to sign.
 */
package com.beltera.mcs.dcs.cardissuance.data.model;

import java.util.ArrayList;
import java.util.List;

public class SignatureResponse extends BaseDcsResponse {

    private List<Content> responseDataList;

    public List<Content> getResponseDataList() {
        return responseDataList;
    }

    /** The agreements to sign, the signing instructions and a message for the applicant, if any. */
    public static class Content {
        private String message;
        private String signDescription;
        /**
         * This is declared as ArrayList, one SignatureItem per agreement, and is null when the
         * reply omits it.
         */
        private ArrayList<SignatureItem> signatureItems;

        public String getMessage() {
            return message;
        }

        public String getSignDescription() {
            return signDescription;
        }

        public ArrayList<SignatureItem> getSignatureItems() {
            return signatureItems;
        }
    }
}
