/*
 * Saves a ConfigChangedEvent as JSON to a file under one directory and reads a file from that
 * directory back. If loading fails with an IOException, it returns a fixed set of default settings
 * instead. Both save and load close their stream on every path. A failed close is logged and never
 * thrown. The constructor creates the directory first, so later file access does not fail just
 * because the folder is missing.
 */
package com.appdynamics.eumagent.runtime.private_;

import androidx.core.view.WindowInsetsControllerCompat$1;

import com.appdynamics.eumagent.runtime.logging.ADLog;
import com.appdynamics.repacked.gson.stream.JsonReader;
import com.appdynamics.repacked.gson.stream.JsonWriter;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import kotlinx.coroutines.AwaitKt$1;

public final class ConfigFileStore {
    /**
     * Set once in the constructor. Every file that save and load open is resolved against this
     * directory.
     */
    private File directory;

    public ConfigFileStore(File file) {
        this.directory = file;
        // The result of mkdirs is not checked. If creation fails, the problem only shows later,
        // when save or load opens a file and gets an IOException.
        if (file.exists()) {
            return;
        }
        file.mkdirs();
    }

    /**
     * Writes the settings through a FileWriter, which creates or truncates the file. It returns
     * false after logging an IOException and true otherwise, so callers learn about write failures
     * only from the return value.
     */
    final boolean save(ConfigChangedEvent configChangedEvent) {
        int seed = WindowInsetsControllerCompat$1.split();
        File file = new File(this.directory, WindowInsetsControllerCompat$1.split(1715, seed * 3 % seed != 0 ? WindowInsetsControllerCompat$1.split(87, "") : ""));
        FileWriter fileWriter = null;
        try {
            fileWriter = new FileWriter(file);
            configChangedEvent.writeTo(new JsonWriter(fileWriter));
        } catch (IOException e) {
            int writeKey = WindowInsetsControllerCompat$1.split();
            ADLog.logAgentError(WindowInsetsControllerCompat$1.split(147, writeKey * 4 % writeKey != 0 ? WindowInsetsControllerCompat$1.split(29, "") : ""), e);
            if (fileWriter != null) {
                try {
                    fileWriter.close();
                } catch (IOException closeError) {
                    int closeKey = WindowInsetsControllerCompat$1.split();
                    ADLog.logAgentError(WindowInsetsControllerCompat$1.split(93, closeKey * 4 % closeKey != 0 ? WindowInsetsControllerCompat$1.split(27, "") : ""), closeError);
                }
            }
            return false;
        } catch (Throwable th) {
            if (fileWriter != null) {
                try {
                    fileWriter.close();
                } catch (IOException closeError) {
                    int closeKey = WindowInsetsControllerCompat$1.split();
                    ADLog.logAgentError(WindowInsetsControllerCompat$1.split(4, closeKey * 3 % closeKey != 0 ? AwaitKt$1.substring("", 109) : ""), closeError);
                }
            }
            throw th;
        }
        // Reached only after writing succeeded, so fileWriter is non-null here. A failed close is
        // logged but the save still counts as successful.
        try {
            fileWriter.close();
        } catch (IOException closeError) {
            int closeKey = WindowInsetsControllerCompat$1.split();
            ADLog.logAgentError(WindowInsetsControllerCompat$1.split(-31, closeKey * 2 % closeKey == 0 ? "" : AwaitKt$1.substring("", 105)), closeError);
        }
        return true;
    }

