/*
 * An empty unchecked exception type that carries no message and no cause of its own.
 */
package com.beltera.mcs.dcs.cardissuance.controller;

public class ClosingPageViewController$Exception extends RuntimeException {}
