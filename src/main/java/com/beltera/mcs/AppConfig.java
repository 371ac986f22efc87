package com.beltera.mcs;

import com.beltera.mcs.http.HttpAuthModeEnum;

/**
 * The card app's build-time deployment defaults: the server base URL and path, the default user and
 * screen names with their suffixes, and how connections are secured. This build sets no defaults of
 * its own (empty values, no pinning): the server comes from the app's settings.
 */
public final class AppConfig {

    private static final AppConfig INSTANCE = new AppConfig();

    private final String defaultBaseUrl = "";
    private final String defaultValue = "";
    private final String defaultPrefix = "";
    private final String defaultUserName = "";
    private final String pathSuffix = "";
    private final String prefixSuffix = "";
    private final String suffix = "";
    private final String userSuffix = "";
    private final String urlPath = "";
    private final HttpAuthModeEnum authMode = HttpAuthModeEnum.NONE;

    private AppConfig() {
    }

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public String getDefaultBaseUrl() {
        return defaultBaseUrl;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public String getDefaultPrefix() {
        return defaultPrefix;
    }

    public String getDefaultUserName() {
        return defaultUserName;
    }

    public String getPathSuffix() {
        return pathSuffix;
    }

    public String getPrefixSuffix() {
        return prefixSuffix;
    }

    public String getSuffix() {
        return suffix;
    }

    public String getUserSuffix() {
        return userSuffix;
    }

    /** @return the path between the server host and the card services path */
    public String buildUrl() {
        return urlPath;
    }

    public HttpAuthModeEnum getAuthMode() {
        return authMode;
    }
}
