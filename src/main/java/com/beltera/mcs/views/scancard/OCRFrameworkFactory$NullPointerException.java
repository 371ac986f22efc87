/*
 * An unchecked exception with no message, cause or fields of its own.
 */
package com.beltera.mcs.views.scancard;

public class OCRFrameworkFactory$NullPointerException extends RuntimeException {}
