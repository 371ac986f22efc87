/*
 * Hands out the app's REST service interfaces. Each one is created from the shared rest-client
 * adapter the first time it is asked for, and the same instance is returned after that. Every
 * getter follows the same lazy pattern over its own field and is synchronized on this object, so
 * two threads making the first call at once cannot create two instances of one interface. The
 * adapter is fixed at construction and is the only source of instances.
 */
package com.lanteza.utils;

import com.lanteza.features.authentication.services.api.AuthenticationServiceApi;
import com.lanteza.features.challenge.services.api.ChallengeServiceApi;
import com.lanteza.features.fastbalance.services.api.FastBalanceServiceApi;
import com.lanteza.features.fingerprint.services.api.FingerprintServiceApi;
import com.lanteza.features.pushnotification.firebase.services.api.PushServiceApi;
import com.pridalia.restclient.RestClientAdapter;

/**
 * The bank's REST services, each made callable once by the app's rest-client adapter.
 */
public class ServiceApiManagerUtils {

    /**
     * Set once in the constructor; every getter creates its interface from this adapter.
     */
    private final RestClientAdapter mAdapter;
    /**
     * Null until the first call to its getter. The four fields below follow the same rule, each
     * for its own getter.
     */
    private AuthenticationServiceApi mAuthenticationServiceApi;
    private ChallengeServiceApi mChallengeServiceApi;
    private FastBalanceServiceApi mFastBalanceServiceApi;
    private FingerprintServiceApi mFingerprintServiceApi;
    private PushServiceApi mPushServiceApi;

    public ServiceApiManagerUtils(RestClientAdapter adapter) {
        mAdapter = adapter;
    }

    public synchronized AuthenticationServiceApi getAuthenticationServiceApi() {
        if (mAuthenticationServiceApi == null) {
            // Runs at most once per interface, because the lock covers the null check and this
            // assignment together: a second caller waits, then finds the field already set.
            mAuthenticationServiceApi = mAdapter.create(AuthenticationServiceApi.class);
        }
        return mAuthenticationServiceApi;
    }

    public synchronized ChallengeServiceApi getChallengeServiceApi() {
        if (mChallengeServiceApi == null) {
            mChallengeServiceApi = mAdapter.create(ChallengeServiceApi.class);
        }
        return mChallengeServiceApi;
    }

    public synchronized FastBalanceServiceApi getFastBalanceServiceApi() {
        if (mFastBalanceServiceApi == null) {
            mFastBalanceServiceApi = mAdapter.create(FastBalanceServiceApi.class);
        }
        return mFastBalanceServiceApi;
    }

    public synchronized FingerprintServiceApi getFingerprintServiceApi() {
        if (mFingerprintServiceApi == null) {
            mFingerprintServiceApi = mAdapter.create(FingerprintServiceApi.class);
        }
        return mFingerprintServiceApi;
    }

    public synchronized PushServiceApi getPushServiceApi() {
        if (mPushServiceApi == null) {
            mPushServiceApi = mAdapter.create(PushServiceApi.class);
        }
        return mPushServiceApi;
    }
}
