/*
 * Declares an unchecked exception with no message, cause or fields.
 */
package com.beltera.mcs.views.dynamiclink;

public class DynamicLinkAssetHandler$ParseException extends RuntimeException {}
