/*
 * Unchecked exception type that adds no fields, constructors or message of its own.
 */
package com.beltera.mcs.views.statements;

public class StatementUiModelException extends RuntimeException
{
}
