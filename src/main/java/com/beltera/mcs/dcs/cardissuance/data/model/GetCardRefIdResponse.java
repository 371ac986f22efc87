package com.beltera.mcs.dcs.cardissuance.data.model;

import java.util.List;

public class GetCardRefIdResponse extends BaseDcsResponse {

    private List<ResponseDataList> responseDataList;

    public List<ResponseDataList> getResponseDataList() {
        return responseDataList;
    }

    /** The reference of the card to be added to a wallet. */
    public static class ResponseDataList {
        private String cardReferenceId;

        public String getCardReferenceId() {
            return cardReferenceId;
        }
    }
}
