/*
 * Declares the push-device endpoints under one base path, and each method is tied through
 * @ResponseEvent to the event class that receives its result. Three calls send a RegistrationData
 * body, and checkRegistration passes only a device id in the path. The methods return nothing, so
 * callers get results through the named event.
 */
package com.lanteza.features.pushnotification.firebase.services.api

import com.pridalia.restclient.http.Body
import com.pridalia.restclient.http.GET
import com.pridalia.restclient.http.PATCH
import com.pridalia.restclient.http.POST
import com.pridalia.restclient.http.Path
import com.pridalia.restclient.http.ResponseEvent
import com.lanteza.features.pushnotification.firebase.services.events.OnFirebaseRegister
import com.lanteza.features.pushnotification.firebase.services.events.OnFirebaseRegistrationCheck
import com.lanteza.features.pushnotification.firebase.services.events.OnFirebaseUpdateDeviceID
import com.lanteza.features.pushnotification.firebase.services.events.OnFirebaseUpdateToken
import com.lanteza.features.pushnotification.firebase.services.models.RegistrationData

/**
 * Interface for defining REST endpoints for push notification service APIs with given Response event listeners
 * @see OnFirebaseRegister
 * @see OnFirebaseRegistrationCheck
 * @see OnFirebaseUpdateDeviceID
 * @see OnFirebaseUpdateToken
 */
interface PushServiceApi {

    /**
     * Same verb and path as register, so only the response event class tells a token update apart
     * from a first registration.
     */
    @POST(BASE_PATH)
    @ResponseEvent(OnFirebaseUpdateToken::class)
    fun updateToken(@Body registrationData: RegistrationData)

    @POST(BASE_PATH)
    @ResponseEvent(OnFirebaseRegister::class)
    fun register(@Body registrationData: RegistrationData)

    @PATCH(BASE_PATH)
    @ResponseEvent(OnFirebaseUpdateDeviceID::class)
    fun updateDeviceID(@Body registrationData: RegistrationData)

    @GET(DEVICE_ID)
    @ResponseEvent(OnFirebaseRegistrationCheck::class)
    fun checkRegistration(@Path("deviceId") deviceId: String)

    companion object {
        const val BASE_PATH = "/api/push/devices"
        // Built at compile time by concatenation, so "/api/push/devices" plus "/{deviceId}" gives
        // "/api/push/devices/{deviceId}".
        const val DEVICE_ID = BASE_PATH.plus("/{deviceId}")
    }
}
