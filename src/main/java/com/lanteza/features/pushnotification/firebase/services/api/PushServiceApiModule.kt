/*
 * Returns the PushServiceApi instance held by the given ServiceApiManagerUtils.
 */
package com.lanteza.features.pushnotification.firebase.services.api

import com.lanteza.utils.ServiceApiManagerUtils

class PushServiceApiModule {

    internal fun pushServiceApi(utils: ServiceApiManagerUtils): PushServiceApi {
        return utils.pushServiceApi
    }
}
