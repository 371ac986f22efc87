/*
 * Gathers device, locale, build, timing and usage data into a JsonBuilder, then clears the per-run
 * accumulators so the next snapshot starts from zero. One shared instance from getInstance holds
 * the state. Other code fills it between snapshots through markStart, addTag,
 * TimedCounter.increment and IntervalStats.record. collect reads that state, works out averages
 * and seconds from it, adds emulator checks, MemInfoReader output and the lines of an external
 * command parsed by MetadataParser, and then resets it. Call markStart before increment, because a
 * counter's first time is measured from startTime.
 */
package com.torrator.android.dyscan;

import android.content.res.Resources;
import android.os.Build;
import android.os.SystemClock;
import android.util.DisplayMetrics;

import androidx.core.view.WindowInsetsControllerCompat$1;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import kotlinx.coroutines.AwaitKt$1;

import org.json.JSONException;

/**
 * 设备信息收集器
 * 使用单例模式收集和上报设备诊断信息
 */
public final class DeviceInfoCollector {

    /**
     * Shared instance, created lazily by getInstance; the field is public, so code can also
     * replace it directly.
     */
    public static DeviceInfoCollector instance;
    /**
     * Reported by collect exactly as it stands; nothing in this class sets it to true or resets
     * it.
     */
    public boolean collected = false;
    /**
     * Tags without duplicates (addTag checks before adding); collect copies them into the output
     * and then clears the list.
     */
    public final ArrayList<String> tags = new ArrayList<>();
    /**
     * Base for getElapsedMillis in elapsedRealtime milliseconds; while it is still 0 (before
     * markStart), getElapsedMillis returns the whole time since boot.
     */
    public long startTime;
    /**
     * Reported only when both width and height are non-null, and in the order [height, width];
     * collect does not clear either one.
     */
    public Integer screenWidth;
    public Integer screenHeight;
    /**
     * Reported as-is and set back to null at the end of every collect.
     */
    public Float cpuFrequency;
    /**
     * Reported as a string; unlike most nullable fields it survives the reset in collect.
     */
    public String ipAddress;
    /**
     * Reported as-is; never reset here.
     */
    public boolean debugFlag = false;
    /**
     * Each counter contributes its firstTime and its count to collect, then both are cleared.
     */
    public final TimedCounter wakeCounter = new TimedCounter();
    public final TimedCounter lockCounter = new TimedCounter();
    public final TimedCounter alarmCounter = new TimedCounter();
    public final TimedCounter sensorCounter = new TimedCounter();
    public final TimedCounter touchCounter = new TimedCounter();
    /**
     * cpuStats and memoryStats are reported as an average duration; networkStats is reported as
     * its min and max in seconds.
     */
    public final IntervalStats cpuStats = new IntervalStats();
    public final IntervalStats memoryStats = new IntervalStats();
    public final IntervalStats networkStats = new IntervalStats();
    /**
     * These timestamp fields go into the output as-is, null included, and all five are nulled
     * after each collect.
     */
    public Long installTime;
    public Long lastSeenTime;
    public Long firstSeenTime;
    public Long updateTime;
    public Long sessionTime;
    /**
     * Source of the average-per-sample value; a zero sample count yields null instead of dividing
     * by zero.
     */
    public final RunTotals totals = new RunTotals();
    public Long bootTime;
    /**
     * Reported as-is, and not cleared by the reset in collect.
     */
    public Integer batteryLevel;
    /**
     * Reported as-is and nulled after each collect.
     */
    public Float memoryRatio;

    /**
     * Double-checked creation: the second null test inside the lock stops two threads that both
     * saw null from each building an instance.
     */
    public static DeviceInfoCollector getInstance() {
        if (instance == null) {
            synchronized (DeviceInfoCollector.class) {
                if (instance == null) {
                    instance = new DeviceInfoCollector();
                }
            }
        }
        return instance;
    }

