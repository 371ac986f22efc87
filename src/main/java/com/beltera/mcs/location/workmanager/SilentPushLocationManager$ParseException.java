/*
 * Unchecked exception with no message, cause or state of its own.
 */
package com.beltera.mcs.location.workmanager;

public class SilentPushLocationManager$ParseException extends RuntimeException {}
