package com.pridalia.restclient;

import java.io.InputStream;
import java.util.List;

/**
 * The public keys (hex) that HTTPS connections are pinned to, and the client certificate.
 */
public interface RestSSLPinningConfiguration {

    enum RestPinningType {
        /** The last certificate of the chain must carry one of the keys. */
        PIN_TO_ROOT
    }

    List<String> getPublicKeyList();

    RestPinningType getRestPinningType();

    InputStream getClientCert();

    String getClientCertAuth();

    boolean isDefinedAndValid();

    boolean isEmpty();
}
