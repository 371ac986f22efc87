/*
 * Buffers cache entries in an insertion-ordered map and moves them into one file per key inside a
 * directory, so a key can be served from memory or from disk. store adds entries and, when the
 * in-memory and on-disk counts together exceed 256, deletes the oldest files before the oldest
 * in-memory entries; getEntry, getKeys and removeEntry consult both places. flushAll writes the
 * map out and empties it. It is called by a task that runs every minute but acts only after a
 * minute without removals or file deletions, and also when a CloseEvent arrives from the event
 * bus. entryCount caches the number of files on disk, with -1 meaning not yet counted, and the
 * DiskCache methods that read or change the map, files or counter are synchronized on the
 * instance.
 */
package com.appdynamics.eumagent.runtime.private_;

import android.os.SystemClock;

import androidx.core.view.WindowInsetsControllerCompat$1;

import com.appdynamics.eumagent.runtime.logging.ADLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.AwaitKt$1;

/**
 * Keeps cache entries in memory and writes them to files in a directory,
 * either periodically when idle or when a close event arrives.
 */
public final class DiskCache implements EventBus.EventListener {
    // Oldest file first.
    private static final Comparator<File> LAST_MODIFIED_ORDER = new Comparator<File>() {
        @Override
        public final int compare(File file, File file2) {
            // Orders by File.lastModified ascending, so Arrays.sort in listFileKeys puts the
            // oldest file first; files with equal times compare as 0 and keep their relative
            // order, since sorting objects with Arrays.sort is stable.
            int step;
            if (Integer.parseInt("") != 0) {
                step = 8;
                file2 = null;
            } else {
                step = 2;
            }
            long lastModified;
            if (step != 0) {
                lastModified = file.lastModified();
            } else {
                file = null;
                lastModified = 0L;
            }
            // Example: times 100 and 200 return -1 and times 200 and 100 return 1.
            if (lastModified < file2.lastModified()) {
                return -1;
            }
            if (file.lastModified() > file2.lastModified()) {
                return 1;
            }
            return 0;
        }
    };
    /**
     * Directory holding one file per flushed key; writeEntry creates it when it is missing.
     */
    private final File _directory;
    /**
     * Entries not yet written to disk; LinkedHashMap insertion order makes the first values the
     * oldest, which the eviction in store relies on.
     */
    private LinkedHashMap<String, CacheEntry> _entries;
    /**
     * SystemClock.uptimeMillis of the last in-memory removal or file deletion. It starts at 0, so
     * until one happens the idle test only needs uptime above 60000 ms.
     */
    private long lastAccessTime = 0L;
    /**
     * Number of matching files on disk, or -1 when not yet counted; listFileKeys and clearAll set
     * it, writeEntry raises it for a new file and deleteFile lowers it.
     */
    private int entryCount = -1;

    /**
     * Periodic job run by the executor passed to the constructor; each run decides whether the
     * cache has been idle long enough to flush.
     */
    final class FlushTask implements Runnable {
        /**
         * Outer instance whose lastAccessTime is read and whose flushAll is called.
         */
        private DiskCache owner = DiskCache.this;

        private FlushTask() {
        }

        @Override
        public final void run() {
            // Uptime is used, as for lastAccessTime, so changes to the wall clock do not affect
            // the idle test.
            long uptimeMillis = SystemClock.uptimeMillis();
            // Flush only when the cache has been idle for a minute.
            if ((Integer.parseInt("") != 0 ? 0L : this.owner.lastAccessTime) + 60000L < uptimeMillis) {
                int seed = AwaitKt$1.substring();
                String message;
                if (seed * 2 % seed == 0) {
                    message = "";
                } else {
                    message = WindowInsetsControllerCompat$1.split(121, "");
                }
                ADLog.logVerbose(Integer.parseInt("") == 0 ? AwaitKt$1.substring(message, 4) : message);
                // Example: last access at 100000 ms and now 170000 ms gives 160000 < 170000, so
                // the map is flushed; at 150000 ms it is not.
                this.owner.flushAll();
                return;
            }
            // Not idle long enough: only a verbose line is logged and the entries stay in memory
            // until a later run or a CloseEvent.
            int seed = AwaitKt$1.substring();
            ADLog.logVerbose(AwaitKt$1.substring(seed * 5 % seed != 0
                    ? WindowInsetsControllerCompat$1.split(42, "")
                    : "", 61));
        }
    }

