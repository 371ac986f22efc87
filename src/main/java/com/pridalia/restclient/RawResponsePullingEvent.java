package com.pridalia.restclient;

/**
 * Handed to the callback with each intermediate response while a @Pulling request repeats.
 */
public class RawResponsePullingEvent extends RestClientResponseEvent<Object> {
}