    // ==================== 公开 API ====================

    /**
     * 开始计时
     */
    public final void markStart() {
        // elapsedRealtime keeps counting through deep sleep, so intervals measured from here
        // include time the device was asleep.
        startTime = SystemClock.elapsedRealtime();
    }

    /**
     * 返回自开始计时以来的耗时
     */
    public final long getElapsedMillis() {
        // For example, startTime 5000 and now 7300 give 2300 ms.
        return SystemClock.elapsedRealtime() - startTime;
    }

    /**
     * Writes every entry into builder in one fixed order and only then resets the accumulators, so
     * data recorded before a call shows up in exactly one snapshot. Each key comes from
     * WindowInsetsControllerCompat$1.split with a fixed numeric first argument.
     */
    public final void collect(JsonBuilder builder) {
        int split = WindowInsetsControllerCompat$1.split();
        String key = WindowInsetsControllerCompat$1.split(-54, split * 2 % split != 0 ? AwaitKt$1.substring("", 71) : "");
        split = WindowInsetsControllerCompat$1.split();
        builder.putString(key, WindowInsetsControllerCompat$1.split(44, split * 3 % split == 0 ? "" : AwaitKt$1.substring("", 41)));

        // getLanguage gives only the language part of the default locale, such as "en", with no
        // region.
        String locale = Locale.getDefault().getLanguage();
        split = WindowInsetsControllerCompat$1.split();
        builder.putString(WindowInsetsControllerCompat$1.split(1715, split * 4 % split == 0 ? "" : WindowInsetsControllerCompat$1.split(15, "")), locale);

        int seed = Integer.parseInt("") != 0 ? 1 : 2537;
        split = WindowInsetsControllerCompat$1.split();
        key = WindowInsetsControllerCompat$1.split(seed, split * 5 % split != 0 ? WindowInsetsControllerCompat$1.split(28, "") : "");
        if (Integer.parseInt("") != 0) {
            key = null;
            seed = 0;
        } else {
            seed = 17 * 17;
        }
        split = WindowInsetsControllerCompat$1.split();
        // Default value for this entry. isFraudVersion swaps it for another base, and isEuVersion
        // then appends a suffix to whichever base was chosen, so both flags can shape the one
        // string.
        String value = WindowInsetsControllerCompat$1.split(seed, split * 2 % split == 0 ? "" : AwaitKt$1.substring("", 60));

        if (DyScan.isFraudVersion()) {
            if (Integer.parseInt("") != 0) {
                split = 1;
                seed = 1;
            } else {
                split = WindowInsetsControllerCompat$1.split();
                seed = 1599;
            }
            value = WindowInsetsControllerCompat$1.split(seed, split * 5 % split != 0 ? WindowInsetsControllerCompat$1.split(14, "") : "");
        }

        if (DyScan.isEuVersion()) {
            split = WindowInsetsControllerCompat$1.split();
            value = value.concat(WindowInsetsControllerCompat$1.split(212, split * 2 % split != 0 ? WindowInsetsControllerCompat$1.split(2, "") : ""));
        }

        builder.putString(key, value);

        // The EU flag is also reported by itself, apart from its effect on the string above.
        boolean euVersion = DyScan.isEuVersion();
        split = WindowInsetsControllerCompat$1.split();
        builder.putBoolean(WindowInsetsControllerCompat$1.split(-73, split * 4 % split != 0 ? WindowInsetsControllerCompat$1.split(25, "") : ""), euVersion);

        split = WindowInsetsControllerCompat$1.split();
        // SDK_INT is the device's API level as an integer.
        builder.putInt(WindowInsetsControllerCompat$1.split(3, split * 4 % split != 0 ? WindowInsetsControllerCompat$1.split(19, "") : ""), Build.VERSION.SDK_INT);

        split = WindowInsetsControllerCompat$1.split();
        builder.putString(WindowInsetsControllerCompat$1.split(51, split * 5 % split != 0 ? AwaitKt$1.substring("", 114) : ""), Build.BOARD);

        split = WindowInsetsControllerCompat$1.split();
        builder.putString(WindowInsetsControllerCompat$1.split(131, split * 4 % split == 0 ? "" : AwaitKt$1.substring("", 120)), Build.BRAND);

        split = WindowInsetsControllerCompat$1.split();
        builder.putString(WindowInsetsControllerCompat$1.split(66, split * 3 % split != 0 ? AwaitKt$1.substring("", 97) : ""), Build.DEVICE);

        split = WindowInsetsControllerCompat$1.split();
        builder.putString(WindowInsetsControllerCompat$1.split(-23, split * 5 % split == 0 ? "" : WindowInsetsControllerCompat$1.split(85, "")), Build.HARDWARE);

        split = WindowInsetsControllerCompat$1.split();
        builder.putString(WindowInsetsControllerCompat$1.split(130, split * 5 % split != 0 ? WindowInsetsControllerCompat$1.split(27, "") : ""), Build.MANUFACTURER);

        split = WindowInsetsControllerCompat$1.split();
        builder.putString(WindowInsetsControllerCompat$1.split(2209, split * 3 % split != 0 ? WindowInsetsControllerCompat$1.split(31, "") : ""), Build.PRODUCT);

        split = WindowInsetsControllerCompat$1.split();
        builder.putString(WindowInsetsControllerCompat$1.split(-25, split * 4 % split == 0 ? "" : WindowInsetsControllerCompat$1.split(60, "")), Build.TAGS);

        seed = Integer.parseInt("") != 0 ? 1 : -33;
        split = WindowInsetsControllerCompat$1.split();
        key = WindowInsetsControllerCompat$1.split(seed, split * 5 % split == 0 ? "" : AwaitKt$1.substring("", 79));

        // 检查构建标签，或在环境变量给出的各目录中查找指定文件
        boolean isEmulator = false;
        // Second emulator flag. When DeviceUtils.isEmulator() is true this whole check is skipped
        // and the flag stays false. Otherwise the flag is true if Build.TAGS contains a marker
        // string, or if a named file exists in any directory of a list read from an environment
        // variable.
        if (!DeviceUtils.isEmulator()) {
            String sTags2 = Build.TAGS;
            if (sTags2 != null && sTags2.contains(WindowInsetsControllerCompat$1.split(-82, (split = WindowInsetsControllerCompat$1.split()) * 4 % split != 0 ? AwaitKt$1.substring("", 99) : ""))) {
                isEmulator = true;
            } else {
                if (Integer.parseInt("") != 0) {
                    split = 1;
                    seed = 1;
                } else {
                    split = WindowInsetsControllerCompat$1.split();
                    seed = 1925;
                }
                String sPath = WindowInsetsControllerCompat$1.split(seed, split * 3 % split != 0 ? WindowInsetsControllerCompat$1.split(85, "") : "");
                String separator;
                if (Integer.parseInt("") != 0) {
                    separator = null;
                } else {
                    sPath = System.getenv(sPath);
                    separator = "";
                }
                String[] path = sPath.split(separator);

                // Each entry is treated as a directory, and the loop stops at the first directory
                // that holds the file.
                for (String data : path) {
                    if (new File(data, WindowInsetsControllerCompat$1.split(21, (split = WindowInsetsControllerCompat$1.split()) * 4 % split != 0 ? WindowInsetsControllerCompat$1.split(88, "") : "")).exists()) {
                        isEmulator = true;
                        break;
                    }
                }
            }
        }

        builder.putBoolean(key, isEmulator);

        // The direct DeviceUtils result goes under its own key, so a reader of the output can tell
        // it apart from the flag worked out above.
        boolean emulator = DeviceUtils.isEmulator();
        split = WindowInsetsControllerCompat$1.split();
        builder.putBoolean(WindowInsetsControllerCompat$1.split(4, split * 5 % split == 0 ? "" : WindowInsetsControllerCompat$1.split(92, "")), emulator);

        // Resources.getSystem() describes the whole display rather than an app window; this array
        // is [width, height], the reverse of the screen entry written later.
        DisplayMetrics display = Resources.getSystem().getDisplayMetrics();
        int[] size = new int[]{display.widthPixels, display.heightPixels};
        split = WindowInsetsControllerCompat$1.split();
        builder.putValue(WindowInsetsControllerCompat$1.split(99, split * 3 % split == 0 ? "" : AwaitKt$1.substring("", 99)), size);

        String[] deviceValues = DeviceUtils.getLanguageTags();
        split = WindowInsetsControllerCompat$1.split();
        builder.putValue(WindowInsetsControllerCompat$1.split(825, split * 4 % split != 0 ? AwaitKt$1.substring("", 43) : ""), deviceValues);

        value = TimeZone.getDefault().getID();
        split = WindowInsetsControllerCompat$1.split();
        builder.putString(WindowInsetsControllerCompat$1.split(141, split * 4 % split != 0 ? AwaitKt$1.substring("", 71) : ""), value);

        split = WindowInsetsControllerCompat$1.split();
        key = WindowInsetsControllerCompat$1.split(4, split * 3 % split == 0 ? "" : WindowInsetsControllerCompat$1.split(46, ""));
        // Wall-clock epoch milliseconds. It is written straight into builder.json, and a
        // JSONException (org.json throws one for a null key) goes to putError instead of ending
        // collect.
        long timestamp = Calendar.getInstance().getTimeInMillis();
        try {
            builder.json.put(key, timestamp);
        } catch (JSONException e) {
            builder.putError(key, e);
        }

        // availableProcessors reports the processors the JVM can use right now, which may differ
        // from the physical core count.
        int processors = Runtime.getRuntime().availableProcessors();
        split = WindowInsetsControllerCompat$1.split();
        builder.putInt(WindowInsetsControllerCompat$1.split(189, split * 2 % split != 0 ? AwaitKt$1.substring("", 66) : ""), processors);

        split = WindowInsetsControllerCompat$1.split();
        key = WindowInsetsControllerCompat$1.split(169, split * 4 % split != 0 ? WindowInsetsControllerCompat$1.split(109, "") : "");
        // uptimeMillis stops during deep sleep, unlike the elapsedRealtime base used by markStart.
        timestamp = SystemClock.uptimeMillis();
        try {
            builder.json.put(key, timestamp);
        } catch (JSONException e) {
            builder.putError(key, e);
        }

        String processName = DeviceUtils.getProcessName();
        split = WindowInsetsControllerCompat$1.split();
        builder.putString(WindowInsetsControllerCompat$1.split(-58, split * 2 % split == 0 ? "" : WindowInsetsControllerCompat$1.split(116, "")), processName);

        // The tags are copied to an array here because the list is cleared at the end of collect.
        Object[] tagArray = tags.toArray();
        split = WindowInsetsControllerCompat$1.split();
        builder.putValue(WindowInsetsControllerCompat$1.split(3, split * 3 % split == 0 ? "" : AwaitKt$1.substring("", 29)), tagArray);

        split = WindowInsetsControllerCompat$1.split();
        builder.putBoolean(WindowInsetsControllerCompat$1.split(851, split * 4 % split == 0 ? "" : AwaitKt$1.substring("", 117)), debugFlag);

        split = WindowInsetsControllerCompat$1.split();
        builder.putBoolean(WindowInsetsControllerCompat$1.split(148, split * 2 % split != 0 ? WindowInsetsControllerCompat$1.split(40, "") : ""), collected);

        split = WindowInsetsControllerCompat$1.split();
        builder.putObject(WindowInsetsControllerCompat$1.split(-36, split * 3 % split == 0 ? "" : WindowInsetsControllerCompat$1.split(9, "")), memoryRatio);

        split = WindowInsetsControllerCompat$1.split();
        builder.putObject(WindowInsetsControllerCompat$1.split(3, split * 4 % split == 0 ? "" : AwaitKt$1.substring("", 110)), batteryLevel);

        // Mean of the recorded totals: sum 900 with 3 samples gives 300.0; 0 samples gives null.
        seed = Integer.parseInt("") != 0 ? 1 : 51;
        split = WindowInsetsControllerCompat$1.split();
        key = WindowInsetsControllerCompat$1.split(seed, split * 2 % split == 0 ? "" : AwaitKt$1.substring("", 10));
        RunTotals runTotals;
        if (Integer.parseInt("") != 0) {
            runTotals = null;
            key = null;
        } else {
            runTotals = totals;
        }
        long samples = runTotals.samples;
        Double average;
        if (samples > 0L) {
            long sum = runTotals.sum;
            double numerator;
            double denominator;
            if (Integer.parseInt("") != 0) {
                numerator = 1.0;
                denominator = 1.0;
            } else {
                numerator = sum;
                denominator = samples;
            }
            average = numerator / denominator;
        } else {
            average = null;
        }
        builder.putObject(key, average);

        // Long division truncates: totalTime 1050 over count 4 gives 262 ms. A count of 0 reports
        // null.
        IntervalStats stats = Integer.parseInt("") != 0 ? null : cpuStats;
        int count = stats.count;
        Long averageTime = count > 0 ? Long.valueOf(stats.totalTime / count) : null;
        split = WindowInsetsControllerCompat$1.split();
        builder.putObject(WindowInsetsControllerCompat$1.split(703, split * 2 % split != 0 ? WindowInsetsControllerCompat$1.split(53, "") : ""), averageTime);

        stats = Integer.parseInt("") != 0 ? null : memoryStats;
        count = stats.count;
        averageTime = count > 0 ? Long.valueOf(stats.totalTime / count) : null;
        split = WindowInsetsControllerCompat$1.split();
        builder.putObject(WindowInsetsControllerCompat$1.split(12, split * 5 % split != 0 ? AwaitKt$1.substring("", 8) : ""), averageTime);

        seed = Integer.parseInt("") != 0 ? 1 : 611;
        split = WindowInsetsControllerCompat$1.split();
        key = WindowInsetsControllerCompat$1.split(seed, split * 3 % split == 0 ? "" : WindowInsetsControllerCompat$1.split(48, ""));
        // Milliseconds become seconds as a Double, so a minTime of 1500 is reported as 1.5; a null
        // stays null.
        Long minTime = networkStats.minTime;
        builder.putObject(key, minTime != null ? Double.valueOf(minTime.longValue() / 1000.0) : null);

        seed = Integer.parseInt("") != 0 ? 1 : 2805;
        split = WindowInsetsControllerCompat$1.split();
        key = WindowInsetsControllerCompat$1.split(seed, split * 5 % split != 0 ? AwaitKt$1.substring("", 80) : "");
        Long maxTime = networkStats.maxTime;
        builder.putObject(key, maxTime != null ? Double.valueOf(maxTime.longValue() / 1000.0) : null);

        split = WindowInsetsControllerCompat$1.split();
        builder.putString(WindowInsetsControllerCompat$1.split(121, split * 4 % split == 0 ? "" : AwaitKt$1.substring("", 99)), ipAddress);
        split = WindowInsetsControllerCompat$1.split();
        builder.putObject(WindowInsetsControllerCompat$1.split(-53, split * 5 % split != 0 ? WindowInsetsControllerCompat$1.split(76, "") : ""), installTime);
        split = WindowInsetsControllerCompat$1.split();
        builder.putObject(WindowInsetsControllerCompat$1.split(3, split * 4 % split == 0 ? "" : AwaitKt$1.substring("", 110)), bootTime);
        split = WindowInsetsControllerCompat$1.split();
        builder.putObject(WindowInsetsControllerCompat$1.split(66, split * 3 % split == 0 ? "" : AwaitKt$1.substring("", 108)), lastSeenTime);
        split = WindowInsetsControllerCompat$1.split();
        builder.putObject(WindowInsetsControllerCompat$1.split(477, split * 4 % split != 0 ? AwaitKt$1.substring("", 63) : ""), firstSeenTime);
        split = WindowInsetsControllerCompat$1.split();
        builder.putObject(WindowInsetsControllerCompat$1.split(65, split * 3 % split != 0 ? AwaitKt$1.substring("", 110) : ""), updateTime);
        split = WindowInsetsControllerCompat$1.split();
        builder.putObject(WindowInsetsControllerCompat$1.split(61, split * 2 % split != 0 ? AwaitKt$1.substring("", 123) : ""), sessionTime);
        split = WindowInsetsControllerCompat$1.split();
        builder.putObject(WindowInsetsControllerCompat$1.split(46, split * 2 % split == 0 ? "" : WindowInsetsControllerCompat$1.split(79, "")), cpuFrequency);
        split = WindowInsetsControllerCompat$1.split();
        builder.putObject(WindowInsetsControllerCompat$1.split(1421, split * 3 % split == 0 ? "" : WindowInsetsControllerCompat$1.split(94, "")), lockCounter.firstTime);
        split = WindowInsetsControllerCompat$1.split();
        builder.putInt(WindowInsetsControllerCompat$1.split(52, split * 2 % split != 0 ? AwaitKt$1.substring("", 103) : ""), lockCounter.count);
        split = WindowInsetsControllerCompat$1.split();
        builder.putObject(WindowInsetsControllerCompat$1.split(405, split * 5 % split != 0 ? WindowInsetsControllerCompat$1.split(123, "") : ""), wakeCounter.firstTime);
        split = WindowInsetsControllerCompat$1.split();
        builder.putInt(WindowInsetsControllerCompat$1.split(2295, split * 4 % split == 0 ? "" : AwaitKt$1.substring("", 34)), wakeCounter.count);
        split = WindowInsetsControllerCompat$1.split();
        builder.putObject(WindowInsetsControllerCompat$1.split(33, split * 2 % split != 0 ? WindowInsetsControllerCompat$1.split(109, "") : ""), alarmCounter.firstTime);
        split = WindowInsetsControllerCompat$1.split();
        builder.putInt(WindowInsetsControllerCompat$1.split(43, split * 2 % split != 0 ? AwaitKt$1.substring("", 73) : ""), alarmCounter.count);
        split = WindowInsetsControllerCompat$1.split();
        builder.putObject(WindowInsetsControllerCompat$1.split(107, split * 4 % split == 0 ? "" : WindowInsetsControllerCompat$1.split(111, "")), sensorCounter.firstTime);
        split = WindowInsetsControllerCompat$1.split();
        builder.putInt(WindowInsetsControllerCompat$1.split(6, split * 2 % split != 0 ? AwaitKt$1.substring("", 90) : ""), sensorCounter.count);
        split = WindowInsetsControllerCompat$1.split();
        builder.putObject(WindowInsetsControllerCompat$1.split(175, split * 5 % split != 0 ? WindowInsetsControllerCompat$1.split(118, "") : ""), touchCounter.firstTime);
        split = WindowInsetsControllerCompat$1.split();
        builder.putInt(WindowInsetsControllerCompat$1.split(-61, split * 5 % split == 0 ? "" : WindowInsetsControllerCompat$1.split(111, "")), touchCounter.count);
        // With screenWidth 1080 and screenHeight 2400 the array is [2400, 1080].
        if (screenWidth != null && screenHeight != null) {
            int[] screen = new int[]{screenHeight, screenWidth};
            split = WindowInsetsControllerCompat$1.split();
            builder.putValue(WindowInsetsControllerCompat$1.split(44, split * 2 % split == 0 ? "" : WindowInsetsControllerCompat$1.split(108, "")), screen);
        }
        // MemInfoReader writes its own entries into the same builder.
        MemInfoReader memReader = new MemInfoReader();
        memReader.loadAndReport(builder);

        // Collects values from the external command's output, one line at a time.
        MetadataParser metaParser = new MetadataParser();

        try {
            if (Integer.parseInt("") != 0) {
                split = 1;
                seed = 1;
            } else {
                split = WindowInsetsControllerCompat$1.split();
                seed = 1881;
            }
            String command = WindowInsetsControllerCompat$1.split(seed, split * 3 % split != 0 ? AwaitKt$1.substring("", 71) : "");
            // Runtime.exec(String) splits the command on whitespace. An IOException from starting
            // the process or from reading its output is logged, and collection goes on with
            // whatever the parser has seen so far.
            Process process = Runtime.getRuntime().exec(command);

            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));

