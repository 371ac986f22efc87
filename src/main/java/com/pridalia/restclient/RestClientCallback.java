package com.pridalia.restclient;

/**
 * Receives each response event on the main thread.
 */
public interface RestClientCallback {

    void handleResponse(RestClientResponseEvent event);
}
