/*
 * An unchecked exception type with no constructors, message or fields declared.
 */
package com.beltera.mcs.utils;

public class ProcessingException extends RuntimeException {
}
