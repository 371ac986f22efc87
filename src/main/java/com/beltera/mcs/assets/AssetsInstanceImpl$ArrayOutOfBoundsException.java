/*
 * Unchecked exception; its implicit no-argument constructor is the only way to build it.
 */
package com.beltera.mcs.assets;

public class AssetsInstanceImpl$ArrayOutOfBoundsException extends RuntimeException {}
