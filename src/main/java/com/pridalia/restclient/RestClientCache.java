/*
 * Static holder of the one Cache instance shared across the process.
 */
package com.pridalia.restclient;

/**
 * Holds the process-wide response cache.
 */
public final class RestClientCache {

    private static final Cache CACHE = new Cache();

    private RestClientCache() {
    }

    public static Cache getRestClientCache() {
        return CACHE;
    }
}
