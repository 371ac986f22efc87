package com.beltera.mcs.controller;

/**
 * Holds the unchecked exception type that the code catches as ControllerState.ParseException.
 */
public final class ControllerState {
    public static class ParseException extends RuntimeException {
    }
}
