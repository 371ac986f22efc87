package com.beltera.mcs.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.beltera.mcs.views.LandingPageActivity;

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

    /** After the sign-out a push asked for, the card app starts over at its landing page, as a push with no screen does. */
    public void showPushPendingActivity(Activity activity) {
        activity.startActivity(new Intent(activity, LandingPageActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }
}
