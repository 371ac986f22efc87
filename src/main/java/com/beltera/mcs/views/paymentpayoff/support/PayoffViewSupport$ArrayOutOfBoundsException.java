/*
 * An unchecked exception with only the implicit no-argument constructor, so it carries no message.
 */
package com.beltera.mcs.views.paymentpayoff.support;

public class PayoffViewSupport$ArrayOutOfBoundsException extends RuntimeException{}
