/*
 * Unchecked exception with no members of its own and no message or cause.
 */
package com.beltera.mcs.views;

public class FindUsActivity$ArrayOutOfBoundsException extends RuntimeException {
}
