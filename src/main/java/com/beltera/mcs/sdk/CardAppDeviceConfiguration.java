/*
 * Holds the device-side values of the card app, an icon as an int, a device id and a push token,
 * in an immutable object made through a chained Builder. build() performs no checks.
 */
package com.beltera.mcs.sdk;

/**
 * What the card app knows of the device: the notification icon, its id and its push token.
 */
public class CardAppDeviceConfiguration {

    /**
     * Stays 0 when the builder's appIcon is never called.
     */
    private final int appIcon;
    private final String deviceUniqueId;
    private final String pushNotificationToken;

    private CardAppDeviceConfiguration(Builder builder) {
        appIcon = builder.appIcon;
        deviceUniqueId = builder.deviceUniqueId;
        pushNotificationToken = builder.pushNotificationToken;
    }

    public static Builder builder() {
        return new Builder();
    }

    public int getAppIcon() {
        return appIcon;
    }

    public String getDeviceUniqueId() {
        return deviceUniqueId;
    }

    public String getPushNotificationToken() {
        return pushNotificationToken;
    }

    public static class Builder {
        private int appIcon;
        private String deviceUniqueId;
        private String pushNotificationToken;

        public Builder appIcon(int appIcon) {
            this.appIcon = appIcon;
            return this;
        }

        public Builder deviceUniqueId(String deviceUniqueId) {
            this.deviceUniqueId = deviceUniqueId;
            return this;
        }

        public Builder pushNotificationToken(String pushNotificationToken) {
            this.pushNotificationToken = pushNotificationToken;
            return this;
        }

        /**
         * Strings that were never set come through as null.
         */
        public CardAppDeviceConfiguration build() {
            return new CardAppDeviceConfiguration(this);
        }
    }
}
