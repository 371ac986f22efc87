/*
 * Unchecked, memberless exception; java.text.ParseException catch blocks will not catch it.
 */
package com.beltera.mcs.controller;

public class ClickToCallViewController$ParseException extends RuntimeException {}
