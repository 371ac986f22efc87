/*
 * Unchecked exception that adds no state, message or constructors of its own.
 */
package com.beltera.mcs.views.dynamiclink;

public class NativeComponentLauncherParseException extends RuntimeException {
}
