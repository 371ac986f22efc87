/*
 * An unchecked exception type with no state or constructors of its own.
 */
package com.beltera.mcs.dcs.cardissuance.data.interactor;

public class DcsFlowInitializerInteractor$ParseException extends RuntimeException {}
