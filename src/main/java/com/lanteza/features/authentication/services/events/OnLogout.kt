/*
 * Response event that logout's @ResponseEvent points to, typed to the OkHttp Response itself
 * rather than a parsed model; its error key and errors resource follow the same pattern as the
 * other authentication events.
 */
package com.lanteza.features.authentication.services.events

import androidx.core.view.`WindowInsetsControllerCompat$1`
import com.pridalia.cardhub.R
import com.pridalia.coremodule.mobilitirestclient.MobilitiRestClientResponseEvent
import kotlinx.coroutines.`AwaitKt$1`
import okhttp3.Response

/**
 * Event that executes after Logout API call.
 *
 */
class OnLogout : MobilitiRestClientResponseEvent<Response>() {

    companion object {
        private val ERROR_KEY: String

        /**
         * Evaluated once, on first use of the companion, not once per event.
         */
        init {
            val seed = `WindowInsetsControllerCompat$1`.split()
            ERROR_KEY = `WindowInsetsControllerCompat$1`.split(92,
                    if (seed * 3 % seed != 0) `AwaitKt$1`.substring("", 78) else "")
        }
    }

    override fun getErrorKey(): String {
        return ERROR_KEY
    }

    override fun getErrorsResourceId(): Int {
        return R.raw.dma_shared_errors_gen
    }
}
