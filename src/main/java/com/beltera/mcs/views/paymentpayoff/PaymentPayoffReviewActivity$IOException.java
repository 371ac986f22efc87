/*
 * An unchecked exception with no message, cause or fields.
 */
package com.beltera.mcs.views.paymentpayoff;

public class PaymentPayoffReviewActivity$IOException extends RuntimeException {
}
