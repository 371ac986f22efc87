/*
 * Holds only a nested unchecked exception named IOException, which is unrelated to
 * java.io.IOException.
 */
package com.beltera.mcs.dcs.cardissuance.controller;

public class DcsJourneyNoUiController {
    public static class IOException extends RuntimeException {}
}
