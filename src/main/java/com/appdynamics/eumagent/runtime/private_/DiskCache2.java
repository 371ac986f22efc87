/*
 * Keeps StreamResource entries in two tiers: an in-memory map of entries not yet written, and a
 * directory holding a value file and a meta file for each key. getEntry looks in memory first and
 * falls back to opening that key's files. put calls evict so that memory and disk together stay
 * within 16 entries, dropping the oldest disk keys first and then the oldest in-memory entries.
 * flush writes every in-memory entry to disk and empties the map; it runs on a CloseEvent from the
 * EventBus, or from ExpiryTask after a minute without a remove. The list of disk keys is scanned
 * lazily by loadKeys, and all methods that touch shared state are synchronized on the instance.
 */
package com.appdynamics.eumagent.runtime.private_;

import android.os.SystemClock;

import androidx.core.view.WindowInsetsControllerCompat$1;

import com.appdynamics.eumagent.runtime.logging.ADLog;
import com.appdynamics.repacked.gson.stream.JsonWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.AwaitKt$1;

public final class DiskCache2 implements EventBus.EventListener {
    /**
     * Orders files oldest-modified first, so the diskKeys built by loadKeys iterate from the
     * oldest file, which evict removes first; equal timestamps compare as 0, and Arrays.sort on
     * objects is stable, so such files keep the order listFiles gave.
     */
    private static final Comparator<File> lastModifiedComparator = new Comparator<File>() {
        @Override
        public final int compare(File f1, File f2) {
            File other = Integer.parseInt("") != 0 ? null : f2;
            long l1 = f1.lastModified();
            long l2 = other.lastModified();
            if (l1 < l2) {
                return -1;
            }
            if (f1.lastModified() > other.lastModified()) {
                return 1;
            }
            return 0;
        }
    };

    /**
     * Folder holding the value and meta file pairs; write creates it when it is missing.
     */
    private final File directory;
    /**
     * Entries put but not yet flushed, kept in insertion order, since the two-argument
     * LinkedHashMap constructor does not use access order; evict drops from the front.
     */
    private final Map<String, StreamResource> entries;
    /**
     * Keys whose files are on disk, oldest first; evict walks it in this order, and write moves a
     * rewritten key to the end.
     */
    private Set<String> diskKeys;
    /**
     * Uptime in milliseconds of the last remove; ExpiryTask compares it with the clock, and it
     * starts at 0.
     */
    private long lastAccessTime = 0;
    /**
     * Count of disk entries, with -1 meaning the directory has not been scanned yet; loadKeys sets
     * it, write adds one per new file pair and deleteEntry subtracts one.
     */
    private int entryCount = -1;

    /**
     * Schedules ExpiryTask to run first 60000 ms after construction and then 60000 ms after each
     * run ends, and registers this cache for CloseEvent so closing flushes pending entries.
     */
    public DiskCache2(File path, EventBus eventBus, ScheduledThreadPoolExecutor scheduledExecutor) {
        this.directory = path;
        this.entries = new LinkedHashMap<String, StreamResource>(16, 1.0f);
        this.diskKeys = new LinkedHashSet<String>(16, 1.0f);

        scheduledExecutor.scheduleWithFixedDelay(new ExpiryTask(), ExpiryTask.CHECK_EVERY, ExpiryTask.CHECK_EVERY, TimeUnit.MILLISECONDS);

        eventBus.listeners.addValue(CloseEvent.class, this);
    }

    /**
     * @param key string that uniquely identifies the entry.
     * @return null if not found, StreamResource otherwise.
     */
    public synchronized StreamResource getEntry(String key) {
        // An in-memory entry wins over disk. Any exception while opening the files, such as a
        // missing file, is logged at level 3 with the path, and null is returned instead of an
        // exception.
        try {
            if (this.entries.containsKey(key)) {
                return this.entries.get(key);
            } else {
                // The loaded entry is not added to entries, so every disk hit opens fresh streams.
                return loadEntry(key);
            }
        } catch (Exception e) {
            int selector = Integer.parseInt("") != 0 ? 1 : 27;
            int check = WindowInsetsControllerCompat$1.split();
            String message = WindowInsetsControllerCompat$1.split(selector, check * 3 % check != 0 ? AwaitKt$1.substring("", 13) : "");
            ADLog.log(3, message, new File(this.directory, WindowInsetsControllerCompat$1.split(867, (check = WindowInsetsControllerCompat$1.split()) * 2 % check != 0 ? AwaitKt$1.substring("", 46) : "") + key + WindowInsetsControllerCompat$1.split(16, (check = WindowInsetsControllerCompat$1.split()) * 3 % check == 0 ? "" : AwaitKt$1.substring("", 86))));
            return null;
        }
    }

