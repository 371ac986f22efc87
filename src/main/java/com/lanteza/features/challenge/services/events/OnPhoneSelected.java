package com.lanteza.features.challenge.services.events;

import com.bristolcountysavings.imobile.R;
import com.pridalia.coremodule.mobilitirestclient.MobilitiRestClientResponseEvent;
import com.lanteza.features.challenge.services.models.ReversePhoneCallResponse;

/**
 * Response event for the phone number chosen for a code or a reverse phone call.
 */
public class OnPhoneSelected extends MobilitiRestClientResponseEvent<ReversePhoneCallResponse> {

    @Override
    public String getErrorKey() {
        return "SecureNow";
    }

    @Override
    public int getErrorsResourceId() {
        return R.raw.dma_shared_errors_gen;
    }
}
