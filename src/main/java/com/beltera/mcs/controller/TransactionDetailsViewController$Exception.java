/*
 * Empty top-level RuntimeException subclass; the $ is just a name character.
 */
package com.beltera.mcs.controller;

public class TransactionDetailsViewController$Exception extends RuntimeException {}
