/*
 * An unchecked exception with no fields, messages or constructors of its own.
 */
package com.beltera.mcs.dcs.api;

public class ResponseStatusException extends RuntimeException {
}
