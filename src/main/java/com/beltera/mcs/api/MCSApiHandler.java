/*
 * Only holds a nested unchecked IOException, unrelated to java.io.IOException.
 */
package com.beltera.mcs.api;

public class MCSApiHandler {

    public static class IOException extends RuntimeException {}
}
