/*
 * A reply to adding cards: besides the inherited status, it holds a list of entries, and each
 * entry holds the reference ids of cards.
 */
package com.beltera.mcs.dcs.cardissuance.data.model;

import java.util.List;

public class AddCardResponse extends BaseDcsResponse {

    /**
     * Stays null unless it is filled in from outside, because no constructor or setter here
     * assigns it.
     */
    private List<ResponseDataList> responseDataList;

    public List<ResponseDataList> getResponseDataList() {
        return responseDataList;
    }

    /** The reference ids of the cards added. */
    public static class ResponseDataList {
        private List<String> cardReferenceIds;

        public List<String> getCardReferenceIds() {
            return cardReferenceIds;
        }
    }
}
