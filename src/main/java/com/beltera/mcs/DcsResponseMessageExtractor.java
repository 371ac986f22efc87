package com.beltera.mcs;

import com.beltera.mcs.dcs.cardissuance.data.model.BaseDcsResponse;

/**
 * The message of an issuance server's answer that the user is shown: its user message, else its response message;
 * null when the answer has neither.
 */
public class DcsResponseMessageExtractor {

    public static String extract(BaseDcsResponse response) {
        if (response == null || response.getResponseStatus() == null) {
            return null;
        }
        BaseDcsResponse.ResponseStatus status = response.getResponseStatus();
        return status.getUserMessage() != null ? status.getUserMessage() : status.getResponseMessage();
    }
}
