/*
 * Unchecked exception carrying no fields, message or constructors of its own.
 */
package com.beltera.mcs.push.utils;

public class PushUtility$IOException extends RuntimeException {
}
