package com.lanteza.features.authentication.services.models

import com.google.gson.annotations.SerializedName

/**
 * Body of a pre-authentication answer: the remembered login name and the lowest OS and app versions
 * the bank still serves.
 */
data class PreAuthenticationResponse(@SerializedName("loginName") val loginName: String?,
                                     @SerializedName("minSupportedOSVersion") val minSupportedOSVersion: String?,
                                     @SerializedName("minSupportedAppVersion") val minSupportedAppVersion: String?)
