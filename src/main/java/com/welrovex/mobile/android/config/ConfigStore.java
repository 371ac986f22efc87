package com.welrovex.mobile.android.config;

import android.content.Context;

import com.welrovex.mobile.android.device.DeviceInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The collector's remote configuration: a JSON object that the server's reply carries, kept in memory
 * and in a file, and taken as fresh for a day after it was written (or after a failed check).
 */
public final class ConfigStore {
    public static final String CONFIG_FILE = "ff_config.json";
    static final long MAX_AGE_MILLIS = 24L * 60 * 60 * 1000;
    private static volatile JSONObject current = new JSONObject();

    private ConfigStore() {
    }

    public static JSONObject current() {
        return current;
    }

    /** Whether the file holds a configuration written within the last day; if so it becomes the current one. */
    public static boolean isPresent(File file, Context context) {
        if (!file.isFile() || System.currentTimeMillis() - file.lastModified() > MAX_AGE_MILLIS) {
            return false;
        }
        try {
            store(parse(Files.readAllBytes(file.toPath())));
            return true;
        } catch (IOException | JSONException e) {
            return false;
        }
    }

    public static JSONObject parse(byte[] binary) throws JSONException {
        return new JSONObject(new String(binary, StandardCharsets.UTF_8));
    }

    public static void store(JSONObject config) {
        current = config;
    }

    /** Takes the configuration that the server sent: current from now on, and kept in the config file. */
    public static void applyConfig(String config, Context context, DeviceInfo params) throws JSONException, IOException {
        store(parse(config.getBytes(StandardCharsets.UTF_8)));
        try (FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), CONFIG_FILE))) {
            out.write(config.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The check failed: the file's time is set to now, so that the next check waits its day. */
    public static void processFile(File file, Context context) {
        if (file.exists()) {
            file.setLastModified(System.currentTimeMillis());
        }
    }
}
