package com.beltera.mcs.dcs.cardissuance.data.model;

import java.util.List;

public class ResendOtpResponse extends BaseDcsResponse {

    private List<Content> responseDataList;

    public List<Content> getResponseDataList() {
        return responseDataList;
    }

    /** The state the verification is in after this step. */
    public static class Content {
        private String stateStatus;

        public String getStateStatus() {
            return stateStatus;
        }
    }
}
