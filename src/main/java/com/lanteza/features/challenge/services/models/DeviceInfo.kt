/*
 * Gson model that serializes a single device information string under "deviceInfo".
 */
package com.lanteza.features.challenge.services.models

import com.google.gson.annotations.SerializedName

class DeviceInfo(
    @SerializedName("deviceInfo")
    private val deviceInfo: String
)
