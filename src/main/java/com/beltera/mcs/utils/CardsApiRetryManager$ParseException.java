/*
 * Unchecked exception type that adds no message, cause or fields.
 */
package com.beltera.mcs.utils;

public class CardsApiRetryManager$ParseException extends RuntimeException {}
