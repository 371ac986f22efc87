package com.beltera.mcs;

/**
 * A response listener that takes every answer of the server as it comes, error codes included.
 */
public interface PassthroughCallback extends ResponseListener {
}
