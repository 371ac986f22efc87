package com.lanteza.features.pushnotification.firebase.services.events

import com.pridalia.cardhub.R
import com.pridalia.coremodule.mobilitirestclient.MobilitiRestClientResponseEvent

import kotlinx.coroutines.`AwaitKt$1`

import okhttp3.Response

/**
 * Response event for handling verify registered push notification devices against backend api
 * @see PushServiceApi.checkRegistration
 */
class OnFirebaseRegistrationCheck: MobilitiRestClientResponseEvent<Response?>() {
    companion object {
        private val ERROR_KEY: String = `AwaitKt$1`.substring("", 138)
    }

    override fun getErrorKey(): String {
        return ERROR_KEY
    }

    override fun getErrorsResourceId(): Int {
        return R.raw.dma_shared_errors_gen
    }
}
