/*
 * An unchecked exception type with no members of its own beyond RuntimeException.
 */
package com.beltera.mcs.views;

public class MapviewSupportFragment$Exception extends RuntimeException {}
