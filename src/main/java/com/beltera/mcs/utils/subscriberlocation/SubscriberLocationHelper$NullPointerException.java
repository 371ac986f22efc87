/*
 * An unchecked exception type that declares no message, cause or fields.
 */
package com.beltera.mcs.utils.subscriberlocation;

public class SubscriberLocationHelper$NullPointerException extends RuntimeException {}
