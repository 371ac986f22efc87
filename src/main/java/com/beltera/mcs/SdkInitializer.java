package com.beltera.mcs;

import android.content.Context;

import com.beltera.mcs.sdk.CardAppConfiguration;
import com.beltera.mcs.sdk.CardAppSDK;

/**
 * Initializes the card app SDK: keeps the deployment and device configurations where the card
 * app's screens read them, makes the SDK available to its host and keeps the branding built from
 * the catalog's themes.
 */
public class SdkInitializer {

    public static void initialize(Context context, CardAppConfiguration configuration) {
        DeploymentConfigHolder.init(context, configuration.getDeploymentConfiguration());
        DeviceConfigHolder.initialize(context, configuration.getDeviceConfiguration());
        CardAppSDK.initialize(configuration);
        CardAppBrandingHolder.init(context, BrandingConfigs.buildBrandingConfiguration(context), null);
    }

    public static boolean isInitialized() {
        return CardAppSDK.isInitialized();
    }
}
