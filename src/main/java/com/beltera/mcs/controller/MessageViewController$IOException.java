/*
 * Unchecked and memberless; catching java.io.IOException does not catch it.
 */
package com.beltera.mcs.controller;

public class MessageViewController$IOException extends RuntimeException {}