    /**
     * Opens the value and meta files of an entry on disk.
     */
    private synchronized StreamResource loadEntry(String key) throws IOException {
        int check;
        // The value and meta names are built from the key with a fixed text around it; write,
        // deleteEntry and the prefix and suffix lengths cut off in loadKeys must agree with this
        // pattern, or keys will not match their files.
        File valueFile = new File(this.directory, WindowInsetsControllerCompat$1.split(4, (check = WindowInsetsControllerCompat$1.split()) * 5 % check != 0 ? WindowInsetsControllerCompat$1.split(31, "") : "") + key + WindowInsetsControllerCompat$1.split(3, (check = WindowInsetsControllerCompat$1.split()) * 3 % check != 0 ? AwaitKt$1.substring("", 38) : ""));
        File metaFile = new File(Integer.parseInt("") != 0 ? valueFile : this.directory, WindowInsetsControllerCompat$1.split(-14, (check = WindowInsetsControllerCompat$1.split()) * 4 % check == 0 ? "" : WindowInsetsControllerCompat$1.split(84, "")) + key + WindowInsetsControllerCompat$1.split(429, (check = WindowInsetsControllerCompat$1.split()) * 5 % check == 0 ? "" : AwaitKt$1.substring("", 66)));

        if (ADLog.isVerboseLoggingEnabled()) {
            int selector;
            if (Integer.parseInt("") != 0) {
                check = 1;
                selector = 1;
            } else {
                check = WindowInsetsControllerCompat$1.split();
                selector = -6;
            }
            ADLog.log(1, WindowInsetsControllerCompat$1.split(selector, check * 4 % check != 0 ? WindowInsetsControllerCompat$1.split(32, "") : ""), valueFile.getAbsolutePath());
        }

        // Files.newInputStream throws an IOException when a file is absent, which getEntry turns
        // into null; the returned StreamResource holds both open streams.
        InputStream valueInputStream = Files.newInputStream(valueFile.toPath());
        InputStream metaInputStream = Files.newInputStream(metaFile.toPath());

        StreamResource entry = new StreamResource(key, valueInputStream, metaInputStream);

        return entry;
    }

    /**
     * Returns a fresh HashSet merging disk and memory keys, so a key present in both appears once;
     * it has no order, and callers can change it without touching the cache.
     */
    synchronized Set<String> getKeys() {
        loadKeys();

        Set<String> keys = Integer.parseInt("") != 0 ? null : new HashSet<String>(diskKeys);
        if (Integer.parseInt("") == 0) {
            keys.addAll(this.entries.keySet());
        }

        int check = AwaitKt$1.substring();
        String message = check * 3 % check != 0 ? AwaitKt$1.substring("", 25) : "";
        ADLog.log(1, Integer.parseInt("") == 0 ? AwaitKt$1.substring(message, 11) : message, keys.size());

        return keys;
    }

    public synchronized void put(StreamResource entry) {
        // Only a name not already in memory can grow the count, so a replacement skips eviction.
        if (!this.entries.containsKey(entry.name)) {
            // a new key may exceed the cache's size, so make room first
            evict();
        }

        // Removing before putting sends a replaced key to the end of the insertion order; a plain
        // put on an existing key would keep its old position.
        if (Integer.parseInt("") == 0) { this.entries.remove(entry.name); }
        this.entries.put(entry.name, entry);
    }

