/*
 * Decides whether to show a location onboarding prompt by combining a backend user-info reply with
 * locally stored feature flags and launch and denial counters. checkOnboarding sends a context
 * event through the ApiRequestSender captured by the first getInstance call. An anonymous listener
 * parses the reply and calls onPromptRequired, onSkipped or onError4 when a callback was given.
 * After a successful decision it also registers the card app tracker if the SDK is enabled.
 */
package com.beltera.mcs;

import android.content.Context;

import com.beltera.mcs.sdk.internal.CardAppTracker;
import com.beltera.mcs.utils.AppLocationOnBoardingHandler;
import com.beltera.mcs.utils.FeatureFlagStore;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.subscriberlocation.SubscriberLocationHelper$NullPointerException;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the backend whether the location onboarding prompt should be shown and fires the
 * matching callback.
 */
public class LocationOnboardingChecker {

    /** Callback used to communicate onboarding check results. */
    public interface OnboardingCallback {
        /** Location onboarding prompt should be shown. */
        void onPromptRequired();

        /** No onboarding is required right now. */
        void onSkipped();

        /** A backend error occurred. */
        void onError4(Map<String, Object> data);
    }

    /**
     * Set once from the first getInstance call and used for every later check.
     */
    private final ApiRequestSender api;

    private static LocationOnboardingChecker instance;

    private LocationOnboardingChecker(ApiRequestSender api) {
        this.api = api;
    }


    /**
     * A lazy singleton with no synchronization: the api argument matters only on the first call,
     * and later calls return the existing instance and ignore it.
     */
    public static LocationOnboardingChecker getInstance(ApiRequestSender api) {
        if (instance == null) {
            instance = new LocationOnboardingChecker(api);
        }
        return instance;
    }

    /**
     * Returns {@code true} when all local-side conditions for showing the prompt are met:
     * <ul>
     *   <li>Launch count &ge; 5</li>
     *   <li>Denied count &lt; 3</li>
     *   <li>A stored flag is set</li>
     * </ul>
     */
    private boolean shouldShowOnboarding() {
        // Both counters are read before the flag is tested. For example, launch count 5 and denied
        // count 2 pass, while launch count 4 or denied count 3 fails. The caught exception also
        // yields false.
        try {
            int locCount       = AppLocationOnBoardingHandler.getInstance(MCSApplicationInstance.getAppContext()).getLaunchCount();
            int locDeniedCount = AppLocationOnBoardingHandler.getInstance(MCSApplicationInstance.getAppContext()).getDeniedCount();
            FeatureFlagStore ff = FeatureFlagStore.getInstance(MCSApplicationInstance.getAppContext());
            return ff.isFeatureEnabled(StringDecryptor.decrypt(1155, ""))
                    && locCount >= 5
                    && locDeniedCount < 3;
        } catch (SubscriberLocationHelper$NullPointerException e) {
            return false;
        }
    }

    public void checkOnboarding(Context context, OnboardingCallback callback) {
        // Request parameter carrying the ids [0, 1, 11]
        final Map<String, Object> parms = new HashMap<>();
        parms.put(XorStringDecoder.decode("", 1071), OnDotApiUtils.bitmaskOf(new int[]{0, 1, 11}));

        api.sendContextEvent("", context, new ResponseListener() {

            @Override
            public void onMessage(String converted) {

            }

            @Override
            public void onError(int code, String message) {
                // Transport errors carry no data, so onError4 gets null here, while an
                // unsuccessful parsed reply below passes the raw map.
                if (callback != null) callback.onError4(null);
            }

            @Override
            public void onResponse(Map<String, Object> data) {
                // A SubscriberLocationHelper$NullPointerException from parsing or the checks ends
                // handling with no callback and no tracker registration.
                try {
                    ApiResponse response = ApiResponse.parse(data);
                    // An unsuccessful reply stops here, skipping the decision and the tracker
                    // registration.
                    if (!response.isSuccess()) {
                        if (callback != null) callback.onError4(data);
                        return;
                    }

                    SessionHolder session = UserInfoParser.parseUserInfo(data);

                    // Starts false, so any condition that fails below leads to onSkipped.
                    boolean shouldShow = false;

                    // The prompt is considered only when the reply has settings, its primary
                    // device id matches this device according to OnDotPrefsUtils, and the session
                    // is not logged in.
                    if (session.getSettings() != null
                            && OnDotPrefsUtils.matchesDeviceId(
                            MCSApplicationInstance.getAppContext(),
                            session.getSettings().getPrimaryDeviceId())) {

                        if (!session.isLoggedIn()) {
                            // Only shown when the stored flag is enabled and the local counters allow it.
                            FeatureFlagStore ff = FeatureFlagStore.getInstance(MCSApplicationInstance.getAppContext());
                            boolean featureEnabled = ff.isFeatureEnabled(XorStringDecoder.decode("", 315));

                            if (featureEnabled) {
                                // Two flags gate the prompt: the one read here and the one tested
                                // inside shouldShowOnboarding, together with the counters.
                                shouldShow = shouldShowOnboarding();
                            }
                        }
                    }

                    if (callback != null) {
                        if (shouldShow) {
                            callback.onPromptRequired();
                        } else {
                            callback.onSkipped();
                        }
                    }

                    // Runs after the callback on every successful reply, whether the prompt was
                    // required or skipped.
                    if (OnDotAppUtils.isSdkEnabled()) {
                        CardAppTracker.getInstance().register(context);
                    }

                } catch (SubscriberLocationHelper$NullPointerException e) {
                }
            }
        }, parms);
    }
}
