/*
 * Unchecked exception with an empty body; it carries no message or cause.
 */
package com.beltera.mcs.controller;

public class TransactionReceiptOperationController$Exception extends RuntimeException {}
