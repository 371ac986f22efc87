/*
 * Response event for the first call to the PreAuth endpoint, typed to PreAuthenticationResponse;
 * the key it reports is built once in the companion initialiser, and the errors resource is the
 * shared raw file.
 */
package com.lanteza.features.authentication.services.events

import androidx.core.view.`WindowInsetsControllerCompat$1`
import com.pridalia.cardhub.R
import com.pridalia.coremodule.mobilitirestclient.MobilitiRestClientResponseEvent
import com.lanteza.features.authentication.services.models.PreAuthenticationResponse

/**
 * Event that executes after preAuthenticate API call.
 *
 */
class OnPreAuthenticate : MobilitiRestClientResponseEvent<PreAuthenticationResponse>() {

    companion object {
        private val ERROR_KEY: String

        init {
            val seed = `WindowInsetsControllerCompat$1`.split()
            ERROR_KEY = `WindowInsetsControllerCompat$1`.split(6,
                    if (seed * 2 % seed != 0) `WindowInsetsControllerCompat$1`.split(27, "") else "")
        }
    }

    /**
     * Returns the stored key, so repeated calls do no further work.
     */
    override fun getErrorKey(): String {
        return ERROR_KEY
    }

    override fun getErrorsResourceId(): Int {
        return R.raw.dma_shared_errors_gen
    }
}
