/*
 * RuntimeException subclass with an empty body, separate from java.text.ParseException.
 */
package com.beltera.mcs.controller;

public class LandingPageViewController$ParseException extends RuntimeException {}
