package com.beltera.mcs.sdk;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.beltera.mcs.CardAppLauncherState;
import com.beltera.mcs.sdk.exception.CardAppNotInitializedException;
import com.beltera.mcs.sdk.internal.CardAppLauncher;

import java.util.HashMap;
import java.util.Map;

/**
 * The card app's entry for its host: initialized once with a {@link CardAppConfiguration}, then
 * launched for the host's user; the host hears back through its {@link LaunchListener}.
 */
public class CardAppSDK {

    /**
     * The host's side of a launch.
     */
    public interface LaunchListener {
        void onFragmentCreated(Fragment fragment);

        void exitFromCardApp();
    }

    private static CardAppSDK instance;

    private final CardAppConfiguration configuration;
    private LaunchListener launchListener;
    private boolean darkModeSupported;

    private CardAppSDK(CardAppConfiguration configuration) {
        this.configuration = configuration;
    }

    public static void initialize(CardAppConfiguration configuration) {
        instance = new CardAppSDK(configuration);
    }

    public static boolean isInitialized() {
        return instance != null;
    }

    public static CardAppSDK getInstance() throws CardAppNotInitializedException {
        if (instance == null) {
            throw new CardAppNotInitializedException();
        }
        return instance;
    }

    /**
     * Whether the host navigates between the card app's screens, rather than the card app opening
     * them as activities of its own.
     */
    public static boolean isNavigationSupported() {
        return instance != null
                && CardAppLauncher.getInstance().getLauncherType() == CardAppLauncher.LauncherType.NAVIGATION;
    }

    public CardAppConfiguration getConfiguration() {
        return configuration;
    }

    public LaunchListener getLaunchListener() {
        return launchListener;
    }

    public boolean getDarModeSupported() {
        return darkModeSupported;
    }

    public void setDarkModeSupported(boolean darkModeSupported) {
        this.darkModeSupported = darkModeSupported;
    }

    /**
     * Opens the card app's first screen for the host's user, with the values of the host's request
     * (a card app notification); the launch completes when the user leaves the card app.
     */
    public void launch(Context context, Bundle request, LaunchListener listener) {
        launchListener = listener;
        CardAppLauncher.getInstance().launch(context, request);
    }

    /**
     * Hands the card detail screen, with the given values, to the host to show in its own activity.
     */
    public void launchCardDetailFragmentOnParentActivity(HashMap<String, Object> map) {
        CardAppLauncher.getInstance().setLauncherType(CardAppLauncher.LauncherType.NAVIGATION);
        CardAppScreenParams params = new CardAppScreenParams(1);
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            params.addParams(entry.getKey(), entry.getValue());
        }
        CardAppLauncherState.getInstance().launch(params);
    }
}