    /**
     * The executor first runs FlushTask after 60000 ms and then every 60000 ms, so construction
     * itself never flushes; registering for CloseEvent makes the bus deliver close events to
     * handle.
     */
    public DiskCache(File file, EventBus eventBus, ScheduledThreadPoolExecutor scheduledThreadPoolExecutor) {
        this._directory = file;
        this._entries = new LinkedHashMap<>();
        scheduledThreadPoolExecutor.scheduleAtFixedRate(new FlushTask(), 60000L, 60000L, TimeUnit.MILLISECONDS);
        eventBus.listeners.addValue(CloseEvent.class, this);
    }

    /**
     * If the key is already in memory, the existing entry is taken out and put back, moving it to
     * the end of the insertion order; the new entry is then not stored and no eviction runs.
     */
    final synchronized void store(CacheEntry cacheEntry) {
        AbstractMap entries = this._entries;
        int parsed = Integer.parseInt("");
        LinkedHashMap<String, CacheEntry> map = null;
        DiskCache cache = null;
        CacheEntry cacheEntry2 = (CacheEntry) (parsed != 0 ? null : entries.remove(cacheEntry.key));
        int step = 7;
        if (cacheEntry2 != null) {
            int seed = AwaitKt$1.substring();
            String message;
            if (seed * 3 % seed == 0) {
                message = "";
            } else {
                message = AwaitKt$1.substring("", 104);
            }
            if (Integer.parseInt("") == 0) {
                message = AwaitKt$1.substring(message, 1365);
                step = 9;
            }
            if (step != 0) {
                ADLog.logVerbose(message);
                map = this._entries;
            }
            map.put(cacheEntry2.key, cacheEntry2);
            return;
        }
        AbstractMap entries1 = this._entries;
        String s = "";
        int parsed1 = Integer.parseInt("");
        int sizeStep = 10;
        int phase;
        if (parsed1 != 0) {
            phase = 7;
        } else {
            // A new key is inserted at the end of the map, making it the newest in-memory entry.
            entries1.put(cacheEntry.key, cacheEntry);
            s = "";
            phase = 10;
        }
        int level = 0;
        AbstractMap entries2;
        if (phase != 0) {
            entries2 = this._entries;
            s = "";
            phase = 0;
        } else {
            phase += 6;
            entries2 = null;
        }
        int parsed2 = Integer.parseInt(s);
        int countSeed = 1;
        int size;
        if (parsed2 != 0) {
            phase += 4;
            size = 1;
        } else {
            size = entries2.size();
            phase += 7;
            s = "";
            cache = this;
        }
        int diskCount;
        if (phase != 0) {
            // size counts in-memory entries after the insert, and diskCount comes from
            // getEntryCount, which scans the directory only while the count is still unknown.
            diskCount = cache.getEntryCount();
            s = "";
            level = 1;
        } else {
            diskCount = 1;
        }
        int seed;
        int divisor;
        int factor;
        if (Integer.parseInt(s) != 0) {
            level = 1;
            seed = 1;
            divisor = 1;
            factor = 1;
        } else {
            seed = AwaitKt$1.substring();
            divisor = seed;
            factor = 3;
        }
        String sizeMessage;
        if (seed * factor % divisor == 0) {
            sizeMessage = "";
        } else {
            sizeMessage = AwaitKt$1.substring("", 125);
        }
        String s2 = "";
        if (Integer.parseInt("") != 0) {
            sizeStep = 5;
        } else {
            sizeMessage = AwaitKt$1.substring(sizeMessage, -1);
            s2 = "";
        }
        int currentSize;
        if (sizeStep != 0) {
            currentSize = this._entries.size();
            s2 = "";
        } else {
            currentSize = 1;
        }
        if (Integer.parseInt(s2) == 0) {
            ADLog.log(level, sizeMessage, currentSize);
            countSeed = AwaitKt$1.substring();
            level = 1;
        }
        String countMessage;
        if (countSeed * 2 % countSeed != 0) {
            countMessage = WindowInsetsControllerCompat$1.split(57,
                    "");
        } else {
            countMessage = "";
        }
        if (Integer.parseInt("") == 0) {
            countMessage = AwaitKt$1.substring(countMessage, 50);
            step = 3;
        }
        if (step != 0) {
            ADLog.log(level, countMessage, diskCount);
        } else {
            size = level;
        }
        // Example: 250 entries in memory and 10 files give 260, an excess of 4.
        int total = size + diskCount;
        // Over the limit: drop the oldest files first, then in-memory entries.
        if (total > 256) {
            int excess = total - 256;
            // listFileKeys returns the oldest file first and also resets entryCount, which each
            // deleteFile then lowers; with an excess of 4 and only 3 files, all 3 are deleted and
            // 1 remains for memory.
            for (String key : listFileKeys()) {
                if (excess <= 0) {
                    break;
                }
                deleteFile(key);
                excess--;
            }
            if (excess <= 0) {
                return;
            }
            // Keys are collected first and removed after the loop, because calling removeEntry
            // while iterating _entries.values() would change the map under the iterator and raise
            // ConcurrentModificationException.
            List<String> keys = new ArrayList<>();
            // Values come oldest insertion first, so the earliest stored entries are dropped
            // without ever being written to disk.
            for (CacheEntry cacheEntry3 : this._entries.values()) {
                if (excess <= 0) {
                    break;
                }
                keys.add(cacheEntry3.key);
                excess--;
            }
            for (String key : keys) {
                removeEntry(key);
            }
        }
    }

