/*
 * Declares the fingerprint REST calls: unenrolling a device by its id and logging in with
 * fingerprint credentials. Neither call returns a value; each response is delivered as the event
 * class named in its ResponseEvent annotation.
 */
package com.lanteza.features.fingerprint.services.api;

import com.pridalia.restclient.http.Body;
import com.pridalia.restclient.http.DELETE;
import com.pridalia.restclient.http.POST;
import com.pridalia.restclient.http.Query;
import com.pridalia.restclient.http.ResponseEvent;
import com.lanteza.features.fingerprint.services.events.OnFingerprintLogin;
import com.lanteza.features.fingerprint.services.events.OnUnenrollFingerprint;
import com.lanteza.features.fingerprint.services.models.FingerprintCredentials;

public interface FingerprintServiceApi {

    String BASE_PATH = "/api/Fingerprint";

    @DELETE(BASE_PATH)
    @ResponseEvent(OnUnenrollFingerprint.class)
    void unenroll(@Query("deviceId") String deviceId);

    @POST(LOGIN_PATH)
    @ResponseEvent(OnFingerprintLogin.class)
    void login(@Body FingerprintCredentials body);

    /**
     * Resolves to "/api/Fingerprint/LogIn"; declaring it after its use above is legal because
     * annotation values are not field initializers.
     */
    String LOGIN_PATH = BASE_PATH + "/LogIn";
}
