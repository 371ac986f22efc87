/*
 * The base of the reply models: subclasses inherit getResponseStatus, and several of them add
 * their own typed responseDataList beside it.
 */
package com.beltera.mcs.dcs.cardissuance.data.model;

/**
 * Common part of the card-issuance server's answers: the response status.
 */
public class BaseDcsResponse {

    private ResponseStatus responseStatus;

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public static class ResponseStatus {
        /**
         * This is a primitive int, so a reply without a code reads as 0, not as null.
         */
        private int responseCode;
        private String responseMessage;
        /**
         * This is kept apart from responseMessage, and the two strings are never merged here.
         */
        private String userMessage;

        public int getResponseCode() {
            return responseCode;
        }

        public String getResponseMessage() {
            return responseMessage;
        }

        public String getUserMessage() {
            return userMessage;
        }
    }
}
