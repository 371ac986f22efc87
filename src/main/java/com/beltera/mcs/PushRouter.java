package com.beltera.mcs;

import android.content.Context;
import android.content.Intent;

import java.util.Map;

/**
 * Reads where a tapped push notification leads: the page of its push type and the item it names.
 * It opens no screen of its own (getIntent stays null), so the intent factory opens the landing page,
 * which goes on to that page.
 */
public class PushRouter {

    private final Map<String, String> payload;
    private String pageId;
    private String extraValue;
    private Intent intent;

    public PushRouter(Context context, int notificationId, Map<String, String> payload) {
        this.payload = payload;
    }

    public void dispatch() {
        pageId = payload.get("pushType");
        extraValue = payload.get("refId");
    }

    public String getPageId() {
        return pageId;
    }

    public String getExtraValue() {
        return extraValue;
    }

    public Intent getIntent() {
        return intent;
    }
}