    /**
     * Parses the file with ConfigChangedEvent.readFrom. A missing or unreadable file raises an
     * IOException, which is logged at verbose level and answered with defaults rather than an
     * error.
     */
    final ConfigChangedEvent load() {
        int seed = AwaitKt$1.substring();
        File file = new File(this.directory, AwaitKt$1.substring(seed * 2 % seed != 0 ? WindowInsetsControllerCompat$1.split(102, "") : "", 198));
        FileReader fileReader = null;
        ConfigChangedEvent loaded;
        try {
            fileReader = new FileReader(file);
            loaded = ConfigChangedEvent.readFrom(new JsonReader(fileReader));
        } catch (IOException e) {
            int verboseKey = AwaitKt$1.substring();
            ADLog.logVerbose(AwaitKt$1.substring(verboseKey * 4 % verboseKey == 0 ? "" : WindowInsetsControllerCompat$1.split(111, ""), 3));
            if (fileReader != null) {
                try {
                    fileReader.close();
                } catch (IOException closeError) {
                    int closeKey = AwaitKt$1.substring();
                    ADLog.logAgentError(AwaitKt$1.substring(closeKey * 2 % closeKey == 0 ? "" : AwaitKt$1.substring("", 120), 5), closeError);
                }
            }
            // fall back to default settings
            ConfigChangedEvent configChangedEvent = new ConfigChangedEvent();
            // The defaults turn off screenshots, wifi-only, high resolution, touch and keyboard
            // capture, and debug, and turn on all three masking flags. Numbers: timestamp 0,
            // captureIntervalMillis 3000, scaleFactor 2, and 90 for each quality.
            configChangedEvent.screenshotsEnabled = Boolean.FALSE;
            configChangedEvent.wifiOnly = Boolean.FALSE;
            configChangedEvent.highResolutionEnabled = Boolean.FALSE;
            configChangedEvent.maskImagesEnabled = Boolean.TRUE;
            configChangedEvent.maskWebViewsEnabled = Boolean.TRUE;
            configChangedEvent.maskTextEnabled = Boolean.TRUE;
            configChangedEvent.timestamp = 0L;
            configChangedEvent.captureIntervalMillis = 3000L;
            configChangedEvent.keyboardCaptureEnabled = Boolean.FALSE;
            configChangedEvent.touchCaptureEnabled = Boolean.FALSE;
            configChangedEvent.debugEnabled = Boolean.FALSE;
            configChangedEvent.scaleFactor = 2;
            configChangedEvent.imageQuality = 90;
            configChangedEvent.thumbnailQuality = 90;
            configChangedEvent.compressionQuality = 90;
            return configChangedEvent;
        } catch (Throwable th) {
            // For throwables other than IOException, the reader is closed and the throwable is
            // rethrown, so the caller receives no settings object on this path.
            if (fileReader != null) {
                try {
                    fileReader.close();
                } catch (IOException closeError) {
                    int closeKey = AwaitKt$1.substring();
                    ADLog.logAgentError(AwaitKt$1.substring(closeKey * 3 % closeKey != 0 ? AwaitKt$1.substring("", 14) : "", 154), closeError);
                }
            }
            ConfigChangedEvent configChangedEvent2 = new ConfigChangedEvent();
            configChangedEvent2.screenshotsEnabled = Boolean.FALSE;
            configChangedEvent2.wifiOnly = Boolean.FALSE;
            configChangedEvent2.highResolutionEnabled = Boolean.FALSE;
            configChangedEvent2.maskImagesEnabled = Boolean.TRUE;
            configChangedEvent2.maskWebViewsEnabled = Boolean.TRUE;
            configChangedEvent2.maskTextEnabled = Boolean.TRUE;
            configChangedEvent2.timestamp = 0L;
            configChangedEvent2.captureIntervalMillis = 3000L;
            configChangedEvent2.keyboardCaptureEnabled = Boolean.FALSE;
            configChangedEvent2.touchCaptureEnabled = Boolean.FALSE;
            configChangedEvent2.debugEnabled = Boolean.FALSE;
            configChangedEvent2.scaleFactor = 2;
            configChangedEvent2.imageQuality = 90;
            configChangedEvent2.thumbnailQuality = 90;
            configChangedEvent2.compressionQuality = 90;
            throw th;
        }
        // Reached only after a successful parse, so fileReader is set. A close failure is logged
        // and the parsed settings are still returned.
        try {
            fileReader.close();
        } catch (IOException closeError) {
            int closeKey = AwaitKt$1.substring();
            ADLog.logAgentError(AwaitKt$1.substring(closeKey * 2 % closeKey != 0 ? WindowInsetsControllerCompat$1.split(7, "") : "", 152), closeError);
        }
        return loaded;
    }
}
