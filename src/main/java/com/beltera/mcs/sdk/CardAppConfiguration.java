/*
 * Collects the card app's initialization values into an immutable holder. A Builder is made only
 * through builder(Context), which takes the context up front. Chained setters take the deployment,
 * server and device configurations and the multi-user flag, and build() copies them into final
 * fields. build() checks nothing, so a setter left uncalled leaves its value null, or false for
 * the flag. The nested configurations are kept as the same objects the builder was given.
 */
package com.beltera.mcs.sdk;

import android.content.Context;

/**
 * Everything the card app is initialized with.
 */
public class CardAppConfiguration {

    private final Context context;
    private final CardAppDeploymentConfiguration deploymentConfiguration;
    private final CardAppServerConfiguration serverConfiguration;
    private final CardAppDeviceConfiguration deviceConfiguration;
    private final boolean multiUserModeEnabled;

    /**
     * Private, so instances come only from Builder.build(); it reads the builder's fields once, so
     * setter calls made on the builder afterwards do not change this object.
     */
    private CardAppConfiguration(Builder builder) {
        context = builder.context;
        deploymentConfiguration = builder.deploymentConfiguration;
        serverConfiguration = builder.serverConfiguration;
        deviceConfiguration = builder.deviceConfiguration;
        multiUserModeEnabled = builder.multiUserModeEnabled;
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    public Context getContext() {
        return context;
    }

    public CardAppDeploymentConfiguration getDeploymentConfiguration() {
        return deploymentConfiguration;
    }

    public CardAppServerConfiguration getServerConfiguration() {
        return serverConfiguration;
    }

    public CardAppDeviceConfiguration getDeviceConfiguration() {
        return deviceConfiguration;
    }

    public boolean isMultiUserModeEnabled() {
        return multiUserModeEnabled;
    }

    public static class Builder {
        private final Context context;
        private CardAppDeploymentConfiguration deploymentConfiguration;
        private CardAppServerConfiguration serverConfiguration;
        private CardAppDeviceConfiguration deviceConfiguration;
        private boolean multiUserModeEnabled;

        Builder(Context context) {
            // Keeps the application context instead of the one passed in, so a held configuration
            // keeps no activity alive; a null context throws a NullPointerException here.
            this.context = context.getApplicationContext();
        }

        public Builder deploymentConfiguration(CardAppDeploymentConfiguration deploymentConfiguration) {
            this.deploymentConfiguration = deploymentConfiguration;
            return this;
        }

        public Builder serverConfiguration(CardAppServerConfiguration serverConfiguration) {
            this.serverConfiguration = serverConfiguration;
            return this;
        }

        public Builder deviceConfiguration(CardAppDeviceConfiguration deviceConfiguration) {
            this.deviceConfiguration = deviceConfiguration;
            return this;
        }

        /**
         * Left uncalled, multi-user mode stays false.
         */
        public Builder isMultiUserModeEnabled(boolean multiUserModeEnabled) {
            this.multiUserModeEnabled = multiUserModeEnabled;
            return this;
        }

        /**
         * Each call makes a new configuration from the builder's current values, so one builder
         * can produce several.
         */
        public CardAppConfiguration build() {
            return new CardAppConfiguration(this);
        }
    }
}
