/*
 * Unchecked exception with no members, so instances have no message or cause.
 */
package com.beltera.mcs.views;

public class MessageListAdaptorParseException extends RuntimeException {
}
