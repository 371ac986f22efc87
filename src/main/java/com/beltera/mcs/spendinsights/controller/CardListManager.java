/*
 * Only declares a nested unchecked exception type with no members.
 */
package com.beltera.mcs.spendinsights.controller;

public class CardListManager {
    public static class ArrayOutOfBoundsException extends RuntimeException {}
}
