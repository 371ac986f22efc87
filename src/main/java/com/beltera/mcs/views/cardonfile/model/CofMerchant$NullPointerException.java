/*
 * Unchecked exception type; it adds no fields, constructors or messages.
 */
package com.beltera.mcs.views.cardonfile.model;

public class CofMerchant$NullPointerException extends RuntimeException {
}
