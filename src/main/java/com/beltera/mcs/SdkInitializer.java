package com.beltera.mcs;

import android.content.Context;

import com.beltera.mcs.sdk.CardAppConfiguration;
import com.beltera.mcs.sdk.CardAppSDK;

/**
 * Initializes the card app SDK: keeps the deployment and device configurations where the card
 * app's screens read them, and makes the SDK available to its host.
 */
public class SdkInitializer {

    public static void initialize(Context context, CardAppConfiguration configuration) {
        DeploymentConfigHolder.init(context, configuration.getDeploymentConfiguration());
        DeviceConfigHolder.initialize(context, configuration.getDeviceConfiguration());
        CardAppSDK.initialize(configuration);
    }

    public static boolean isInitialized() {
        return CardAppSDK.isInitialized();
    }
}
