/*
 * Delivers the result of the device-info post to the Rsa path as a ChallengeResponse. Errors are
 * looked up under the shared step-up key in a raw error-message resource.
 */
package com.lanteza.features.challenge.services.events;

import com.bristolcountysavings.imobile.R;
import com.pridalia.coremodule.mobilitirestclient.MobilitiRestClientResponseEvent;
import com.lanteza.features.challenge.services.models.ChallengeResponse;

/**
 * Response event for the device print sent before a login.
 */
public class OnRsaDeviceInfoSent extends MobilitiRestClientResponseEvent<ChallengeResponse> {

    @Override
    public String getErrorKey() {
        return "SecureNow";
    }

    @Override
    public int getErrorsResourceId() {
        return R.raw.dma_shared_errors_gen;
    }
}
