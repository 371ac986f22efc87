/*
 * An empty unchecked exception type that adds no fields or methods to RuntimeException.
 */
package com.beltera.mcs.dcs.cardissuance.controller;

public class PushProvisioningViewController$Exception extends RuntimeException {}
