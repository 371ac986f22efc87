package com.beltera.mcs.spendinsights.model;

import java.util.List;

/**
 * The spend insights answer of the card server, as stored on the device.
 */
public class SpendInsightResponse {
    private List<SpendInsightsResponseDataList> responseDataList;

    public List<SpendInsightsResponseDataList> getResponseDataList() {
        return responseDataList;
    }

    public void setResponseDataList(List<SpendInsightsResponseDataList> responseDataList) {
        this.responseDataList = responseDataList;
    }
}
