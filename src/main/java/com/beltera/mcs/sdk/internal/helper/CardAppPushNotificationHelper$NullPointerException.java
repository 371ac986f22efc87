/*
 * An unchecked exception type with no fields, constructors or methods.
 */
package com.beltera.mcs.sdk.internal.helper;

public class CardAppPushNotificationHelper$NullPointerException extends RuntimeException {
}
