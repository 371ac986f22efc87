/*
 * Memberless unchecked exception, constructible only with its implicit no-argument constructor.
 */
package com.beltera.mcs.controller;

public class LoginViewController$ArrayOutOfBoundsException extends RuntimeException {}
