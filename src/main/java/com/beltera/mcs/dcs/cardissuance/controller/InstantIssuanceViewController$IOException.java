/*
 * An unchecked exception with an empty body, so callers cannot attach a message to it.
 */
package com.beltera.mcs.dcs.cardissuance.controller;

public class InstantIssuanceViewController$IOException extends RuntimeException {}
