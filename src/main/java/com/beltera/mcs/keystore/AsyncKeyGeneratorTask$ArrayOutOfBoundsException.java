/*
 * Unchecked exception type that defines no members beyond RuntimeException's.
 */
package com.beltera.mcs.keystore;

public class AsyncKeyGeneratorTask$ArrayOutOfBoundsException extends RuntimeException {}
