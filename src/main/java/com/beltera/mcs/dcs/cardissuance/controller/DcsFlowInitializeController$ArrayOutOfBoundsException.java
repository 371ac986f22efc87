/*
 * An unchecked exception that declares nothing, so it only has the default constructor.
 */
package com.beltera.mcs.dcs.cardissuance.controller;

public class DcsFlowInitializeController$ArrayOutOfBoundsException extends RuntimeException {}
