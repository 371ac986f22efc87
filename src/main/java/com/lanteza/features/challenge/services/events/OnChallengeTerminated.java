package com.lanteza.features.challenge.services.events;

import com.bristolcountysavings.imobile.R;
import com.pridalia.coremodule.mobilitirestclient.MobilitiRestClientResponseEvent;

/**
 * Response event for the end of a step-up flow that the user cancelled.
 */
public class OnChallengeTerminated extends MobilitiRestClientResponseEvent<Object> {

    @Override
    public String getErrorKey() {
        return "SecureNow";
    }

    @Override
    public int getErrorsResourceId() {
        return R.raw.dma_shared_errors_gen;
    }
}
