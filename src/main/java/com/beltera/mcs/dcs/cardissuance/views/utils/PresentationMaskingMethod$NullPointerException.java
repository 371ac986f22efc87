/*
 * An unchecked exception with no message or fields; callers need not declare it.
 */
package com.beltera.mcs.dcs.cardissuance.views.utils;

public class PresentationMaskingMethod$NullPointerException extends RuntimeException{}
