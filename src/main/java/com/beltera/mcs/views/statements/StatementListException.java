/*
 * Unchecked exception that the statement list screen catches and drops in its callbacks.
 */
package com.beltera.mcs.views.statements;

public class StatementListException extends RuntimeException {
}
