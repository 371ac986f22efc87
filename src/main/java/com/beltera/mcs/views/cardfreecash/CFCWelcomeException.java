/*
 * Declares an unchecked exception type with only the default constructor.
 */
package com.beltera.mcs.views.cardfreecash;

public class CFCWelcomeException extends RuntimeException {
}
