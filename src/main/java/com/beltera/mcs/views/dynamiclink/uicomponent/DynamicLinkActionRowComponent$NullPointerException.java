/*
 * Declares an unchecked exception with no message, cause or fields.
 */
package com.beltera.mcs.views.dynamiclink.uicomponent;

public class DynamicLinkActionRowComponent$NullPointerException extends RuntimeException {
}
