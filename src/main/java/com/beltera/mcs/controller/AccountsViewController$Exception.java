/*
 * Empty unchecked exception class, top-level even though its name contains $.
 */
package com.beltera.mcs.controller;

public class AccountsViewController$Exception extends RuntimeException {}
