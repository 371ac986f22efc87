/*
 * An unchecked exception carrying no message, cause or fields of its own.
 */
package com.beltera.mcs.views.paymentpayoff;

public class PaymentManageFundingAccountActivity$ArrayOutOfBoundsException extends RuntimeException {
}
