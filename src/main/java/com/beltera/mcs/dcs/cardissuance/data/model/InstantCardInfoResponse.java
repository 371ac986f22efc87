package com.beltera.mcs.dcs.cardissuance.data.model;

import java.util.List;

public class InstantCardInfoResponse extends BaseDcsResponse {

    private List<ResponseDataList> responseDataList;

    public List<ResponseDataList> getResponseDataList() {
        return responseDataList;
    }

    /** The issued card's details. */
    public static class ResponseDataList {
    }
}
