/*
 * Holds the live screenshot settings. They start from ConfigFileStore.load, are merged with each
 * ConfigChangedEvent the EventBus delivers, and are written back through ConfigFileStore.save
 * after every accepted update. Callers read the public settings object directly. They call
 * isScreenshotAllowed to combine the local AgentConfiguration flag, the merged remote flag and
 * Instrumentation's block state.
 */
package com.appdynamics.eumagent.runtime.private_;

import androidx.core.view.WindowInsetsControllerCompat$1;

import com.appdynamics.eumagent.runtime.AgentConfiguration;
import com.appdynamics.eumagent.runtime.Instrumentation;
import com.appdynamics.eumagent.runtime.logging.ADLog;

import kotlinx.coroutines.AwaitKt$1;

public class ScreenshotSettingsHandler implements EventBus.EventListener {
    private final ConfigFileStore store;
    /**
     * Changed in place by handle, so anyone holding this reference sees updates without fetching
     * it again. No locking is done here.
     */
    public final ConfigChangedEvent settings;
    public final AgentConfiguration configuration;

    public ScreenshotSettingsHandler(ConfigFileStore configFileStore, AgentConfiguration agentConfiguration, EventBus eventBus) {
        this.store = configFileStore;
        this.settings = configFileStore.load();
        this.configuration = agentConfiguration;
        // Registration comes after the settings are loaded, so the first delivered event always
        // has a state to merge into.
        eventBus.listeners.addValue(com.appdynamics.eumagent.runtime.private_.ConfigChangedEvent.class, this);
    }

    /**
     * All three conditions must hold. For example, a local flag of true and a remote TRUE still
     * give false while Instrumentation blocks screenshots. This throws a NullPointerException if
     * the stored screenshotsEnabled is null. The load defaults set it to FALSE.
     */
    public final boolean isScreenshotAllowed() {
        boolean enabledLocally = this.configuration.screenshotsEnabled;
        ConfigChangedEvent current = this.settings;
        return enabledLocally && current.screenshotsEnabled.booleanValue() && !Instrumentation.screenshotsBlocked();
    }

    @Override // com.appdynamics.eumagent.runtime.private_.EventBus.EventListener
    public final void handle(Object obj) {
        if (!(obj instanceof ConfigChangedEvent)) {
            return;
        }
        ConfigChangedEvent update = (ConfigChangedEvent) obj;
        // An update without a timestamp is logged and dropped entirely, which leaves both the
        // settings and the stored file untouched.
        if (update.timestamp == null) {
            int seed = WindowInsetsControllerCompat$1.split();
            ADLog.logAgentError(WindowInsetsControllerCompat$1.split(11, seed * 2 % seed == 0 ? "" : AwaitKt$1.substring("", 4)));
            return;
        }
        ConfigChangedEvent current = this.settings;
        // The timestamp is always taken from the update. Each field below is copied only when the
        // update carries a non-null value, so a partial update keeps every other current value.
        current.timestamp = update.timestamp;
        Boolean wifiOnly = update.wifiOnly;
        if (wifiOnly != null) {
            current.wifiOnly = wifiOnly;
        }
        Boolean screenshotsEnabled = update.screenshotsEnabled;
        if (screenshotsEnabled != null) {
            current.screenshotsEnabled = screenshotsEnabled;
        }
        Boolean highResolutionEnabled = update.highResolutionEnabled;
        if (highResolutionEnabled != null) {
            current.highResolutionEnabled = highResolutionEnabled;
        }
        Boolean maskTextEnabled = update.maskTextEnabled;
        if (maskTextEnabled != null) {
            current.maskTextEnabled = maskTextEnabled;
        }
        Boolean maskImagesEnabled = update.maskImagesEnabled;
        if (maskImagesEnabled != null) {
            current.maskImagesEnabled = maskImagesEnabled;
        }
        Boolean maskWebViewsEnabled = update.maskWebViewsEnabled;
        if (maskWebViewsEnabled != null) {
            current.maskWebViewsEnabled = maskWebViewsEnabled;
        }
        Boolean touchCaptureEnabled = update.touchCaptureEnabled;
        if (touchCaptureEnabled != null) {
            current.touchCaptureEnabled = touchCaptureEnabled;
        }
        Boolean keyboardCaptureEnabled = update.keyboardCaptureEnabled;
        if (keyboardCaptureEnabled != null) {
            current.keyboardCaptureEnabled = keyboardCaptureEnabled;
        }
        Boolean debugEnabled = update.debugEnabled;
        if (debugEnabled != null) {
            current.debugEnabled = debugEnabled;
        }
        Integer scaleFactor = update.scaleFactor;
        if (scaleFactor != null) {
            current.scaleFactor = scaleFactor;
        }
        Integer imageQuality = update.imageQuality;
        if (imageQuality != null) {
            current.imageQuality = imageQuality;
        }
        Integer thumbnailQuality = update.thumbnailQuality;
        if (thumbnailQuality != null) {
            current.thumbnailQuality = thumbnailQuality;
        }
        Integer compressionQuality = update.compressionQuality;
        if (compressionQuality != null) {
            current.compressionQuality = compressionQuality;
        }
        Long interval = update.captureIntervalMillis;
        // Intervals above 100 are copied as they are. Anything at or below 100 is raised to 100:
        // 50 becomes 100, 100 stays 100, and 250 stays 250.
        if (interval != null) {
            // the interval never goes below 100
            if (interval.longValue() > 100) {
                this.settings.captureIntervalMillis = update.captureIntervalMillis;
            } else {
                this.settings.captureIntervalMillis = 100L;
            }
        }
        // Unlike the merged fields, metadata is replaced outright, even with null.
        this.settings.metadata = update.metadata;
        // Saved after every accepted update. The boolean result of save is ignored, so a failed
        // write only appears in the store's error log.
        this.store.save(this.settings);
    }
}
