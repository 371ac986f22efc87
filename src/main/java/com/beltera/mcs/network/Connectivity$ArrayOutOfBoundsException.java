/*
 * Unchecked exception carrying no fields, message or constructors of its own.
 */
package com.beltera.mcs.network;

public class Connectivity$ArrayOutOfBoundsException extends RuntimeException {}
