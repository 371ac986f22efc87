package com.beltera.mcs.sdk.internal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opens the card app and remembers how it was opened: as activities of its own (SDK), or inside
 * the host, which then navigates between its screens (NAVIGATION).
 */
public class CardAppLauncher {

    public enum LauncherType {
        SDK,
        NAVIGATION
    }

    /**
     * Called when the host asks for a card app screen.
     */
    public interface LaunchCallback {
        void onLaunch();
    }

    /** The card app's first screen; named, not linked, so the launcher does not need the screens. */
    static final String ENTRY_SCREEN = "com.beltera.mcs.views.LoginActivity";

    private static CardAppLauncher instance;

    private LauncherType launcherType = LauncherType.SDK;

    public static synchronized CardAppLauncher getInstance() {
        if (instance == null) {
            instance = new CardAppLauncher();
        }
        return instance;
    }

    public LauncherType getLauncherType() {
        return launcherType;
    }

    public void setLauncherType(LauncherType launcherType) {
        this.launcherType = launcherType;
    }

    public void launch(Context context, Bundle extras) {
        launcherType = LauncherType.SDK;
        Intent intent = new Intent().setClassName(context, ENTRY_SCREEN);
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
