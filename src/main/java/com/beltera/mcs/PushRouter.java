package com.beltera.mcs;

import android.content.Context;
import android.content.Intent;

import java.util.Map;

/**
 * Reads where a tapped push notification leads: the page of its push type and the item it names, and runs the
 * intent action of that push type (transaction, card, account; any other type opens the card detail or its
 * dynamic link), whose intent the intent factory opens. Without a push type there is no intent, so the factory
 * opens the landing page.
 */
public class PushRouter {

    private final Context context;
    private final int notificationId;
    private final Map<String, String> payload;
    private String pageId;
    private String extraValue;
    private IntentAction action;

    public PushRouter(Context context, int notificationId, Map<String, String> payload) {
        this.context = context;
        this.notificationId = notificationId;
        this.payload = payload;
    }

    public void dispatch() {
        pageId = payload.get(StringCipher.decrypt(3, ""));
        extraValue = payload.get(StringCipher.decrypt(107, ""));
        if (pageId == null) {
            return;
        }
        // The push types as PushNotificationRouter matches them
        if (pageId.equals(XorStringDecoder.decodeString("", 6))) {
            TransactionLauncher launcher = new TransactionLauncher(context, notificationId, payload);
            action = launcher;
            launcher.launchTransaction();
        } else if (pageId.equals(XorStringDecoder.decodeString("", -87))) {
            CardDetailNavigator navigator = new CardDetailNavigator(context, payload);
            action = navigator;
            navigator.launchCardDetail();
        } else if (pageId.equals(XorStringDecoder.decodeString("", 1881))) {
            AccountDetailRequest request = new AccountDetailRequest(context, payload);
            action = request;
            request.startAccountDetail();
        } else {
            CardDetailLauncher launcher = new CardDetailLauncher(context, payload);
            action = launcher;
            launcher.launchCardDetail();
        }
    }

    public String getPageId() {
        return pageId;
    }

    public String getExtraValue() {
        return extraValue;
    }

    public Intent getIntent() {
        return action == null ? null : action.getIntent();
    }
}
