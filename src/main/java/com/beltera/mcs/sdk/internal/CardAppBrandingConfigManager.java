/*
 * Only declares a nested unchecked exception type with no members.
 */
package com.beltera.mcs.sdk.internal;

public class CardAppBrandingConfigManager {
    public static class ParseException extends RuntimeException {
    }
}
