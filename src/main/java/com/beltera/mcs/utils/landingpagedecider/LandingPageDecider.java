package com.beltera.mcs.utils.landingpagedecider;

import android.app.Activity;
import android.os.Bundle;

import com.beltera.mcs.ApiRequestSender;
import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.ResponseListener;
import com.beltera.mcs.sdk.CardAppScreenParams;
import com.beltera.mcs.sdk.internal.CardAppLauncher;

import java.util.HashMap;
import java.util.Map;

/**
 * Decides which page the card app opens after sign-in; the server's answers to its requests reach it
 * as a response destination of {@link com.beltera.mcs.EventReporter}. An answer that flags the subscriber's
 * secondary channel leads to the secondary page, any other to home; the callback also learns whether the
 * server answered with result code 0.
 */
public class LandingPageDecider implements ResponseListener {

    public enum NextPage {
        HOME,
        SECONDARY
    }

    public interface DecisionCallback {
        void onDecided(NextPage page, boolean success);
    }

    static final String EVENT_LANDING_PAGE = "landingPage";
    static final String KEY_SECONDARY = "secondary";
    static final String EXTRA_SCREEN = "screen";

    private static LandingPageDecider instance;
    private final ApiRequestSender sender;
    private DecisionCallback callback;

    private LandingPageDecider(ApiRequestSender sender) {
        this.sender = sender;
    }

    public static synchronized LandingPageDecider getInstance(ApiRequestSender sender) {
        if (instance == null || instance.sender != sender) {
            instance = new LandingPageDecider(sender);
        }
        return instance;
    }

    /** Asks the server where the signed-in subscriber goes and tells the callback. */
    public void decide(Activity activity, boolean afterSignIn, DecisionCallback callback) {
        this.callback = callback;
        Map<String, Object> params = new HashMap<>();
        params.put("afterSignIn", afterSignIn);
        sender.reportByActivity(EVENT_LANDING_PAGE, activity, this, params);
    }

    /**
     * Where the host navigates between the card app's screens: opens the card app on the screen the params name,
     * with their values as extras.
     */
    public static void navigate(CardAppScreenParams params) {
        Bundle extras = new Bundle();
        extras.putInt(EXTRA_SCREEN, params.getScreen());
        for (Map.Entry<String, Object> entry : params.getParams().entrySet()) {
            extras.putString(entry.getKey(), String.valueOf(entry.getValue()));
        }
        CardAppLauncher.getInstance().launch(MCSApplicationInstance.getAppContext(), extras);
    }

    @Override
    public void onResponse(Map<String, Object> response) {
        Object secondary = response == null ? null : response.get(KEY_SECONDARY);
        Object code = response == null ? null : response.get("responseCode");
        decided(Boolean.TRUE.equals(secondary) ? NextPage.SECONDARY : NextPage.HOME,
                code != null && "0".equals(code.toString()));
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        decided(NextPage.HOME, false);
    }

    @Override
    public void onMessage(String message) {
    }

    private void decided(NextPage page, boolean success) {
        DecisionCallback pending = callback;
        callback = null;
        if (pending != null) {
            pending.onDecided(page, success);
        }
    }
}
