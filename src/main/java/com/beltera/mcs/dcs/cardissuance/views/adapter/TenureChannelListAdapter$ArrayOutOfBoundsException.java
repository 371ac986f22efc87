/*
 * Unchecked exception type with no message or fields of its own.
 */
package com.beltera.mcs.dcs.cardissuance.views.adapter;

public class TenureChannelListAdapter$ArrayOutOfBoundsException extends RuntimeException {}
