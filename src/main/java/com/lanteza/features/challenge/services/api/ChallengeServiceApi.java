/*
 * Declares the step-up REST calls for an annotation-driven client. Each method's annotations give
 * the HTTP verb, the path, the body and the response event class the result arrives as; no method
 * returns a value. The device-info calls post to fixed paths, while answers, phone selection and
 * termination also take a dynamic URL argument.
 */
package com.lanteza.features.challenge.services.api;

import com.pridalia.restclient.http.Body;
import com.pridalia.restclient.http.DELETE;
import com.pridalia.restclient.http.DynamicUrl;
import com.pridalia.restclient.http.POST;
import com.pridalia.restclient.http.ResponseEvent;
import com.lanteza.features.challenge.services.events.OnChallengeAnswered;
import com.lanteza.features.challenge.services.events.OnChallengeTerminated;
import com.lanteza.features.challenge.services.events.OnPhoneSelected;
import com.lanteza.features.challenge.services.events.OnRsaDeviceInfoSent;
import com.lanteza.features.challenge.services.events.OnSecureNowDeviceInfoSent;
import com.lanteza.features.challenge.services.models.DeviceInfo;
import com.lanteza.features.challenge.services.models.PhoneNumber;
import com.lanteza.features.challenge.services.models.SCQAnswer;
import com.lanteza.features.challenge.services.models.SelectedKBAAnswer;

/**
 * The bank's step-up (SecureNow) calls. Answers go to the link that the challenge names.
 */
public interface ChallengeServiceApi {

    /**
     * Prefix shared by every path in this interface.
     */
    String BASE_PATH = "/api/SecureNow";

    @POST(BASE_PATH + "/DeviceInfo")
    @ResponseEvent(OnSecureNowDeviceInfoSent.class)
    void sendSecureNowDeviceInfo(@Body DeviceInfo deviceInfo);

    @POST(BASE_PATH + "/RsaDeviceInfo")
    @ResponseEvent(OnRsaDeviceInfoSent.class)
    void sendRsaDeviceInfo(@Body DeviceInfo deviceInfo);

    /**
     * The SCQ and KBA answers both arrive as OnChallengeAnswered, so one handler sees both. Only
     * the body type differs.
     */
    @POST(BASE_PATH)
    @ResponseEvent(OnChallengeAnswered.class)
    void answerSCQ(@DynamicUrl String answerPath, @Body SCQAnswer answer);

    @POST(BASE_PATH)
    @ResponseEvent(OnChallengeAnswered.class)
    void answerKBA(@DynamicUrl String answerPath, @Body SelectedKBAAnswer answer);

    /**
     * The result arrives as a reverse phone call response, which carries the code the RPC page
     * shows.
     */
    @POST(BASE_PATH)
    @ResponseEvent(OnPhoneSelected.class)
    void selectPhone(@DynamicUrl String answerPath, @Body PhoneNumber phoneNumber);

    /**
     * The only DELETE here; its event carries no typed body.
     */
    @DELETE(BASE_PATH)
    @ResponseEvent(OnChallengeTerminated.class)
    void terminate(@DynamicUrl String cancelPath);
}
