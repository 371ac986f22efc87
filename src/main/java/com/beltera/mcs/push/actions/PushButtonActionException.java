/*
 * Unchecked exception carrying no fields, message or constructors of its own.
 */
package com.beltera.mcs.push.actions;

public class PushButtonActionException extends RuntimeException {
}
