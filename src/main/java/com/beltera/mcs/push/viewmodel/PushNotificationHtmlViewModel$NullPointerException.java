/*
 * Unchecked exception type with only the default no-argument constructor.
 */
package com.beltera.mcs.push.viewmodel;

public class PushNotificationHtmlViewModel$NullPointerException extends RuntimeException {
}