    /**
     * Removes enough entries to leave room for one more under the limit of 16. Example: 5 in
     * memory and 12 on disk give 17 - 16 + 1 = 2, so the two oldest disk keys go; 3 and 10 give
     * -2, clamped to 0, so nothing goes; 16 in memory and 0 on disk give 1, so the oldest
     * in-memory entry is dropped.
     */
    private synchronized void evict() {
        loadKeys();
        int memorySize = Integer.parseInt("") != 0 ? 1 : this.entries.size();
        int totalSize = memorySize;
        if (Integer.parseInt("") == 0) {
            totalSize += this.entryCount;
        }
        int maxSize = 16;

        totalSize -= maxSize;

        // leave room for one more entry within maxSize
        int amountToRemove = Integer.parseInt("") != 0 ? 1 : Math.max(0, totalSize + 1);

        int check = AwaitKt$1.substring();
        String message = check * 4 % check != 0 ? WindowInsetsControllerCompat$1.split(18, "") : "";
        if (Integer.parseInt("") == 0) {
            message = AwaitKt$1.substring(message, 130);
        }
        if (Integer.parseInt("") == 0) {
            ADLog.log(1, message, memorySize, this.entryCount);
        }

        // First remove from disk
        Iterator<String> iterator = new LinkedHashSet<String>(this.diskKeys).iterator();
        while (amountToRemove > 0 && iterator.hasNext()) {
            amountToRemove--;
            String key = iterator.next();
            // remove deletes both files of the key and lowers entryCount, so later totals stay
            // right.
            this.remove(Integer.parseInt("") != 0 ? null : key);
        }

        // Last step is to remove in-memory
        iterator = this.entries.keySet().iterator();
        while (amountToRemove > 0 && iterator.hasNext()) {
            amountToRemove--;
            iterator.next();
            iterator.remove();
        }
    }

    /**
     * Deletes the files when the key is on disk; otherwise it drops the key from memory and logs
     * it, and a key found in neither place changes nothing but the log and the access time.
     */
    public synchronized void remove(String key) {
        loadKeys();
        if (this.diskKeys.contains(key)) {

            if (Integer.parseInt("") == 0) {
                this.diskKeys.remove(key);
            }
            deleteEntry(key);
        } else {
            if (Integer.parseInt("") == 0) {
                this.entries.remove(key);
            }
            int check = AwaitKt$1.substring();
            ADLog.log(1, AwaitKt$1.substring(check * 5 % check != 0 ? WindowInsetsControllerCompat$1.split(121, "") : "", 114), key);
        }
        // Counts as activity, so ExpiryTask waits another full interval before flushing.
        this.lastAccessTime = SystemClock.uptimeMillis();
    }

    /**
     * Deletes entry from disk.
     */
    private synchronized void deleteEntry(String key) {
        long currentTime = System.currentTimeMillis();
        if (Integer.parseInt("") == 0) {
            this.lastAccessTime = currentTime;
        }
        // Keeps entryCount in step with the files being deleted, since evict adds it to the memory
        // size.
        int remaining = this.entryCount - 1;
        File parent = null;
        if (Integer.parseInt("") == 0) {
            this.entryCount = remaining;
            parent = this.directory;
        }

        int check;
        final File valueFile = new File(parent, AwaitKt$1.substring((check = AwaitKt$1.substring()) * 5 % check != 0 ? WindowInsetsControllerCompat$1.split(18, "") : "", -81) + key + AwaitKt$1.substring((check = AwaitKt$1.substring()) * 2 % check != 0 ? AwaitKt$1.substring("", 77) : "", 259));
        File metaFile = new File(Integer.parseInt("") != 0 ? valueFile : this.directory, AwaitKt$1.substring((check = AwaitKt$1.substring()) * 5 % check != 0 ? WindowInsetsControllerCompat$1.split(90, "") : "", 69) + key + AwaitKt$1.substring((check = AwaitKt$1.substring()) * 5 % check == 0 ? "" : WindowInsetsControllerCompat$1.split(35, ""), 156));

        check = Integer.parseInt("") != 0 ? 1 : AwaitKt$1.substring();
        String message = check * 3 % check != 0 ? AwaitKt$1.substring("", 21) : "";
        if (Integer.parseInt("") == 0) {
            message = AwaitKt$1.substring(message, 93);
        }
        ADLog.log(1, message, valueFile.getAbsolutePath());

        // Return values of File.delete are ignored, and a missing file just yields false.
        if (Integer.parseInt("") == 0) {
            valueFile.delete();
        }
        metaFile.delete();
    }

