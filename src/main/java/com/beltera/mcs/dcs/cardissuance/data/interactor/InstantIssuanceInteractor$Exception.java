/*
 * An unchecked exception that adds nothing to RuntimeException.
 */
package com.beltera.mcs.dcs.cardissuance.data.interactor;

public class InstantIssuanceInteractor$Exception extends RuntimeException {}
