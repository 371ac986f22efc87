/*
 * Supplies the OkHttpClient held by an OkHttpClientManagerUtils, and wraps any given OkHttpClient
 * in a new SslPinningValidator, so the first provider's result can be passed to the second.
 */
package com.lanteza.service

import com.lanteza.features.sslpinning.SslPinningValidator
import com.lanteza.utils.OkHttpClientManagerUtils
import okhttp3.OkHttpClient

object RestClientActivityModule {

    fun provideOkHttpClient(okHttpClientManagerUtils: OkHttpClientManagerUtils): OkHttpClient {
        return okHttpClientManagerUtils.okHttpClient
    }

    fun provideSslPinningValidator(okHttpClientManagerUtils: OkHttpClient): SslPinningValidator {
        return SslPinningValidator(okHttpClientManagerUtils)
    }
}
