package com.lanteza.features.authentication.services.models

import com.google.gson.annotations.SerializedName

/**
 * POJO Model class to hold the data for preAuthentication call.
 *
 */
data class PreAuthenticationRequest constructor(@SerializedName("deviceId") val deviceId: String,
                                                @SerializedName("loginNameToken") val usernameToken: String?) {
}
