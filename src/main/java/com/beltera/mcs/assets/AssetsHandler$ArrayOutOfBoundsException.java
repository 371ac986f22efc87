/*
 * Empty RuntimeException subclass; only the default no-argument constructor exists.
 */
package com.beltera.mcs.assets;

public class AssetsHandler$ArrayOutOfBoundsException extends RuntimeException {}
