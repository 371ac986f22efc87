/*
 * Declares an unchecked exception with no state or behaviour of its own.
 */
package com.beltera.mcs.database.operation;

public class AssetListOperation$IOException extends RuntimeException {}
