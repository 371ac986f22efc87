/*
 * Response event for preAuthenticateRetry, which posts to the same PreAuth path and receives the
 * same PreAuthenticationResponse type as OnPreAuthenticate; because it is a separate class, a
 * listener can tell a retry's result from a first attempt's by event type.
 */
package com.lanteza.features.authentication.services.events

import androidx.core.view.`WindowInsetsControllerCompat$1`
import com.pridalia.cardhub.R
import com.pridalia.coremodule.mobilitirestclient.MobilitiRestClientResponseEvent
import com.lanteza.features.authentication.services.models.PreAuthenticationResponse
import kotlinx.coroutines.`AwaitKt$1`

/**
 * Event that executes after retryPreAuthenticate API call.
 *
 */
class OnRetryPreAuthenticate : MobilitiRestClientResponseEvent<PreAuthenticationResponse>() {

    companion object {
        private val ERROR_KEY: String

        /**
         * Computed once at class initialisation and then reused by every getErrorKey call.
         */
        init {
            val seed = `WindowInsetsControllerCompat$1`.split()
            ERROR_KEY = `WindowInsetsControllerCompat$1`.split(113,
                    if (seed * 5 % seed == 0) "" else `AwaitKt$1`.substring("", 92))
        }
    }

    override fun getErrorKey(): String {
        return ERROR_KEY
    }

    override fun getErrorsResourceId(): Int {
        return R.raw.dma_shared_errors_gen
    }
}
