/*
 * Holds four strings, three tokens and an API key, for the card app's deployment in an immutable
 * object made through a chained Builder. build() copies whatever the setters were given without
 * checking it, so any value never set stays null.
 */
package com.beltera.mcs.sdk;

/**
 * The tokens that name the institution and deployment to the card services server.
 */
public class CardAppDeploymentConfiguration {

    private final String appToken;
    private final String fiToken;
    private final String deploymentToken;
    private final String googleAPIKey;

    /**
     * Reads the builder's values once; setters called afterwards affect only later builds.
     */
    private CardAppDeploymentConfiguration(Builder builder) {
        appToken = builder.appToken;
        fiToken = builder.fiToken;
        deploymentToken = builder.deploymentToken;
        googleAPIKey = builder.googleAPIKey;
    }

    /**
     * Each call returns a fresh builder with every value null.
     */
    public static Builder builder() {
        return new Builder();
    }

    public String getAppToken() {
        return appToken;
    }

    public String getFiToken() {
        return fiToken;
    }

    public String getDeploymentToken() {
        return deploymentToken;
    }

    public String getGoogleAPIKey() {
        return googleAPIKey;
    }

    public static class Builder {
        private String appToken;
        private String fiToken;
        private String deploymentToken;
        private String googleAPIKey;

        /**
         * Each setter overwrites any earlier value and returns the same builder so that calls
         * chain.
         */
        public Builder appToken(String appToken) {
            this.appToken = appToken;
            return this;
        }

        public Builder fiToken(String fiToken) {
            this.fiToken = fiToken;
            return this;
        }

        public Builder deploymentToken(String deploymentToken) {
            this.deploymentToken = deploymentToken;
            return this;
        }

        public Builder googleAPIKey(String googleAPIKey) {
            this.googleAPIKey = googleAPIKey;
            return this;
        }

        public CardAppDeploymentConfiguration build() {
            return new CardAppDeploymentConfiguration(this);
        }
    }
}
