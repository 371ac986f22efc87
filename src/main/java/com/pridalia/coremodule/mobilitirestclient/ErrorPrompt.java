package com.pridalia.coremodule.mobilitirestclient;

/**
 * The message shown to the user for a failed request.
 */
public class ErrorPrompt {

    private final String mMessage;

    public ErrorPrompt(String message) {
        mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }
}
