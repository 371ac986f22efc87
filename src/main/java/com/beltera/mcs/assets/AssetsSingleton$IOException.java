/*
 * Unchecked exception, not a java.io.IOException; declares no members of its own.
 */
package com.beltera.mcs.assets;

public class AssetsSingleton$IOException extends RuntimeException {}