    /**
     * Called by flushAll for each in-memory entry; writes the entry's bytes to its file unless
     * that file already exists. An entry with null data is only logged as an agent error, and no
     * file is touched.
     */
    private synchronized void writeEntry(CacheEntry cacheEntry) {
        if (cacheEntry.data == null) {
            int seed = AwaitKt$1.substring();
            ADLog.logAgentError(AwaitKt$1.substring(seed * 4 % seed == 0 ? ""
                    : AwaitKt$1.substring("", 49), 465));
            return;
        }
        if (!this._directory.exists()) {
            // mkdirs also creates missing parent directories; if it cannot, opening the stream
            // below fails with an IOException that is logged.
            this._directory.mkdirs();
        }
        int prefixSeed;
        int suffixSeed;
        // The file name is a prefix, the key and a suffix. listFileKeys recovers keys by dropping
        // the first five and last four characters, and readEntry and deleteFile build the same
        // name, so all four places must agree.
        File file = new File(this._directory,
                new StringBuilder(AwaitKt$1.substring((prefixSeed = AwaitKt$1.substring()) * 2 % prefixSeed == 0
                        ? "" : AwaitKt$1.substring("", 8), 2907)).append(cacheEntry.key)
                        .append(AwaitKt$1.substring((suffixSeed = AwaitKt$1.substring()) * 4 % suffixSeed != 0
                                ? WindowInsetsControllerCompat$1.split(60, "") : "", 142)).toString());
        if (ADLog.isVerboseLoggingEnabled()) {
            int seed = AwaitKt$1.substring();
            ADLog.log(1,
                    AwaitKt$1.substring(seed * 4 % seed == 0 ? ""
                            : WindowInsetsControllerCompat$1.split(94, ""), -95), file.getAbsolutePath());
        }
        // An existing file is not rewritten here, so for a key already on disk the bytes of the
        // in-memory entry are discarded and only the timestamp is refreshed below.
        if (!file.exists()) {
            // The disk count rises before the write is attempted.
            entryCount++;
            FileOutputStream stream = null;
            boolean failed = false;
            try {
                try {
                    stream = new FileOutputStream(file);
                    stream.write(cacheEntry.data);
                } catch (IOException e) {
                    failed = true;
                    int seed = AwaitKt$1.substring();
                    ADLog.logAgentError(AwaitKt$1.substring(seed * 4 % seed == 0
                            ? ""
                            : WindowInsetsControllerCompat$1.split(25, ""), 103), e);
                }
            } catch (Throwable th) {
                // Any other throwable closes the stream first and is then rethrown, so it leaves
                // flushAll and stops its loop before the current entry is removed from the map.
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                        int seed = AwaitKt$1.substring();
                        ADLog.logAgentError(AwaitKt$1.substring(seed * 4 % seed == 0
                                ? ""
                                : WindowInsetsControllerCompat$1.split(68,
                                ""), -20), e);
                    }
                }
                throw th;
            }
            // Normal path, also after a logged IOException: the stream is closed here, and it is
            // null when the FileOutputStream constructor itself failed.
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    int seed = AwaitKt$1.substring();
                    String message;
                    if (failed) {
                        if (seed * 5 % seed == 0) {
                            message = "";
                        } else {
                            message = WindowInsetsControllerCompat$1.split(26, "");
                        }
                        if (Integer.parseInt("") == 0) {
                            message = AwaitKt$1.substring(message, 159);
                        }
                    } else {
                        message = AwaitKt$1.substring(seed * 5 % seed == 0
                                ? ""
                                : AwaitKt$1.substring("",
                                121), 4);
                    }
                    ADLog.logAgentError(message, e);
                }
            }
        }
        // Runs for new and existing files alike, making this file the newest in
        // LAST_MODIFIED_ORDER so it is evicted last.
        file.setLastModified(System.currentTimeMillis());
    }

    /**
     * Memory wins over disk: a key present in _entries is returned from there even if a file
     * exists for it; otherwise the file is opened.
     */
    final synchronized CacheEntry getEntry(String str) {
        if (this._entries.containsKey(str)) {
            return this._entries.get(str);
        }
        return readEntry(str);
    }

    /**
     * Opens the key's file and wraps the stream in a new CacheEntry. The stream is not closed
     * here, so whoever consumes the entry must close it; a missing or unreadable file ends in a
     * RuntimeException carrying the original cause, not a null result.
     */
    private synchronized CacheEntry readEntry(String str) {
        int prefixSeed;
        int suffixSeed;
        File file = new File(this._directory,
                new StringBuilder(WindowInsetsControllerCompat$1.split(493,
                        (prefixSeed = WindowInsetsControllerCompat$1.split()) * 4 % prefixSeed != 0
                                ? WindowInsetsControllerCompat$1.split(19, "") : ""))
                        .append(str)
                        .append(WindowInsetsControllerCompat$1.split(-36,
                                (suffixSeed = WindowInsetsControllerCompat$1.split()) * 5 % suffixSeed == 0 ? ""
                                        : WindowInsetsControllerCompat$1.split(88, ""))).toString());
        if (ADLog.isVerboseLoggingEnabled()) {
            int seed;
            int key;
            if (Integer.parseInt("") != 0) {
                seed = 1;
                key = 1;
            } else {
                seed = WindowInsetsControllerCompat$1.split();
                key = -59;
            }
            ADLog.log(1,
                    WindowInsetsControllerCompat$1.split(key,
                            seed * 4 % seed != 0 ? WindowInsetsControllerCompat$1.split(94, "")
                                    : ""), file.getAbsolutePath());
        }
        FileInputStream stream;
        try {
            stream = new FileInputStream(file);
        } catch (Exception e) {
            int seed;
            throw new RuntimeException(WindowInsetsControllerCompat$1.split(6,
                    (seed = WindowInsetsControllerCompat$1.split()) * 2 % seed != 0
                            ? WindowInsetsControllerCompat$1.split(52, "")
                            : ""), e);
        }
        return new CacheEntry(str, stream);
    }

    /**
     * Returns disk keys oldest file first, followed by in-memory keys in insertion order. A key
     * held in both places appears twice, since the two lists are joined without removing
     * duplicates, and the directory scan also refreshes entryCount.
     */
    final synchronized List<String> getKeys() {
        List<String> listFileKeys = listFileKeys();
        String s = "";
        DiskCache cache;
        int step;
        List<String> keys;
        if (Integer.parseInt("") != 0) {
            cache = null;
            step = 10;
            keys = null;
        } else {
            s = "";
            cache = this;
            step = 5;
            keys = listFileKeys;
        }
        if (step != 0) {
            // Appends to the fresh ArrayList that listFileKeys built, so no shared list is
            // changed.
            listFileKeys.addAll(cache._entries.keySet());
            s = "";
        }
        int seed;
        if (Integer.parseInt(s) != 0) {
            seed = 1;
        } else {
            seed = AwaitKt$1.substring();
        }
        String message;
        if (seed * 4 % seed != 0) {
            message = AwaitKt$1.substring("", 102);
        } else {
            message = "";
        }
        ADLog.log(1, Integer.parseInt("") == 0 ? AwaitKt$1.substring(message, 1769) : message, keys.size());
        return keys;
    }

    /**
     * Collects the keys of regular files whose names carry the cache prefix and suffix, oldest
     * first, and records how many there are in entryCount; other files and subdirectories are
     * skipped and not counted.
     */
    private synchronized List<String> listFileKeys() {
        File[] listFiles = this._directory.listFiles();
        // listFiles returns null when the directory does not exist or cannot be read; an empty
        // list is returned and entryCount keeps its previous value.
        if (listFiles == null) {
            return new ArrayList<>();
        }
        // Sorting before filtering keeps the result oldest first, which the eviction in store
        // depends on.
        Arrays.sort(listFiles, LAST_MODIFIED_ORDER);
        List<String> arrayList;
        if (Integer.parseInt("") != 0) {
            arrayList = null;
        } else {
            arrayList = new ArrayList<>();
        }
        int length = listFiles.length;
        for (int i = 0; i < length; i++) {
            File file = listFiles[i];
            int matches = 1;
            if (file.isFile()) {
                String name = file.getName();
                int seed;
                int divisor;
                int factor;
                if (Integer.parseInt("") != 0) {
                    seed = 1;
                    divisor = 1;
                    factor = 1;
                } else {
                    seed = AwaitKt$1.substring();
                    divisor = seed;
                    factor = 3;
                }
                if (name.startsWith(AwaitKt$1.substring(seed * factor % divisor == 0 ? ""
                        : AwaitKt$1.substring("", 110), 81))) {
                    String name1 = file.getName();
                    int seed1;
                    int divisor1;
                    int factor1;
                    if (Integer.parseInt("") != 0) {
                        seed1 = 1;
                        divisor1 = 1;
                        factor1 = 1;
                    } else {
                        seed1 = AwaitKt$1.substring();
                        factor1 = 3;
                        divisor1 = seed1;
                    }
                    if (!name1.endsWith(AwaitKt$1.substring(seed1 * factor1 % divisor1 != 0
                            ? WindowInsetsControllerCompat$1.split(52, "") : "", 147))) {
                        matches = 0;
                    }
                } else {
                    matches = 0;
                }
            } else {
                matches = 0;
            }
            if (matches != 0) {
                // Strip the file name prefix and suffix to get the key.
                String name = file.getName();
                // Example: a 12-character name made of 5 prefix characters, the key abc and 4
                // suffix characters gives substring(5, 8), which is abc.
                arrayList.add(name.substring(5, name.length() - 4));
            }
        }
        int size = arrayList.size();
        int seed;
        if (Integer.parseInt("") != 0) {
            seed = 1;
        } else {
            // The directory scan replaces whatever count writeEntry and deleteFile had
            // accumulated.
            entryCount = size;
            seed = AwaitKt$1.substring();
        }
        String message;
        if (seed * 2 % seed == 0) {
            message = "";
        } else {
            message = WindowInsetsControllerCompat$1.split(50, "");
        }
        ADLog.log(1, Integer.parseInt("") == 0 ? AwaitKt$1.substring(message, 1485) : message, arrayList.size());
        return arrayList;
    }

    /**
     * A key found in memory is removed there, lastAccessTime is updated and any file for that key
     * stays in place; only a key that is not in memory has its file deleted.
     */
    final synchronized void removeEntry(String str) {
        if (this._entries.remove(str) != null) {
            long uptimeMillis = SystemClock.uptimeMillis();
            int seed;
            if (Integer.parseInt("") != 0) {
                seed = 1;
            } else {
                this.lastAccessTime = uptimeMillis;
                seed = AwaitKt$1.substring();
            }
            ADLog.log(1,
                    AwaitKt$1.substring(seed * 4 % seed == 0 ? ""
                            : WindowInsetsControllerCompat$1.split(115, ""), 120), str);
            return;
        }
        deleteFile(str);
    }

    /**
     * Empties memory and deletes every file in the directory, including files whose names do not
     * follow the cache pattern. entryCount becomes 0 only when files were listed; with an empty or
     * unreadable directory it keeps its previous value, which may still be -1.
     */
    final synchronized void clearAll() {
        AbstractMap entries = this._entries;
        if (entries != null && entries.size() > 0) {
            this._entries.clear();
        }
        File[] listFiles = this._directory.listFiles();
        if (listFiles != null && listFiles.length > 0) {
            for (File file : listFiles) {
                try {
                    // File.delete reports failure by returning false, which is ignored here; the
                    // catch only sees exceptions such as a SecurityException.
                    file.delete();
                } catch (Exception e) {
                    int seed = AwaitKt$1.substring();
                    ADLog.logAgentError(AwaitKt$1.substring(seed * 5 % seed == 0
                            ? ""
                            : AwaitKt$1.substring("", 49), 34), e);
                }
            }
            this.entryCount = 0;
        }
    }

    /**
     * Marks the cache as just accessed and lowers entryCount by one before the delete is
     * attempted, whatever its outcome.
     */
    private synchronized void deleteFile(String str) {
        long uptimeMillis = SystemClock.uptimeMillis();
        String s = "";
        int parsed = Integer.parseInt("");
        File file = null;
        int step;
        DiskCache cache;
        if (parsed != 0) {
            step = 5;
            cache = null;
        } else {
            this.lastAccessTime = uptimeMillis;
            s = "";
            step = 3;
            cache = this;
        }
        int count;
        if (step != 0) {
            count = cache.entryCount - 1;
            s = "";
        } else {
            count = 1;
        }
        File directory;
        if (Integer.parseInt(s) != 0) {
            directory = null;
        } else {
            this.entryCount = count;
            directory = this._directory;
        }
        int step2 = 7;
        int prefixSeed;
        int suffixSeed;
        File file2 = new File(directory,
                new StringBuilder(WindowInsetsControllerCompat$1.split(5,
                        (prefixSeed = WindowInsetsControllerCompat$1.split()) * 4 % prefixSeed != 0
                                ? WindowInsetsControllerCompat$1.split(7, "") : "")).append(str)
                        .append(WindowInsetsControllerCompat$1.split(893,
                                (suffixSeed = WindowInsetsControllerCompat$1.split()) * 4 % suffixSeed == 0 ? ""
                                        : WindowInsetsControllerCompat$1.split(4, ""))).toString());
        int key;
        if (Integer.parseInt("") != 0) {
            key = 0;
        } else {
            key = -21;
            step2 = 10;
            file = file2;
        }
        int seed;
        if (step2 != 0) {
            key -= 13;
            seed = WindowInsetsControllerCompat$1.split();
        } else {
            key = 1;
            seed = 1;
        }
        String message = WindowInsetsControllerCompat$1.split(key,
                seed * 4 % seed != 0 ? AwaitKt$1.substring("", 11)
                        : "");
        if (Integer.parseInt("") == 0) {
            ADLog.log(1, message, file.getAbsolutePath());
        }
        // A missing file is not an error: File.delete then returns false and nothing else happens.
        file.delete();
    }

    /**
     * Counts lazily: while entryCount is -1 the directory is scanned once, for example 7 matching
     * files set it to 7, and later calls return the tracked value without touching the disk.
     */
    private synchronized int getEntryCount() {
        if (this.entryCount == -1) {
            this.entryCount = listFileKeys().size();
        }
        return this.entryCount;
    }

    /**
     * Moves every in-memory entry to disk in insertion order and empties the map. The lock is held
     * throughout, so store cannot add entries during the loop, and writeEntry re-enters the same
     * lock.
     */
    private synchronized void flushAll() {
        int seed;
        int divisor;
        int key;
        if (Integer.parseInt("") != 0) {
            seed = 1;
            divisor = 1;
            key = 1;
        } else {
            seed = WindowInsetsControllerCompat$1.split();
            key = 551;
            divisor = seed;
        }
        ADLog.logVerbose(WindowInsetsControllerCompat$1.split(key,
                seed * 2 % divisor != 0 ? WindowInsetsControllerCompat$1.split(82, "")
                        : ""));
        Iterator<CacheEntry> it = this._entries.values().iterator();
        while (it.hasNext()) {
            Object next = it.next();
            CacheEntry cacheEntry;
            DiskCache cache;
            if (Integer.parseInt("") != 0) {
                cacheEntry = null;
                cache = null;
            } else {
                cacheEntry = (CacheEntry) next;
                cache = this;
            }
            cache.writeEntry(cacheEntry);
            // Iterator.remove drops the entry safely while iterating; calling _entries.remove here
            // would raise ConcurrentModificationException on the next step. Entries with null data
            // are removed too, after writeEntry logs them.
            it.remove();
        }
    }

    /**
     * Objects other than a CloseEvent are ignored; a CloseEvent flushes at once, without the idle
     * check that FlushTask applies.
     */
    @Override
    public final void handle(Object obj) {
        if (obj instanceof CloseEvent) {
            flushAll();
        }
    }
}
