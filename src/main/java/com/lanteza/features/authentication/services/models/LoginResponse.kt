package com.lanteza.features.authentication.services.models

import com.google.gson.annotations.SerializedName
import com.lanteza.features.challenge.services.models.ChallengeResponse

/**
 * Body of a login answer: the session's timeout, the remembered-user token, and the step-up
 * challenge when the server asks for one before the session opens.
 */
data class LoginResponse(@SerializedName("sessionTimeoutInMinutes") val sessionTimeoutInMinutes: Int,
                         @SerializedName("loginNameToken") val usernameToken: String?,
                         @SerializedName("challenge") val challenge: ChallengeResponse?)
