/*
 * Builds the intent and texts for an account-detail request, writing the inherited message, intent
 * and title fields. The intent defaults to the home intent, and is replaced by one for
 * AccountDetailActivity, carrying extras, only when the params map has a non-empty value under a
 * decoded key.
 */
package com.beltera.mcs;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.AccountDetailActivity;

import java.util.ArrayList;
import java.util.Map;

public class AccountDetailRequest extends IntentAction {

    public AccountDetailRequest(Context context, Map<String, String> params) {
        super(context, params);
    }

    public void startAccountDetail() {
        // This local shadows the message field, so the single account entry built below is only
        // the looked-up param value.
        String message = "";

        this.message = StringDecryptor.decrypt(12, "");
        this.intent = OnDotAppUtils.getHomeIntent(context);
        String d = StringDecryptor.decrypt(38, "");

        // TextUtils.isEmpty is true for both null and "", so a missing key keeps the home intent.
        if (!TextUtils.isEmpty(params.get(d))) {
            Intent intent = new Intent(context, AccountDetailActivity.class);
            this.intent = intent;
            intent.putExtra(StringDecryptor.decrypt(5, ""), 500);
            StringBuilder builder = new StringBuilder();
            // StringBuilder.append(null) writes the text null, so an absent title key gives that
            // title.
            builder.append(params.get(StringDecryptor.decrypt(58, "")));
            builder.append("");
            title = builder.toString();
            ArrayList<String> accounts = new ArrayList<>();
            accounts.add(message + params.get(StringDecryptor.decrypt(2021, "")));

            intent.putExtra(StringDecryptor.decrypt(969, ""), accounts);
        }
    }
}
