/*
 * Unchecked, memberless exception; not a java.io.IOException, so IOException catches miss it.
 */
package com.beltera.mcs.api.connector;

public class CbesConnector$IOException extends RuntimeException {}
