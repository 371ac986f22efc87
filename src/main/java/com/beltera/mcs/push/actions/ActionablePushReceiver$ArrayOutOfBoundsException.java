/*
 * Unchecked exception type with only the default no-argument constructor.
 */
package com.beltera.mcs.push.actions;

public class ActionablePushReceiver$ArrayOutOfBoundsException extends RuntimeException {
}
