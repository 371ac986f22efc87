/*
 * Unchecked exception type with only the default no-argument constructor.
 */
package com.beltera.mcs.push.router;

public class SilentPushRouter$Exception extends RuntimeException {
}
