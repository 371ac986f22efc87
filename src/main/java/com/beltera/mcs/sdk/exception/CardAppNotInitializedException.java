package com.beltera.mcs.sdk.exception;

/**
 * Thrown when the card app is used before the host has initialized it.
 */
public class CardAppNotInitializedException extends Exception {
    public CardAppNotInitializedException() {
        super(CardAppNotInitializedException.class.getSimpleName());
    }
}
