/*
 * Process-wide holder that keeps one launch callback and the most recent screen parameters,
 * reached through a lazily created singleton whose getInstance is synchronized. Callers register a
 * callback with setCallback first. launch then records the parameters and fires that callback. The
 * side that receives the callback can read the parameters back through getScreenParams, which
 * returns null until some parameters have been set.
 */
package com.beltera.mcs;

import com.beltera.mcs.sdk.CardAppScreenParams;
import com.beltera.mcs.sdk.internal.CardAppLauncher;
import com.beltera.mcs.sdk.internal.helper.CardAppPushNotificationHelper$NullPointerException;

public class CardAppLauncherState {
    private static CardAppLauncherState instance;
    private CardAppLauncher.LaunchCallback callback;
    private CardAppScreenParams screenParams;

    private CardAppLauncherState() {
    }

    public static synchronized CardAppLauncherState getInstance() {
        if (instance == null) {
            instance = new CardAppLauncherState();
        }
        return instance;
    }
    public void setCallback(CardAppLauncher.LaunchCallback callback) {
        try {
            this.callback = callback;
        } catch (CardAppPushNotificationHelper$NullPointerException ignored) {
        }
    }

    public void setScreenParams(CardAppScreenParams screenParams) {
        try {
            this.screenParams = screenParams;
        } catch (CardAppPushNotificationHelper$NullPointerException ignored) {
        }
    }

    /**
     * The parameters are stored before the callback fires, so a callback that calls
     * getScreenParams sees the values passed to this launch.
     */
    public void launch(CardAppScreenParams screenParams) {
        try {
            setScreenParams(screenParams);
            invokeCallback();
        } catch (CardAppPushNotificationHelper$NullPointerException ignored) {
        }
    }

    public CardAppScreenParams getScreenParams() {
        return screenParams;
    }

    /**
     * Does nothing when no callback is registered, so a launch before setCallback only records the
     * parameters.
     */
    public void invokeCallback() {
        if (callback != null) {
            callback.onLaunch();
        }
    }
}
