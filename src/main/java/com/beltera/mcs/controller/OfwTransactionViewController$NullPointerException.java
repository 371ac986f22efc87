/*
 * Empty RuntimeException subclass, distinct from java.lang.NullPointerException.
 */
package com.beltera.mcs.controller;

public class OfwTransactionViewController$NullPointerException extends RuntimeException {}
