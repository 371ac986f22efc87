/*
 * A credit decision reply: a list of entries, each with a decision status string and policy text,
 * plus two constants naming known status values.
 */
package com.beltera.mcs.dcs.cardissuance.data.model;

import java.util.List;

public class CreditDecisioningResponse extends BaseDcsResponse {

    /**
     * These are the two named status values; any other string, such as a pending status, equals
     * neither, so it needs its own handling.
     */
    public static final String APPROVED = "APPROVED";
    public static final String DECLINED = "DECLINED";

    private List<Content> responseDataList;

    public List<Content> getResponseDataList() {
        return responseDataList;
    }

    /** The credit decision (APPROVED, DECLINED or pending) and the policy text shown with it. */
    public static class Content {
        private String decisionStatus;
        private String policyContentText;

        public String getDecisionStatus() {
            return decisionStatus;
        }

        public String getPolicyContentText() {
            return policyContentText;
        }
    }
}
