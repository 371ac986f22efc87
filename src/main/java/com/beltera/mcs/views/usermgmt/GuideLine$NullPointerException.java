/*
 * An unchecked exception that adds no message, cause or fields.
 */
package com.beltera.mcs.views.usermgmt;

public class GuideLine$NullPointerException extends RuntimeException {}
