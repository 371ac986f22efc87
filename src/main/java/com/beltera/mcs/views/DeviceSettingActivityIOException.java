/*
 * Unchecked exception type with no members; it is built only through its implicit no-argument
 * constructor.
 */
package com.beltera.mcs.views;

public class DeviceSettingActivityIOException extends RuntimeException {}
