/*
 * Declares an unchecked exception type that adds nothing to RuntimeException.
 */
package com.beltera.mcs.controller;

public class BaseViewController$NullPointerException extends RuntimeException{}
