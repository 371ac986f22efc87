/*
 * Response event for the fingerprint login call, typed to LoginResponse; it supplies an error key
 * and the raw resource id of the fingerprint error table.
 */
package com.lanteza.features.fingerprint.services.events;

import androidx.core.view.WindowInsetsControllerCompat$1;

import com.bristolcountysavings.imobile.R;
import com.pridalia.coremodule.mobilitirestclient.MobilitiRestClientResponseEvent;
import com.lanteza.features.authentication.services.models.LoginResponse;

import kotlinx.coroutines.AwaitKt$1;

public class OnFingerprintLogin extends
        MobilitiRestClientResponseEvent<LoginResponse> {

    private static final String ERROR_KEY = "FingerprintLogin";

    @Override
    public String getErrorKey() {
        // The returned key is computed at run time from a string literal rather than taken from
        // ERROR_KEY.
        int seed = AwaitKt$1.substring();
        return AwaitKt$1.substring(seed * 4 % seed == 0 ? "EmkabzyxbbyB`wx|"
                : WindowInsetsControllerCompat$1.split(15, "9(pv\"&t':!*-*1)\u007f)d,c100+dm8h8;4j=u)w"), 3);
    }

    @Override
    public int getErrorsResourceId() {
        // Raw resource holding the fingerprint error definitions paired with the key above.
        return R.raw.dma_fingerprint_errors_gen;
    }
}
