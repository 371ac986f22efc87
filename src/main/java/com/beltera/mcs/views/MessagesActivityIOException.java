/*
 * Unchecked exception declaring no members, built only with the implicit no-argument constructor.
 */
package com.beltera.mcs.views;

public class MessagesActivityIOException extends RuntimeException {
}
