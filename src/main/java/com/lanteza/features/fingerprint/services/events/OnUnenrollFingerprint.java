/*
 * Carries the unenrol call's raw OkHttp response over the bus to the fingerprint presenter, and
 * supplies the error key and raw errors resource for this call.
 */
package com.lanteza.features.fingerprint.services.events;

import com.bristolcountysavings.imobile.R;
import com.pridalia.coremodule.mobilitirestclient.MobilitiRestClientResponseEvent;

import okhttp3.Response;

/**
 * Response event for the removal of a device's fingerprint enrolment.
 */
public class OnUnenrollFingerprint extends MobilitiRestClientResponseEvent<Response> {

    @Override
    public String getErrorKey() {
        return "FingerprintUnenroll";
    }

    @Override
    public int getErrorsResourceId() {
        return R.raw.dma_fingerprint_errors_gen;
    }
}
