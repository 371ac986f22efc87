/*
 * A risk-check reply: on top of what it inherits from BaseDcsResponse, it carries a list of
 * results, each with an accept flag.
 */
package com.beltera.mcs.dcs.cardissuance.data.model;

import java.util.List;

public class RiskAssessmentResponse extends BaseDcsResponse {

    private List<Content> responseDataList;

    public List<Content> getResponseDataList() {
        return responseDataList;
    }

    /** Whether the applicant passed the check. */
    public static class Content {
        private boolean accept;

        public boolean isAccept() {
            return accept;
        }
    }
}
