package com.pridalia.restclient

import java.io.InputStream

/**
 * The public keys (hex) that HTTPS connections are pinned to, and the client certificate.
 */
interface RestSSLPinningConfiguration {

    enum class RestPinningType {
        /** The last certificate of the chain must carry one of the keys. */
        PIN_TO_ROOT
    }

    val publicKeyList: List<String>

    val restPinningType: RestPinningType

    val clientCert: InputStream

    val clientCertAuth: String

    val isDefinedAndValid: Boolean

    val isEmpty: Boolean
}
