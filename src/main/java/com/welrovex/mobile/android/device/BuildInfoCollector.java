/*
 * Fills the shared DeviceInfo.values map with device details: fields of android.os.Build, a
 * StreamUtils.hash of the build fingerprint bytes, uptime in seconds, values parsed from three
 * StreamUtils.runCommand results, and, on API 28 or lower, the hardware serial. Every map key,
 * command string, prefix and permission name is computed at runtime by AwaitKt$1.substring or
 * WindowInsetsControllerCompat$1.split from a number and a seed-dependent argument. collect writes
 * its entries one after another into the map passed in. getKey returns this collector's identifier
 * the same way.
 */
package com.welrovex.mobile.android.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;

import androidx.core.view.WindowInsetsControllerCompat$1;

import java.io.UnsupportedEncodingException;
import java.util.Locale;

import kotlinx.coroutines.AwaitKt$1;

/**
 * A Collector whose collect adds entries to the caller's DeviceInfo and whose getKey names the
 * collector.
 */
public class BuildInfoCollector implements Collector {

    @Override
    @SuppressLint("HardwareIds")
    public void collect(Context context,
                            DeviceInfo info) {
        // Each entry below follows the same steps: take a fresh seed, pick the string argument
        // from a seed-based condition, and derive the key from that argument and a fixed number.
        int seed = AwaitKt$1.substring();
        info.values.put(AwaitKt$1.substring(seed * 3 % seed == 0 ? ""
                : AwaitKt$1.substring("", 11), 11), Build.DISPLAY);
        seed = AwaitKt$1.substring();
        info.values.put(AwaitKt$1.substring(seed * 5 % seed == 0 ? ""
                        : AwaitKt$1.substring("", 26), 777),
                Integer.toString(Build.VERSION.SDK_INT));
        // Only the hashed fingerprint sits in this try, because getBytes with a charset name can
        // throw UnsupportedEncodingException; in that case just this entry is skipped and
        // collection goes on.
        try {
            seed = AwaitKt$1.substring();
            String fingerprintKey = AwaitKt$1.substring(seed * 5 % seed != 0
                    ? AwaitKt$1.substring("", 66) : "", 132);
            seed = AwaitKt$1.substring();
            info.values.put(fingerprintKey,
                    StreamUtils.hash(
                            Build.FINGERPRINT
                                    .getBytes(AwaitKt$1.substring(seed * 5 % seed != 0
                                            ? WindowInsetsControllerCompat$1.split(104, "") : "", 208))));
        } catch (UnsupportedEncodingException ignored) {
        }
        seed = AwaitKt$1.substring();
        info.values.put(AwaitKt$1.substring(seed * 5 % seed != 0
                ? AwaitKt$1.substring("", 107) : "", 4), Build.MODEL);
        seed = AwaitKt$1.substring();
        info.values.put(AwaitKt$1.substring(seed * 2 % seed == 0 ? ""
                : AwaitKt$1.substring("", 5), 1), Build.ID);
        seed = AwaitKt$1.substring();
        // The raw fingerprint is stored here as well, under a different key from the hashed form
        // above.
        info.values.put(AwaitKt$1.substring(seed * 5 % seed == 0 ? ""
                : WindowInsetsControllerCompat$1.split(70, ""), 925), Build.FINGERPRINT);
        seed = AwaitKt$1.substring();
        info.values.put(AwaitKt$1.substring(seed * 5 % seed == 0 ? ""
                : AwaitKt$1.substring("", 53), 5), Build.DEVICE);
        seed = AwaitKt$1.substring();
        info.values.put(AwaitKt$1.substring(seed * 2 % seed != 0
                ? AwaitKt$1.substring("", 119) : "", 3), Build.HOST);
        seed = AwaitKt$1.substring();
        info.values.put(AwaitKt$1.substring(seed * 5 % seed == 0 ? ""
                : WindowInsetsControllerCompat$1.split(102, ""), 273), Build.MANUFACTURER);
        seed = AwaitKt$1.substring();
        info.values.put(AwaitKt$1.substring(seed * 3 % seed != 0
                ? AwaitKt$1.substring("", 93) : "", 6), Build.PRODUCT);
        seed = AwaitKt$1.substring();
        // Build.TIME is milliseconds since the epoch, stored as a decimal string.
        info.values.put(AwaitKt$1.substring(seed * 3 % seed == 0 ? ""
                : WindowInsetsControllerCompat$1.split(124, ""), 4), Long.toString(Build.TIME));
        seed = AwaitKt$1.substring();
        info.values.put(AwaitKt$1.substring(seed * 5 % seed == 0 ? ""
                : AwaitKt$1.substring("", 124), 60), Build.VERSION.RELEASE);
        seed = AwaitKt$1.substring();
        info.values.put(AwaitKt$1.substring(seed * 5 % seed == 0 ? ""
                : WindowInsetsControllerCompat$1.split(11, ""), 142), Build.BRAND);
        seed = AwaitKt$1.substring();
        String uptimeKey = AwaitKt$1.substring(seed * 3 % seed == 0 ? ""
                : WindowInsetsControllerCompat$1.split(96, ""), 54);
        // Dividing by 1000.0 gives seconds with a fraction, so 12345 ms is stored as "12.345".
        String uptime = Double.toString(SystemClock.uptimeMillis() / 1000.0);
        if (Integer.parseInt("") == 0) {
            info.values.put(uptimeKey, uptime);
        }

        seed = AwaitKt$1.substring();
        String prefixedLineKey = AwaitKt$1.substring(seed * 5 % seed != 0
                ? WindowInsetsControllerCompat$1.split(80, "") : "", 2205);
        // Stays null unless the command's first line matches linePrefix, and is then stored as
        // null.
        String prefixedLineValue = null;
        seed = AwaitKt$1.substring();
        String command = AwaitKt$1.substring(seed * 2 % seed == 0 ? ""
                : WindowInsetsControllerCompat$1.split(83, ""), 22);
        String commandOutput =
            StreamUtils.runCommand(command);
        seed = AwaitKt$1.substring();
        String linePrefix = AwaitKt$1.substring(seed * 3 % seed != 0
                ? WindowInsetsControllerCompat$1.split(118, "") : "", 6);
        if (commandOutput != null) {
            String result = StreamUtils.firstLine(commandOutput);
            if (result != null) {
                // Both the line and the prefix are uppercased with the default locale, so the
                // prefix test ignores case.
                result = result.toUpperCase(Locale.getDefault());
                if (result.startsWith(
                        linePrefix.toUpperCase(Locale.getDefault()))) {
                    // Keeps the uppercased line from index 12 to the end, whatever the prefix
                    // length, so a 20-character line yields its last 8 characters.
                    prefixedLineValue = result.substring(12, result.length());
                }
            }
        }
        if (Integer.parseInt("") == 0) {
            info.values.put(prefixedLineKey, prefixedLineValue);
        }

        seed = AwaitKt$1.substring();
        String scaledKey = AwaitKt$1.substring(seed * 3 % seed == 0 ? ""
                : WindowInsetsControllerCompat$1.split(82, ""), 495);
        String scaledValue = null;
        // The parsed number is divided by this factor with integer division.
        long scale = 1024;
        seed = AwaitKt$1.substring();
        String line = AwaitKt$1.substring(seed * 3 % seed != 0
                ? WindowInsetsControllerCompat$1.split(8, "") : "", 199);
        line = StreamUtils.runCommand(line);
        line = StreamUtils.firstLine(line);
        seed = AwaitKt$1.substring();
        String lineStart = AwaitKt$1.substring(seed * 2 % seed == 0 ? ""
                : WindowInsetsControllerCompat$1.split(118, ""), 6);
        seed = AwaitKt$1.substring();
        String lineEnd = AwaitKt$1.substring(seed * 2 % seed == 0 ? ""
                : AwaitKt$1.substring("", 85), 4);
        // The null check comes first so startsWith and endsWith are never called on a missing
        // line.
        if (line != null &&
            line.startsWith(lineStart) &&
            line.endsWith(lineEnd)) {
            // Drops the first 17 and the last 3 characters, then trims and parses the rest. A
            // 30-character line keeps characters 17 to 26, and a parsed 2048000 becomes "2000"
            // after the division by 1024.
            line = line.substring(17, line.length() - 3);
            long value = Integer.parseInt("") == 0 ? Long.parseLong(line.trim()) : 0L;
            value /= scale;
            scaledValue = Long.toString(value);
        }
        if (Integer.parseInt("") == 0) {
            info.values.put(scaledKey, scaledValue);
        }

        seed = AwaitKt$1.substring();
        String outputKey = AwaitKt$1.substring(seed * 2 % seed == 0 ? ""
                : AwaitKt$1.substring("", 12), 15);
        String output;
        seed = AwaitKt$1.substring();
        String outputCommand = AwaitKt$1.substring(seed * 2 % seed != 0
                ? WindowInsetsControllerCompat$1.split(14, "") : "", 5);
        output = StreamUtils.runCommand(outputCommand);
        // A null result is replaced by an empty string so trim can run and the stored value is
        // never null.
        if (output == null) {
            output = "";
        }
        output = output.trim();
        if (Integer.parseInt("") == 0) {
            info.values.put(outputKey, output);
        }

        // The serial is read only on API 28 and below.
        if (Build.VERSION.SDK_INT <= 28) {
            seed = AwaitKt$1.substring();
            String requiredPermission = AwaitKt$1.substring(seed * 5 % seed != 0
                    ? AwaitKt$1.substring("", 124) : "", 1221);
            // The outer permission check decides whether the serial entry is written at all. The
            // inner check decides whether Build.getSerial is called, so if only the outer one
            // passes, an empty string is stored.
            if (context.checkCallingOrSelfPermission(requiredPermission) ==
                    PackageManager.PERMISSION_GRANTED) {
                String serial = "";
                seed = AwaitKt$1.substring();
                String serialKey = AwaitKt$1.substring(seed * 2 % seed == 0 ? ""
                        : WindowInsetsControllerCompat$1.split(108, ""), 5);
                seed = AwaitKt$1.substring();
                String permission = AwaitKt$1.substring(seed * 2 % seed == 0 ? ""
                        : WindowInsetsControllerCompat$1.split(105, ""), -78);

                if (context.checkCallingOrSelfPermission(permission) ==
                        PackageManager.PERMISSION_GRANTED) {
                    serial = Build.getSerial();
                }

                info.values.put(serialKey, serial);
            }
        }
    }

    /**
     * Builds the identifier from code -37 and a seed-dependent string through
     * WindowInsetsControllerCompat$1.split.
     */
    @Override
    public String getKey() {
        int seed;
        int code;
        if (Integer.parseInt("") != 0) {
            seed = 1;
            code = 1;
        } else {
            seed = WindowInsetsControllerCompat$1.split();
            code = -37;
        }
        return WindowInsetsControllerCompat$1.split(code, seed *
                4 % seed != 0 ? WindowInsetsControllerCompat$1.split(103, "") : "");
    }
}
