/*
 * Endpoint whose url() reads MainApplication's session URL afresh on every call.
 */
package com.lanteza.service;

import com.pridalia.restclient.Endpoint;
import com.lanteza.MainApplication;

public class RestServiceEndpoint
        extends Endpoint {

    @Override
    public String url() {
        return MainApplication.getSessionUrl();
    }
}
