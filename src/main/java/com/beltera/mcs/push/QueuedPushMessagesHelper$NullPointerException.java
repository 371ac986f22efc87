/*
 * Unchecked exception type with only the default no-argument constructor.
 */
package com.beltera.mcs.push;

public class QueuedPushMessagesHelper$NullPointerException extends RuntimeException {
}
