/*
 * Holds the agent's start-up settings in final fields that only the nested builder fills. The
 * builder starts from defaults and takes settings through chained calls. build refuses a missing
 * key or context, then copies everything into an immutable configuration.
 */
package com.appdynamics.eumagent.runtime;

import android.content.Context;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** What the agent is started with: the app key, the context, the collector and screenshot addresses. */
public final class AgentConfiguration {
    public final String appKey;
    public final Context context;
    public final int interactionCaptureMode;
    public final String collectorURL;
    public final String screenshotURL;
    public final Set<String> excludedUrlPatterns;
    public final boolean screenshotsEnabled;
    public final boolean traceparentHeaderEnabled;
    public final boolean crashReportingEnabled;
    public final boolean sessionReplayEnabled;

    /**
     * Being private, this runs only from build, after its checks have passed.
     */
    private AgentConfiguration(Builder builder) {
        this.appKey = builder.appKey;
        this.context = builder.context;
        this.interactionCaptureMode = builder.interactionCaptureMode;
        this.collectorURL = builder.collectorURL;
        this.screenshotURL = builder.screenshotURL;
        // The patterns are copied, then wrapped, so later changes to the builder never reach a
        // built configuration, and holders of the set cannot change it.
        this.excludedUrlPatterns = Collections.unmodifiableSet(new HashSet<>(builder.excludedUrlPatterns));
        this.screenshotsEnabled = builder.screenshotsEnabled;
        this.traceparentHeaderEnabled = builder.traceparentHeaderEnabled;
        this.crashReportingEnabled = builder.crashReportingEnabled;
        this.sessionReplayEnabled = builder.sessionReplayEnabled;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String appKey;
        private Context context;
        private int interactionCaptureMode = -1;
        // The collector runs on this machine (stubs/); a setting points the agent elsewhere.
        private String collectorURL = System.getProperty("eum.collector", "http://localhost:7001");
        /**
         * Both properties are read once when the builder is made, so a property changed later
         * affects only builders made after that; withCollectorURL and withScreenshotURL override
         * either value.
         */
        private String screenshotURL = System.getProperty("eum.screenshots", "http://localhost:7001");
        private final Set<String> excludedUrlPatterns = new HashSet<>();
        /**
         * No builder method sets these four flags, so every built configuration carries these
         * values.
         */
        private boolean screenshotsEnabled = true;
        private boolean traceparentHeaderEnabled = false;
        private boolean crashReportingEnabled = true;
        private boolean sessionReplayEnabled = false;

        /**
         * Each with-method returns the same builder so calls chain; setting a value twice keeps
         * the last one.
         */
        public Builder withAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder withContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder withInteractionCaptureMode(int interactionCaptureMode) {
            this.interactionCaptureMode = interactionCaptureMode;
            return this;
        }

        public Builder withCollectorURL(String collectorURL) {
            this.collectorURL = collectorURL;
            return this;
        }

        public Builder withScreenshotURL(String screenshotURL) {
            this.screenshotURL = screenshotURL;
            return this;
        }

        public AgentConfiguration build() {
            // An empty key is refused just like a null one, so withAppKey("") fails here and not
            // later when the key is used.
            if (appKey == null || appKey.length() == 0) {
                throw new IllegalArgumentException("appKey");
            }
            if (context == null) {
                throw new IllegalArgumentException("context");
            }
            return new AgentConfiguration(this);
        }
    }
}
