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
     * Ends the session with the bank; with shouldRestart the app starts again at its first screen.
     */
    protected void handleLogout(boolean shouldRestart) {
        AccessUtils.getInstance().handleLogout(shouldRestart);
    }
}
