/*
 * An unchecked exception that adds no message, cause or fields.
 */
package com.beltera.mcs.views.statements;

public class ViewStatementActivityException extends RuntimeException {
}
