/*
 * Only declares a nested unchecked exception; inside this class its name hides
 * java.lang.Exception.
 */
package com.beltera.mcs.sdk.internal.api.request;

public class GetCustInfoRequest {
    public static class Exception extends RuntimeException {
    }
}
