/*
 * The instant card information reply: each entry holds a state status, the issuance policy, the
 * user's mailing details and a list of card details.
 */
package com.beltera.mcs.dcs.cardissuance.data.model;

import java.util.List;

public class InstantCardInfoResponse extends BaseDcsResponse {

    private List<ResponseDataList> responseDataList;

    public List<ResponseDataList> getResponseDataList() {
        return responseDataList;
    }

    /** The issued card's details. */
    public static class ResponseDataList {
        /**
         * The state and policy are free strings; no set of allowed values is defined here.
         */
        private String stateStatus;
        private String cardIssuancePolicy;
        private UserDetails userDetails;
        /**
         * This holds one InstantCardDetails per card in the issuance and is null when the reply
         * leaves it out.
         */
        private List<InstantCardDetails> cardDetails;

        public String getStateStatus() {
            return stateStatus;
        }

        public String getCardIssuancePolicy() {
            return cardIssuancePolicy;
        }

        public UserDetails getUserDetails() {
            return userDetails;
        }

        public List<InstantCardDetails> getCardDetails() {
            return cardDetails;
        }
    }
}
