/*
 * Holds only a nested exception, which shadows java.lang.NullPointerException inside this class.
 */
package com.beltera.mcs.dcs.cardissuance.data.interactor;

public class ClosingPageInteractor {
    public static class NullPointerException extends RuntimeException {}
}
