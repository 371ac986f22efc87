/*
 * The verification channel reply: a list of entries, each holding the TenureChannel values that
 * the applicant can pick.
 */
package com.beltera.mcs.dcs.cardissuance.data.model;

import java.util.List;

public class TenureChannelResponse extends BaseDcsResponse {

    private List<ResponseDataList> responseDataList;

    public List<ResponseDataList> getResponseDataList() {
        return responseDataList;
    }

    public static class ResponseDataList {
        /**
         * This is null when it is absent; an empty list means that no channels were offered.
         */
        private List<TenureChannel> tenureChannels;

        public List<TenureChannel> getTenureChannels() {
            return tenureChannels;
        }
    }
}
