package com.beltera.mcs;

import android.content.Context;

import com.beltera.mcs.sdk.CardAppDeploymentConfiguration;
import com.beltera.mcs.sdk.CardAppDeviceConfiguration;

/**
 * The card app's own configuration, for when the host app has handed none to the SDK: the app
 * token from the app's resources and the device id the card app keeps.
 */
public final class CardAppManager {

    private static CardAppManager instance;
    private final Context context;

    private CardAppManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized CardAppManager getInstance(Context context) {
        if (instance == null) {
            instance = new CardAppManager(context);
        }
        return instance;
    }

    public CardAppDeploymentConfiguration getCardAppDeploymentConfiguration() {
        return CardAppDeploymentConfiguration.builder().appToken(context.getString(R.string.app_appToken_value)).build();
    }

    public CardAppDeviceConfiguration getCardAppDeviceConfiguration() {
        return CardAppDeviceConfiguration.builder().deviceUniqueId(new DeviceIdProvider(context).getDeviceUuid().toString()).build();
    }
}
