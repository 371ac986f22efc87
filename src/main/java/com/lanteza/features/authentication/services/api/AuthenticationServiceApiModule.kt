/*
 * Hands out the authentication service API that the shared ServiceApiManagerUtils already holds,
 * without building one.
 */
package com.lanteza.features.authentication.services.api

import com.lanteza.utils.ServiceApiManagerUtils

class AuthenticationServiceApiModule {

    internal fun authenticationServiceApi(utils: ServiceApiManagerUtils): AuthenticationServiceApi {
        return utils.authenticationServiceApi
    }
}
