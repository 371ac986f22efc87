/*
 * Prepares navigation to the card-detail screen. In SDK mode with an SDK launcher type, it either
 * stores the inherited params on the dynamic-link loader when that loader is not in the
 * foreground, or passes the message straight to the dynamic-link handler. Otherwise it builds an
 * Intent for CardDetailFragmentActivity.
 */
package com.beltera.mcs;

import android.content.Context;
import android.content.Intent;

import com.beltera.mcs.sdk.internal.CardAppLauncher;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.CardDetailFragmentActivity;
import com.beltera.mcs.views.dynamiclink.DynamicLinkLoader;

import java.util.Map;

public class CardDetailLauncher extends IntentAction {

    public CardDetailLauncher(Context context, Map<String, String> placeHolderConfig) {
        super(context, placeHolderConfig);
    }

    public void launchCardDetail(){
        message = StringDecryptor.decrypt(4, "");
        if (OnDotAppUtils.isSdkMode() && CardAppLauncher.getInstance().getLauncherType() == CardAppLauncher.LauncherType.SDK) {
            if (!DynamicLinkLoader.getInstance().isForeground()) {
                DynamicLinkLoader.getInstance().setPendingParams(params);
            } else {
                PushNotificationUtils.handleDynamicLink(context, message);
            }
        } else {
            Intent intent = new Intent(context, CardDetailFragmentActivity.class);
            // The intent is only built here and never started; the inherited field holds it for
            // the caller to use.
            this.intent = intent;
            intent.putExtra(StringDecryptor.decrypt(4, ""), 500);
            intent.putExtra(StringDecryptor.decrypt(-16, ""), message);
        }
    }
}
