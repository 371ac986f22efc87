/*
 * Response event for the register call that supplies fixed values for the error key and the raw
 * error resource. It uses the same resource as the other push events.
 */
package com.lanteza.features.pushnotification.firebase.services.events

import androidx.core.view.`WindowInsetsControllerCompat$1`

import com.pridalia.cardhub.R
import com.pridalia.coremodule.mobilitirestclient.MobilitiRestClientResponseEvent

import okhttp3.Response

/**
 * Response event for handling register push notification requests through backend api
 * @see PushServiceApi.register
 */
class OnFirebaseRegister: MobilitiRestClientResponseEvent<Response?>() {

    override fun getErrorKey(): String {
        return ERROR_KEY
    }

    override fun getErrorsResourceId(): Int {
        return R.raw.dma_shared_errors_gen
    }

    companion object {
        /**
         * Computed once when the companion loads and shared by every instance.
         */
        private val ERROR_KEY: String = `WindowInsetsControllerCompat$1`.split(4, "")
    }
}
