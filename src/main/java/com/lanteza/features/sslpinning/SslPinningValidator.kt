package com.lanteza.features.sslpinning

import okhttp3.OkHttpClient

/**
 * Holds the activity's HTTP client, whose calls to the bank are checked against the pinned
 * certificates ([ArchitectSSLPinningConfiguration]); the main screen keeps one for its portal.
 */
class SslPinningValidator(val okHttpClient: OkHttpClient)
