package com.beltera.mcs.views.cards;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/** Tells the user that his cards are not managed in the app (its page is not written yet). */
public class UnmanagedCardsInfoActivity extends Activity {

    public static Intent createIntent(Context context) {
        return new Intent(context, UnmanagedCardsInfoActivity.class);
    }
}
