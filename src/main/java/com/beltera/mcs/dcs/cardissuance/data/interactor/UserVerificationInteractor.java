/*
 * Holds only a nested exception that shadows java.lang.NullPointerException within this class's
 * body.
 */
package com.beltera.mcs.dcs.cardissuance.data.interactor;

public class UserVerificationInteractor {
    public static class NullPointerException extends RuntimeException {}
}
