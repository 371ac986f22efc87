package com.beltera.mcs.model;

import android.content.Context;

/**
 * What a tapped push notification asked for while the card app navigates to it: the push key, the
 * item, subscriber and card it names, and whether the user is to be signed out on the way.
 */
public class PushNavHander {

    private static PushNavHander sharedInstance;

    private boolean navigatingViaPush;
    private boolean logoutWhileNavigating;
    private boolean passcodeScreenOpened;
    private String key;
    private String id;
    private String subscriberId;
    private String cardRefId;

    public static synchronized PushNavHander getSharedInstance(Context context) {
        if (sharedInstance == null) {
            sharedInstance = new PushNavHander();
        }
        return sharedInstance;
    }

    public void resetValues() {
        navigatingViaPush = false;
        logoutWhileNavigating = false;
        key = null;
        id = null;
        subscriberId = null;
        cardRefId = null;
    }

    public void setNavigatingViaPush(boolean navigatingViaPush) {
        this.navigatingViaPush = navigatingViaPush;
    }

    public void logoutWhileNavigating(boolean logout) {
        this.logoutWhileNavigating = logout;
    }

    public boolean isLogoutWhileNavigating() {
        return logoutWhileNavigating;
    }

    public boolean isPasscodeScreenOpened() {
        return passcodeScreenOpened;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSubscriberId(String subscriberId) {
        this.subscriberId = subscriberId;
    }

    public void setCardRefId(String cardRefId) {
        this.cardRefId = cardRefId;
    }
}
