/*
 * Response event for updateToken that supplies a fixed error key and the same raw error resource
 * as the other push events.
 */
package com.lanteza.features.pushnotification.firebase.services.events

import com.pridalia.cardhub.R
import com.pridalia.coremodule.mobilitirestclient.MobilitiRestClientResponseEvent

import kotlinx.coroutines.`AwaitKt$1`

import okhttp3.Response

/**
 *  Response event for handling updating push notifications token through backend api
 *  @see PushServiceApi.updateToken
 */
class OnFirebaseUpdateToken: MobilitiRestClientResponseEvent<Response?>() {

    override fun getErrorKey(): String {
        return ERROR_KEY
    }

    override fun getErrorsResourceId(): Int {
        return R.raw.dma_shared_errors_gen
    }

    companion object {
        /**
         * Set once when the companion loads and reused by every instance. It comes from the same
         * helper as in OnFirebaseRegistrationCheck, called with a different argument.
         */
        private val ERROR_KEY: String = `AwaitKt$1`.substring("", 5)
    }

}
