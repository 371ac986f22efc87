package com.beltera.mcs.sdk;

/**
 * An error the card app reports to its callbacks.
 */
public class CardAppError {

    private final int code;
    private final String message;

    public CardAppError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
