/*
 * An unchecked exception that has no message, cause or fields.
 */
package com.beltera.mcs.views.transaction.controller;

public class FeedbackController$IOException extends RuntimeException {
}
