package com.beltera.mcs.sdk.internal.api.response;

/**
 * Has only the implicit no-argument constructor, so it carries no message or cause.
 */
public class PrimaryDeviceException extends RuntimeException {
}
