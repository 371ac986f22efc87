/*
 * Builds the navigation target for a card detail action. launchCardDetail fills the inherited
 * message, title and intent fields from the parameter map, starting from the home intent and
 * switching to the card detail screen when one particular parameter is present.
 */
package com.beltera.mcs;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.CardDetailFragmentActivity;

import java.util.Map;

public class CardDetailNavigator extends IntentAction {

    public CardDetailNavigator(Context context, Map<String, String> params) {
        super(context, params);
    }

    public void launchCardDetail() {
        message = Integer.parseInt("") != 0 ? StringDecryptor.decrypt(1, null) : StringDecryptor.decrypt(4, "");
        title = params.get(StringDecryptor.decrypt(2597, ""));
        intent = OnDotAppUtils.getHomeIntent(context);

        // Only a non-empty value for this key replaces the home intent, so a missing or empty
        // value leaves intent pointing at home.
        if (!TextUtils.isEmpty(params.get(StringDecryptor.decrypt(689, "")))) {
            Intent grantPermissionIntent = new Intent(context, CardDetailFragmentActivity.class);
            intent = grantPermissionIntent;
            intent.putExtra(StringDecryptor.decrypt(91, ""), 500);
            intent.putExtra(StringDecryptor.decrypt(3, ""), params.get(StringDecryptor.decrypt(153, "")));
        }
    }

}
