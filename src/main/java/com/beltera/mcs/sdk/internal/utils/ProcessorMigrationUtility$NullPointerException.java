/*
 * An unchecked exception type with no fields, constructors or methods.
 */
package com.beltera.mcs.sdk.internal.utils;

public class ProcessorMigrationUtility$NullPointerException extends RuntimeException {
}
