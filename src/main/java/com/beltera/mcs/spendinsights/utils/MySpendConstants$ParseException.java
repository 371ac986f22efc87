/*
 * An unchecked exception with no message or cause, so methods throwing it need no throws clause.
 */
package com.beltera.mcs.spendinsights.utils;

public class MySpendConstants$ParseException extends RuntimeException{}
