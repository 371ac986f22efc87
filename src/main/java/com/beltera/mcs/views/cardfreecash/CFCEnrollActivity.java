package com.beltera.mcs.views.cardfreecash;

import android.content.Context;
import android.content.Intent;

import com.beltera.mcs.model.cfc.CardFreeCashStatus;
import com.beltera.mcs.views.BaseActivity2;

/**
 * Card-free cash enrollment, opened from the welcome screen; it carries the welcome screen's
 * extras under the same keys.
 */
public class CFCEnrollActivity extends BaseActivity2 {

    public static Intent newIntent(Context context, String accountId, String cardId, CardFreeCashStatus cardFreeCashStatus,
                                   String currencyCode, boolean fromSettings) {
        Intent intent = CFCWelcomeActivity.newIntent(context, accountId, cardId, cardFreeCashStatus, currencyCode);
        return intent.setClass(context, CFCEnrollActivity.class).putExtra("fromSettings", fromSettings);
    }
}
