/*
 * Top-level unchecked exception with an empty body; the $ belongs to the name.
 */
package com.beltera.mcs.api.connector;

public class ConnectorRequestModel$ArrayOutOfBoundsException extends RuntimeException {}
