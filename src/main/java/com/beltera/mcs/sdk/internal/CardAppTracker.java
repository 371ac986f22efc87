package com.beltera.mcs.sdk.internal;

import android.content.Context;

/**
 * Keeps what the host must hear about the card app's state: whether the cards must be reloaded
 * and whether the host's own view of them is out of date. A change of user resets it.
 */
public class CardAppTracker {

    private static CardAppTracker instance;

    private Context context;
    private boolean refreshPending;
    private boolean hostUpdatePending;

    public static synchronized CardAppTracker getInstance() {
        if (instance == null) {
            instance = new CardAppTracker();
        }
        return instance;
    }

    public void register(Context context) {
        this.context = context.getApplicationContext();
    }

    public void refresh() {
        refreshPending = true;
    }

    public void updateHostApp() {
        hostUpdatePending = true;
    }

    public boolean isRefreshPending() {
        return refreshPending;
    }

    public boolean isHostUpdatePending() {
        return hostUpdatePending;
    }

    public void reset() {
        refreshPending = false;
        hostUpdatePending = false;
    }

    public void clear() {
        reset();
        context = null;
    }
}
