/*
 * Holds the server endpoint, an SSL switch and a set of public keys in an immutable object made
 * through a chained Builder, with no checks at build time.
 */
package com.beltera.mcs.sdk;

/**
 * Where the card services server is and how its certificate is checked.
 */
public class CardAppServerConfiguration {

    private final String endPoint;
    /**
     * False unless disableSSL(true) was called on the builder.
     */
    private final boolean disableSSL;
    /**
     * The same array the builder was given, and getPublicKeys returns it as is, so later changes
     * to that array show through here.
     */
    private final String[] publicKeys;

    private CardAppServerConfiguration(Builder builder) {
        endPoint = builder.endPoint;
        disableSSL = builder.disableSSL;
        publicKeys = builder.publicKeys;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getEndPoint() {
        return endPoint;
    }

    public boolean isSSLDisabled() {
        return disableSSL;
    }

    public String[] getPublicKeys() {
        return publicKeys;
    }

    public static class Builder {
        private String endPoint;
        private boolean disableSSL;
        private String[] publicKeys;

        public Builder endPoint(String endPoint) {
            this.endPoint = endPoint;
            return this;
        }

        public Builder disableSSL(boolean disableSSL) {
            this.disableSSL = disableSSL;
            return this;
        }

        public Builder publicKeys(String[] publicKeys) {
            this.publicKeys = publicKeys;
            return this;
        }

        public CardAppServerConfiguration build() {
            return new CardAppServerConfiguration(this);
        }
    }
}