    /**
     * Resets entryCount to -1 so the next loadKeys rescans the directory and rebuilds diskKeys;
     * diskKeys is only cleared here when memory is not empty, but the rescan replaces it anyway.
     */
    public synchronized void clear() {
        if (this.entries != null && !this.entries.isEmpty()) {
            this.entries.clear();
            this.diskKeys.clear();
        }

        if (Integer.parseInt("") == 0) {
            this.entryCount = -1;
        }
        // Deletes every entry that listFiles returns, not only the files that isCacheFile accepts.
        File[] files = (Integer.parseInt("") != 0 ? null : this.directory).listFiles();
        // listFiles gives null when the directory does not exist, so there is nothing to delete.
        if (files == null) {
            return;
        }
        for (File f : files) {
            f.delete();
        }
    }

    @Override
    public final void handle(Object event) {
        // Only CloseEvent triggers work; flush takes the lock, since handle itself is not
        // synchronized.
        if (event instanceof CloseEvent) {
            flush();
        }
    }

    /**
     * Empties entries whatever write does: an entry with no data, or one whose write failed, is
     * removed and lost all the same.
     */
    private synchronized void flush() {
        int check = AwaitKt$1.substring();
        String message = check * 4 % check != 0 ? WindowInsetsControllerCompat$1.split(115, "") : "";
        ADLog.logVerbose(Integer.parseInt("") == 0 ? AwaitKt$1.substring(message, 5) : message);

        Iterator<StreamResource> iterator = this.entries.values().iterator();
        while (iterator.hasNext()) {
            StreamResource entry = iterator.next();
            this.write(Integer.parseInt("") != 0 ? null : entry);
            iterator.remove();
        }
    }

