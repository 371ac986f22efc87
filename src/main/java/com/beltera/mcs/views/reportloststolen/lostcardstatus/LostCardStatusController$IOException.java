/*
 * An unchecked exception that has no message, cause or fields of its own.
 */
package com.beltera.mcs.views.reportloststolen.lostcardstatus;

public class LostCardStatusController$IOException extends RuntimeException {}
