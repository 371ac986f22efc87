/*
 * Keeps one push's data string and two flags in a single shared instance, so separate parts of the
 * app read the same values. sendBroadCast passes the string on, and resetValues clears all three.
 */
package com.beltera.mcs.model;

import android.content.Context;
import android.content.Intent;

public class PushActionHandler {

    private static PushActionHandler sharedInstance;

    /**
     * Creates the instance on the first call; synchronized makes concurrent first calls share one
     * object.
     */
    public static synchronized PushActionHandler getSharedInstance() {
        if (sharedInstance == null) {
            sharedInstance = new PushActionHandler();
        }
        return sharedInstance;
    }

    private String pushDataString;
    private boolean actionNotification;

    public String getPushDataString() {
        return pushDataString;
    }

    public boolean isActionNotification() {
        return actionNotification;
    }

    public void setActionNotification(boolean actionNotification) {
        this.actionNotification = actionNotification;
    }

    private boolean navigatingViaPush;

    public boolean isNavigatingViaPush() {
        return navigatingViaPush;
    }

    public void setNavigatingViaPush(boolean navigatingViaPush) {
        this.navigatingViaPush = navigatingViaPush;
    }

    /**
     * Returns both flags to false and the data to null, so a later check sees no pending push.
     */
    public void resetValues() {
        actionNotification = false;
        navigatingViaPush = false;
        pushDataString = null;
    }

    public void setPushDataString(String pushDataString) {
        this.pushDataString = pushDataString;
    }

    /** Hands the followed push on: a broadcast inside the app's package carrying the push's data. */
    public void sendBroadCast(Context context) {
        // The action and the extra key are both the class name, so a receiver must filter on that
        // name and read the extra under it; a null pushDataString goes out as a null extra.
        context.sendBroadcast(new Intent(PushActionHandler.class.getName()).setPackage(context.getPackageName())
                .putExtra(PushActionHandler.class.getName(), pushDataString));
    }
}
