/*
 * An unchecked exception type that declares no members of its own.
 */
package com.beltera.mcs.dcs.cardissuance.controller;

public class UserVerificationViewController$Exception extends RuntimeException {}