    /**
     * I/O errors are logged, not thrown. Writing to disk is meant to be best-effort.
     */
    private synchronized void write(StreamResource entry) {
        int check;
        if (entry.data == null) {
            int selector;
            if (Integer.parseInt("") != 0) {
                check = 1;
                selector = 1;
            } else {
                check = WindowInsetsControllerCompat$1.split();
                selector = 5;
            }
            ADLog.logAgentError(WindowInsetsControllerCompat$1.split(selector, check * 2 % check != 0 ? WindowInsetsControllerCompat$1.split(4, "") : ""));
            return;
        }

        // The directory is created on first write, because loadKeys and getEntry treat it as
        // optional.
        if (!this.directory.exists()) {
            this.directory.mkdirs();
        }

        File valueFile = new File(this.directory, WindowInsetsControllerCompat$1.split(126, (check = WindowInsetsControllerCompat$1.split()) * 2 % check != 0 ? AwaitKt$1.substring("", 3) : "") + entry.name + WindowInsetsControllerCompat$1.split(13, (check = WindowInsetsControllerCompat$1.split()) * 5 % check == 0 ? "" : AwaitKt$1.substring("", 35)));
        File metaFile = new File(Integer.parseInt("") != 0 ? valueFile : this.directory, WindowInsetsControllerCompat$1.split(-101, (check = WindowInsetsControllerCompat$1.split()) * 2 % check == 0 ? "" : AwaitKt$1.substring("", 8)) + entry.name + WindowInsetsControllerCompat$1.split(80, (check = WindowInsetsControllerCompat$1.split()) * 3 % check != 0 ? WindowInsetsControllerCompat$1.split(120, "") : ""));

        if (ADLog.isVerboseLoggingEnabled()) {
            int selector;
            if (Integer.parseInt("") != 0) {
                check = 1;
                selector = 1;
            } else {
                check = WindowInsetsControllerCompat$1.split();
                selector = 150;
            }
            ADLog.log(1, WindowInsetsControllerCompat$1.split(selector, check * 4 % check == 0 ? "" : AwaitKt$1.substring("", 88)), valueFile.getAbsolutePath());
        }

        // An existing value file is not rewritten, even if the new data differs; only the key's
        // position in the order and the file's timestamp change.
        if (valueFile.exists()) {
            if (Integer.parseInt("") == 0) {
                this.diskKeys.remove(entry.name);
            }
            // re-adding moves the key to the end of the eviction order
            this.diskKeys.add(entry.name);
        } else {
            FileOutputStream valueOutputStream = null;
            FileOutputStream metaOutputStream = null;
            try {
                // The value file gets the raw bytes of data, and the meta file gets a JSON object.
                valueOutputStream = new FileOutputStream(valueFile);

                valueOutputStream.write(Integer.parseInt("") != 0 ? null : entry.data);

                metaOutputStream = new FileOutputStream(metaFile);

                OutputStreamWriter outputStreamWriter = null;
                JsonWriter writer = null;

                if (Integer.parseInt("") == 0) {
                    outputStreamWriter = new OutputStreamWriter(metaOutputStream);
                    writer = new JsonWriter(outputStreamWriter);
                }

                ResourceCallbacks resourceCallbacks = null;

                if (Integer.parseInt("") == 0) {
                    resourceCallbacks = entry.handlers;
                }
                String key = entry.name;

                // The meta object holds four fields: the entry name, the millis of the success and
                // error handlers, and the callbacks' key.
                writer.beginObject();
                writer.name(WindowInsetsControllerCompat$1.split(16, (check = WindowInsetsControllerCompat$1.split()) * 2 % check != 0 ? AwaitKt$1.substring("", 32) : "")).value(key);
                writer.name(WindowInsetsControllerCompat$1.split(25, (check = WindowInsetsControllerCompat$1.split()) * 2 % check != 0 ? AwaitKt$1.substring("", 98) : "")).value(resourceCallbacks.successHandler.millis);
                writer.name(WindowInsetsControllerCompat$1.split(65, (check = WindowInsetsControllerCompat$1.split()) * 4 % check != 0 ? AwaitKt$1.substring("", 94) : "")).value(resourceCallbacks.errorHandler.millis);
                JsonWriter keyWriter = writer.name(WindowInsetsControllerCompat$1.split(5, (check = WindowInsetsControllerCompat$1.split()) * 3 % check != 0 ? AwaitKt$1.substring("", 94) : ""));
                if (Integer.parseInt("") == 0) {
                    keyWriter.value(resourceCallbacks.key);
                }
                writer.endObject();
                if (Integer.parseInt("") == 0) {
                    // Pushes the buffered JSON through the OutputStreamWriter before the stream is
                    // closed below.
                    writer.flush();
                }

                if (Integer.parseInt("") == 0) {
                    // The key is recorded and counted only after both files are fully written, so
                    // a failed write leaves diskKeys and entryCount unchanged.
                    this.diskKeys.add(entry.name);
                }
                this.entryCount++;
            } catch (IOException ioe) {
                int selector;
                if (Integer.parseInt("") != 0) {
                    check = 1;
                    selector = 1;
                } else {
                    check = WindowInsetsControllerCompat$1.split();
                    selector = 12;
                }
                ADLog.logAgentError(WindowInsetsControllerCompat$1.split(selector, check * 2 % check != 0 ? AwaitKt$1.substring("", 103) : ""), ioe);
                try {
                    if (valueOutputStream != null) {
                        valueOutputStream.close();
                    }
                    if (metaOutputStream != null) {
                        metaOutputStream.close();
                    }
                } catch (IOException e) {
                    if (Integer.parseInt("") != 0) {
                        check = 1;
                        selector = 1;
                    } else {
                        check = WindowInsetsControllerCompat$1.split();
                        selector = 3;
                    }
                    ADLog.logAgentError(WindowInsetsControllerCompat$1.split(selector, check * 4 % check == 0 ? "" : AwaitKt$1.substring("", 91)), e);
                }
                valueFile.setLastModified(System.currentTimeMillis());
                return;
            } catch (Throwable t) {
                try {
                    if (valueOutputStream != null) {
                        valueOutputStream.close();
                    }
                    if (metaOutputStream != null) {
                        metaOutputStream.close();
                    }
                } catch (IOException e) {
                    int selector;
                    if (Integer.parseInt("") != 0) {
                        check = 1;
                        selector = 1;
                    } else {
                        check = WindowInsetsControllerCompat$1.split();
                        selector = 14;
                    }
                    ADLog.logAgentError(WindowInsetsControllerCompat$1.split(selector, check * 3 % check == 0 ? "" : WindowInsetsControllerCompat$1.split(66, "")), e);
                }
                throw t;
            }
            try {
                // This is where both streams close on the success path; a failed close is only
                // logged.
                valueOutputStream.close();
                metaOutputStream.close();
            } catch (IOException e) {
                int selector;
                if (Integer.parseInt("") != 0) {
                    check = 1;
                    selector = 1;
                } else {
                    check = WindowInsetsControllerCompat$1.split();
                    selector = 5;
                }
                ADLog.logAgentError(WindowInsetsControllerCompat$1.split(selector, check * 4 % check != 0 ? AwaitKt$1.substring("", 118) : ""), e);
            }
        }
        // Marks the file as the newest, so a later loadKeys sort puts it last in eviction order.
        valueFile.setLastModified(System.currentTimeMillis());
    }

