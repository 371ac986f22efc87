package com.pridalia.restclient;

/**
 * The base URL that a service interface's resource paths are resolved against.
 */
public abstract class Endpoint {

    public abstract String url();
}
