/*
 * An unchecked exception type whose only constructor is the implicit one, which takes no
 * arguments.
 */
package com.beltera.mcs.dcs.cardissuance.controller;

public class UserIdentificationViewControllerException extends RuntimeException {}
