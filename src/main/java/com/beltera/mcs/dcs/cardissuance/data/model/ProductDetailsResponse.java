/*
 * The product details reply: each entry has a state status, the card issuance policy and a product
 * offer with its credit limit and apr.
 */
package com.beltera.mcs.dcs.cardissuance.data.model;

import java.util.List;

public class ProductDetailsResponse extends BaseDcsResponse {

    private List<ResponseDataList> responseDataList;

    public List<ResponseDataList> getResponseDataList() {
        return responseDataList;
    }

    /** The product offered and how its card is issued. */
    public static class ResponseDataList {
        private String stateStatus;
        private String cardIssuancePolicy;
        /**
         * This is null if the reply has no product block, so getProductDetails can return null.
         */
        private ProductDetails productDetails;

        public String getStateStatus() {
            return stateStatus;
        }

        public String getCardIssuancePolicy() {
            return cardIssuancePolicy;
        }

        public ProductDetails getProductDetails() {
            return productDetails;
        }
    }

    /** The offer: its credit limit and rate. */
    public static class ProductDetails {
        /**
         * The credit limit and apr are both strings, so nothing here parses, rounds or formats
         * them; callers must convert them before doing arithmetic.
         */
        private String creditLimit;
        private String apr;

        public String getCreditLimit() {
            return creditLimit;
        }

        public String getApr() {
            return apr;
        }
    }
}
