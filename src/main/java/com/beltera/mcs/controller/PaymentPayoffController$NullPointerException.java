/*
 * Unchecked exception with no members, not a kind of NullPointerException.
 */
package com.beltera.mcs.controller;

public class PaymentPayoffController$NullPointerException extends RuntimeException {}
