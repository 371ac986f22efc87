/*
 * An empty unchecked exception, so it cannot carry a message or a cause.
 */
package com.beltera.mcs.dcs.cardissuance.data.interactor;

public class DcsJourneyNoUiInteractor$IOException extends RuntimeException {}