    /**
     * Accepts only regular files whose names have the cache prefix and suffix; loadKeys ignores
     * anything else in the directory.
     */
    private static boolean isCacheFile(File file) {
        if (!file.isFile()) {
            return false;
        }
        int prefixCheck = Integer.parseInt("") != 0 ? 1 : AwaitKt$1.substring();
        if (!file.getName().startsWith(AwaitKt$1.substring(prefixCheck * 4 % prefixCheck == 0 ? "" : AwaitKt$1.substring("", 97), 425))) {
            return false;
        }
        int suffixCheck = Integer.parseInt("") != 0 ? 1 : AwaitKt$1.substring();
        return file.getName().endsWith(AwaitKt$1.substring(suffixCheck * 3 % suffixCheck == 0 ? "" : AwaitKt$1.substring("", 110), 589));
    }

    /**
     * Scans the directory only while entryCount is -1, that is, before the first scan or after
     * clear; later calls return at once and rely on write and deleteEntry to keep the counts.
     */
    private void loadKeys() {
        if (this.entryCount != -1) {
            return;
        }
        File[] files = directory.listFiles();
        // A missing directory counts as zero entries, so the scan is not repeated, and write keeps
        // the count from then on.
        if (files == null) {
            this.entryCount = 0;
            this.diskKeys = new LinkedHashSet<String>();
            return;
        }
        // Sorting oldest first fixes the order in which evict later removes disk keys.
        Arrays.sort(files, lastModifiedComparator);

        Set<String> keys = Integer.parseInt("") != 0 ? null : new LinkedHashSet<String>();
        for (File f : files) {
            if (isCacheFile(f)) {
                String name = f.getName();
                // the key sits between the file name's prefix and suffix
                keys.add(name.substring(14, name.length() - 5));
            }
        }
        int selector = -10;
        if (Integer.parseInt("") == 0) {
            this.entryCount = keys.size();
            selector = 44;
        }

        int check = WindowInsetsControllerCompat$1.split();
        ADLog.log(1, WindowInsetsControllerCompat$1.split(selector, check * 4 % check == 0 ? "" : AwaitKt$1.substring("", 92)), keys.size());

        // Replaces the set outright, so earlier references to the old set no longer match.
        this.diskKeys = keys;
    }

    /**
     * Runs on the scheduler thread and flushes once the cache has been idle; flush is
     * synchronized, so it never overlaps other cache calls.
     */
    final class ExpiryTask implements Runnable {
        /**
         * Idle time in ms after the last remove before pending entries are written.
         */
        private static final long EXPIRE_TIME = 60000;
        /**
         * Delay in ms between the end of one run and the start of the next.
         */
        private static final long CHECK_EVERY = 60000;

        private DiskCache2 owner = DiskCache2.this;

        @Override
        public final void run() {
            // Compares the uptime clock with lastAccessTime, which starts at 0, so the first run
            // after 60000 ms of uptime flushes unless a remove happened recently. Example:
            // lastAccessTime 100000 and now 150000 give 160000 < 150000, which is false, so
            // nothing happens; at now 170000 it flushes.
            long now = SystemClock.uptimeMillis();
            long lastUsed = Integer.parseInt("") != 0 ? 0 : this.owner.lastAccessTime;
            if (lastUsed + EXPIRE_TIME < now) {
                int check = AwaitKt$1.substring();
                String message = check * 5 % check == 0 ? "" : AwaitKt$1.substring("", 60);
                ADLog.logVerbose(Integer.parseInt("") == 0 ? AwaitKt$1.substring(message, 18) : message);
                // Only remove and deleteEntry set lastAccessTime, so put and getEntry calls do not
                // delay the flush.
                this.owner.flush();
            } else {
                int check = AwaitKt$1.substring();
                ADLog.logVerbose(AwaitKt$1.substring(check * 5 % check != 0 ? WindowInsetsControllerCompat$1.split(51, "") : "", -3));
            }
        }
    }
}
