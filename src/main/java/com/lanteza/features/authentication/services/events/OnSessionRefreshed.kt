package com.lanteza.features.authentication.services.events

import com.pridalia.cardhub.R
import com.pridalia.coremodule.mobilitirestclient.MobilitiRestClientResponseEvent
import okhttp3.Response

/**
 * Event that executes after the keep-alive call that refreshes the session on the server.
 */
class OnSessionRefreshed : MobilitiRestClientResponseEvent<Response>() {

    override fun getErrorKey(): String {
        return "SessionRefresh"
    }

    override fun getErrorsResourceId(): Int {
        return R.raw.dma_shared_errors_gen
    }
}
