package com.beltera.mcs.dynamicworkflow.data.model;

/**
 * The status part of a card-services server reply; a response code of 0 means success.
 */
public class McsResponseStatus {
    private int responseCode;
    private String messageCode;
    private String message;

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public String getMessageCode() {
        return messageCode;
    }

    public void setMessageCode(String messageCode) {
        this.messageCode = messageCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
