/*
 * Declares the fast-balances REST call: a GET to /api/FastBalances whose result the rest client
 * delivers as an OnGetFastBalances event.
 */
package com.lanteza.features.fastbalance.services.api;

import com.pridalia.restclient.http.GET;
import com.pridalia.restclient.http.ResponseEvent;
import com.lanteza.features.fastbalance.services.events.OnGetFastBalances;

public interface FastBalanceServiceApi {
    String BASE_PATH = "/api/FastBalances";
    String GET_FAST_BALANCES_PATH = "/api/FastBalances";

    @GET(GET_FAST_BALANCES_PATH)
    @ResponseEvent(OnGetFastBalances.class)
    void getFastBalances();
}
