/*
 * Request body for register, updateToken and updateDeviceID. Gson writes each private field under
 * its capitalised name, so mDeviceId becomes "DeviceId".
 */
package com.lanteza.features.pushnotification.firebase.services.models

import com.google.gson.annotations.SerializedName

class RegistrationData (
    @SerializedName("DeviceId")
    private val mDeviceId: String?,
    @SerializedName("DeviceType")
    private val mDeviceType: String?,
    @SerializedName("DeviceToken")
    private val mDeviceToken: String?,
    @SerializedName("FriendlyName")
    private val mFriendlyName: String?
)
