/*
 * An unchecked exception type with no message or fields of its own.
 */
package com.beltera.mcs.handlers;

public class HybridLinkActionHandler$IOException extends RuntimeException{}
