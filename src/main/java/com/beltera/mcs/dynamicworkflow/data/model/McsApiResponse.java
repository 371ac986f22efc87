package com.beltera.mcs.dynamicworkflow.data.model;

import java.util.List;

/**
 * A card-services server reply: its status and the list of data it carries.
 */
public class McsApiResponse<T> {
    private McsResponseStatus responseStatus;
    private List<T> responseDataList;

    public McsResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(McsResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }

    public List<T> getResponseDataList() {
        return responseDataList;
    }

    public void setResponseDataList(List<T> responseDataList) {
        this.responseDataList = responseDataList;
    }
}
