package com.lanteza.features.authentication.services.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A link that the server hands back for a follow-up call (answer, cancel, details...).
 */
data class ApiPath(@SerializedName("href") val href: String?,
                   @SerializedName("method") val method: String?) : Serializable
