/*
 * Response event for the fast-balances request, carrying the returned list of Account objects. It
 * also tells the rest client which raw resource and which key to use when looking up error text.
 */
package com.lanteza.features.fastbalance.services.events;

import androidx.core.view.WindowInsetsControllerCompat$1;

import com.pridalia.cardhub.R;
import com.pridalia.coremodule.mobilitirestclient.MobilitiRestClientResponseEvent;
import com.lanteza.features.accounts.services.models.Account;

import java.util.List;

public class OnGetFastBalances extends MobilitiRestClientResponseEvent<List<Account>> {

    private static final String ERROR_KEY = "FastBalances";

    @Override
    public int getErrorsResourceId() {
        // Error messages for this event come from the shared raw errors resource rather than a
        // feature-specific one.
        return R.raw.dma_shared_errors_gen;
    }

    @Override
    public String getErrorKey() {
        int seed;
        int divisor;
        int key;
        if (Integer.parseInt("0") != 0) {
            seed = 1;
            divisor = 1;
            key = 1;
        } else {
            seed = WindowInsetsControllerCompat$1.split();
            key = -96;
            divisor = seed;
        }
        // The returned key is built at runtime by WindowInsetsControllerCompat$1.split from the
        // key value and string chosen above.
        return WindowInsetsControllerCompat$1.split(key,
                seed * 3 % divisor == 0 ? "F`qwFdjffjox"
                : WindowInsetsControllerCompat$1.split(2, "dg40<b11n1;5;l*p!v&/ !.{ *x-(%8d13><65:"));
    }
}
