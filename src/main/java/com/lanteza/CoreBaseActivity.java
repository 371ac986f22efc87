package com.lanteza;

import com.lanteza.features.shared.SessionTimeoutTimerWithWarning;
import com.lanteza.utils.AccessUtils;
import com.pridalia.coremodule.mobilitirestclient.MobilitiRestClientCallback;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Base of the app's activities: while started, the activity receives the bus's events (response
 * events and app events alike); it holds the session timer and logs out.
 */
@AndroidEntryPoint
public abstract class CoreBaseActivity extends Hilt_CoreBaseActivity {

    @Inject SessionTimeoutTimerWithWarning sessionTimeoutTimerWithWarning;

    @Inject MobilitiRestClientCallback mobilitiRestClientCallback;

    @Override
    protected void onStart() {
        super.onStart();
        mobilitiRestClientCallback.subscribe(this);
    }

    @Override
    protected void onStop() {
        mobilitiRestClientCallback.unsubscribe(this);
        super.onStop();
    }

    /**
     * AppCompat 1.2.0 installs its decor (the window's content) to redraw a menu; fragment 1.5's menu
     * host asks for that in super.onCreate, before a screen's requestWindowFeature: with no decor yet,
     * there is no menu to redraw (AppCompat redraws it when it installs the decor).
     */
    @Override
    public void invalidateOptionsMenu() {
        if (getWindow().peekDecorView() != null) {
            super.invalidateOptionsMenu();
        }
    }

    /**
     * Ends the session with the bank; with shouldRestart the app starts again at its first screen.
     */
    protected void handleLogout(boolean shouldRestart) {
        AccessUtils.getInstance().handleLogout(shouldRestart);
    }
}
