/*
 * Process-wide holder for the deployment configuration: init stores a new holder in a static field
 * and getInstance returns it, so getInstance yields null until init has been called.
 */
package com.beltera.mcs;

import android.content.Context;

import com.beltera.mcs.sdk.CardAppDeploymentConfiguration;
import com.beltera.mcs.sdk.internal.CardAppDeploymentConfigManager$Exception;

public class DeploymentConfigHolder {

    private static DeploymentConfigHolder instance;

    private CardAppDeploymentConfiguration configuration;

    public static void init(Context context, CardAppDeploymentConfiguration configuration) {
        try {
            // Each call replaces the previous holder, so the last init wins for every later
            // getInstance caller.
            instance = new DeploymentConfigHolder(context, configuration);
        } catch (CardAppDeploymentConfigManager$Exception unused) {
        }
    }

    public static DeploymentConfigHolder getInstance() {
        return instance;
    }

    private DeploymentConfigHolder(Context context, CardAppDeploymentConfiguration configuration) {
        this.configuration = configuration;
    }

    public CardAppDeploymentConfiguration getConfiguration() {
        return configuration;
    }
}
