/*
 * Unchecked exception with only the implicit no-argument constructor, so it has no message or
 * cause.
 */
package com.beltera.mcs.views;

public class ContactUs$ArrayOutOfBoundsException extends RuntimeException {
}