            String line;
            while ((line = reader.readLine()) != null) {
                metaParser.parseLine(line);
            }

        } catch (IOException e) {
            seed = Integer.parseInt("") != 0 ? 1 : 38;
            split = WindowInsetsControllerCompat$1.split();
            DebugLog.logError(WindowInsetsControllerCompat$1.split(seed, split * 4 % split == 0 ? "" : WindowInsetsControllerCompat$1.split(71, "")), e);
        } catch (SecurityException e) {
            if (Integer.parseInt("") != 0) {
                split = 1;
                seed = 1;
            } else {
                split = WindowInsetsControllerCompat$1.split();
                seed = 104;
            }
            DebugLog.logError(WindowInsetsControllerCompat$1.split(seed, split * 3 % split != 0 ? AwaitKt$1.substring("", 45) : ""), e);
        }

        DeviceInfoCollector collector = Integer.parseInt("") != 0 ? null : this;

        // applyTags runs even when the command failed or printed nothing, so title, artist and
        // album may still hold their defaults.
        metaParser.applyTags(metaParser.tagValues);
        metaParser.applyTags(metaParser.extraValues);

        split = WindowInsetsControllerCompat$1.split();
        builder.putString(WindowInsetsControllerCompat$1.split(8, split * 3 % split == 0 ? "" : AwaitKt$1.substring("", 125)), metaParser.title);
        split = WindowInsetsControllerCompat$1.split();
        builder.putString(WindowInsetsControllerCompat$1.split(21, split * 5 % split != 0 ? AwaitKt$1.substring("", 99) : ""), metaParser.artist);
        split = WindowInsetsControllerCompat$1.split();
        builder.putString(WindowInsetsControllerCompat$1.split(58, split * 3 % split != 0 ? AwaitKt$1.substring("", 5) : ""), metaParser.album);

        // 重置状态

        RunTotals resetTotals = Integer.parseInt("") != 0 ? null : collector.totals;
        // Reset phase: the totals, all three IntervalStats, all five counters, the timestamps,
        // cpuFrequency and tags are cleared. Screen size, ipAddress, batteryLevel, debugFlag,
        // collected and startTime are left as they are.
        resetTotals.sum = 0L;
        resetTotals.samples = 0L;

        IntervalStats resetStats = Integer.parseInt("") != 0 ? null : collector.networkStats;
        // Setting startTime to 0 also makes IntervalStats.record do nothing until the start time
        // is set again.
        resetStats.startTime = 0L;
        resetStats.totalTime = 0L;
        resetStats.maxTime = null;
        resetStats.minTime = null;
        resetStats.count = 0;

        resetStats = Integer.parseInt("") != 0 ? null : collector.memoryStats;
        resetStats.startTime = 0L;
        resetStats.totalTime = 0L;
        resetStats.maxTime = null;
        resetStats.minTime = null;
        resetStats.count = 0;

        resetStats = Integer.parseInt("") != 0 ? null : collector.cpuStats;
        resetStats.startTime = 0L;
        resetStats.totalTime = 0L;
        resetStats.maxTime = null;
        resetStats.minTime = null;
        resetStats.count = 0;

        TimedCounter resetCounter = Integer.parseInt("") != 0 ? null : collector.lockCounter;
        resetCounter.firstTime = null;
        resetCounter.count = 0;

        resetCounter = Integer.parseInt("") != 0 ? null : collector.wakeCounter;
        resetCounter.firstTime = null;
        resetCounter.count = 0;

        resetCounter = Integer.parseInt("") != 0 ? null : collector.alarmCounter;
        resetCounter.firstTime = null;
        resetCounter.count = 0;

        resetCounter = Integer.parseInt("") != 0 ? null : collector.sensorCounter;
        resetCounter.firstTime = null;
        resetCounter.count = 0;

        resetCounter = Integer.parseInt("") != 0 ? null : collector.touchCounter;
        resetCounter.firstTime = null;
        resetCounter.count = 0;

        if (Integer.parseInt("") == 0) {
            collector.memoryRatio = null;
        }
        collector.installTime = null;
        collector.bootTime = null;
        if (Integer.parseInt("") == 0) {
            collector.lastSeenTime = null;
        }
        collector.firstSeenTime = null;
        collector.updateTime = null;
        if (Integer.parseInt("") == 0) {
            collector.sessionTime = null;
        }
        // The tag list is cleared last, after tagArray has already been written.
        cpuFrequency = null;

        tags.clear();
    }

    /**
     * contains scans the whole list, so each add costs time in proportion to the tag count; a
     * repeated tag is ignored.
     */
    public final void addTag(String tag) {
        if (!tags.contains(tag))
            tags.add(tag);
    }

    /**
     * 累计值与样本数
     */
    public static final class RunTotals {
        /**
         * Filled by other code; collect reports sum / samples and then sets both to 0.
         */
        public long sum;
        public long samples;
    }

    /**
     * 采样统计
     * <p>
     * 用于记录耗时的总和、最大和最小耗时，以及记录次数
     */
    public static final class IntervalStats {
        /**
         * Zero means "not started": record leaves every statistic unchanged until other code sets
         * it to an elapsedRealtime value.
         */
        public long startTime = 0L;
        public long totalTime = 0L;
        public Long maxTime = null;
        public Long minTime = null;
        public int count = 0;

        /**
         * Adds one sample measured from startTime to now. For example, startTime 1000 and now 1600
         * give time 600: totalTime grows by 600, count by 1, and max and min take 600 if it is a
         * new extreme. startTime is not cleared, so later calls keep measuring from the same
         * start.
         */
        public final void record() {
            if (startTime != 0L) {
                long time = Integer.parseInt("") != 0 ? 0L : SystemClock.elapsedRealtime();
                time -= startTime;

                long total = 0L;
                if (Integer.parseInt("") != 0) {
                    time = 0L;
                } else {
                    total = totalTime;
                }
                totalTime = total + time;

                int previousCount = count;
                if (Integer.parseInt("") == 0)
                    count = previousCount + 1;

                if (maxTime == null || time > maxTime)
                    maxTime = time;

                if (minTime == null || time < minTime)
                    minTime = time;
            }
        }
    }

    /**
     * 计时器计数器
     * <p>
     * 用于记录首次出现的时间，出现的次数
     */
    public final class TimedCounter {
        /**
         * An inner (non-static) class, so getElapsedMillis reads the owning collector's startTime.
         */
        public Long firstTime;
        public int count = 0;

        /**
         * Only the first call stores a time. For example, startTime 2000 and a first call at 2450
         * store 450; later calls only raise count.
         */
        public final void increment() {
            if (firstTime == null)
                firstTime = getElapsedMillis();
            count++;
        }
    }
}
