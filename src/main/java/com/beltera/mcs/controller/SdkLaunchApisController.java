/*
 * Only wraps a nested unchecked NullPointerException, distinct from java.lang's.
 */
package com.beltera.mcs.controller;

public class SdkLaunchApisController {
    public static class NullPointerException extends RuntimeException {}
}
