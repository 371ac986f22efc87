/*
 * Moves cached resources from a disk cache to a batch sender, using one scheduled executor for its
 * tasks. The constructor schedules the first sync for 30 seconds later. A sync reads the cached
 * keys and asks the sender which keys to keep. It deletes the other entries from the cache and
 * queues an upload task for the kept keys. The upload task sends the keys in groups of at most 16,
 * then removes them from the cache. Saving bitmaps writes each one as a JPEG cache entry, then
 * queues a sync. Both sync and upload stop early when canSync refuses.
 */
package com.appdynamics.eumagent.runtime.private_;

import android.graphics.Bitmap;

import androidx.core.view.WindowInsetsControllerCompat$1;

import com.appdynamics.eumagent.runtime.logging.ADLog;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.AwaitKt$1;

public final class ResourceSyncer {

    /**
     * This class reads only the wifiOnly setting from the config, which decides whether the extra
     * identifier checks in canSync apply.
     */
    private final AgentConfig2 config;
    /**
     * Cache of pending entries: tasks list its keys, store bitmap entries in it, and remove
     * entries once they are dropped or uploaded.
     */
    final DiskCache store;
    /**
     * Decides which cached keys are kept, through filterKeys, and sends groups of kept keys,
     * through sendBatch.
     */
    final BatchSender sender;
    /**
     * SyncTask and BitmapSaveTask queue their follow-up tasks on this executor, so the upload runs
     * on it after the sync returns.
     */
    final ScheduledThreadPoolExecutor executor;
    /**
     * Supplies the current DeviceInfo; canSync refuses when this returns null.
     */
    private final DeviceInfoTracker configProvider;

    /**
     * Because the first sync is scheduled here, it runs 30 seconds after construction even when
     * nothing else triggers one. A shut-down executor makes schedule throw a
     * RejectedExecutionException.
     */
    public ResourceSyncer(ScheduledThreadPoolExecutor scheduledThreadPoolExecutor, DiskCache diskCache, BatchSender batchSender, AgentConfig2 agentConfig, DeviceInfoTracker provider) {
        store = diskCache;
        executor = scheduledThreadPoolExecutor;
        sender = batchSender;
        config = agentConfig;
        configProvider = provider;
        scheduledThreadPoolExecutor.schedule(new SyncTask(), 30L, TimeUnit.SECONDS);
    }

    // Refuses syncing when there is no device info or its identifier is one of the excluded values;
    // part of the exclusions only applies while the config setting is off.
    static boolean canSync(ResourceSyncer syncer) {
        // The device info is fetched once per call, so every comparison below checks the same
        // snapshot.
        DeviceInfo info = syncer.configProvider.getDeviceInfo();
        if (info == null) {
            return false;
        }
        int seed;
        int divisor;
        int key;
        if (Integer.parseInt("") != 0) {
            seed = 1;
            divisor = 1;
            key = 1;
        } else {
            seed = WindowInsetsControllerCompat$1.split();
            key = 68;
            divisor = seed;
        }
        // Each check compares the identifier with a label computed from a fixed key, and a match
        // refuses syncing. The label is the receiver of equals, so a null identifier matches no
        // label.
        if (WindowInsetsControllerCompat$1.split(key, seed * 3 % divisor != 0 ? AwaitKt$1.substring("", 90) : "").equals(info.identifier)) {
            return false;
        }
        if (Integer.parseInt("") != 0) {
            seed = 1;
            divisor = 1;
            key = 1;
        } else {
            seed = WindowInsetsControllerCompat$1.split();
            key = 171;
            divisor = seed;
        }
        if (WindowInsetsControllerCompat$1.split(key, seed * 3 % divisor == 0 ? "" : AwaitKt$1.substring("", 75)).equals(info.identifier)) {
            return false;
        }
        if (Integer.parseInt("") != 0) {
            seed = 1;
            divisor = 1;
            key = 1;
        } else {
            seed = WindowInsetsControllerCompat$1.split();
            key = 56;
            divisor = seed;
        }
        if (WindowInsetsControllerCompat$1.split(key, seed * 5 % divisor != 0 ? AwaitKt$1.substring("", 67) : "").equals(info.identifier)) {
            return false;
        }
        // With wifiOnly off, only the three checks above apply. With it on, the identifier must
        // also miss the five labels below.
        if (!syncer.config.settings.wifiOnly) {
            return true;
        }
        if (Integer.parseInt("") != 0) {
            seed = 1;
            divisor = 1;
            key = 1;
        } else {
            seed = WindowInsetsControllerCompat$1.split();
            divisor = seed;
            key = 6;
        }
        if (WindowInsetsControllerCompat$1.split(key, seed * 5 % divisor == 0 ? "" : AwaitKt$1.substring("", 58)).equals(info.identifier)) {
            return false;
        }
        if (Integer.parseInt("") != 0) {
            seed = 1;
            divisor = 1;
            key = 1;
        } else {
            seed = WindowInsetsControllerCompat$1.split();
            key = 205;
            divisor = seed;
        }
        if (WindowInsetsControllerCompat$1.split(key, seed * 3 % divisor == 0 ? "" : AwaitKt$1.substring("", 110)).equals(info.identifier)) {
            return false;
        }
        if (Integer.parseInt("") != 0) {
            seed = 1;
            divisor = 1;
            key = 1;
        } else {
            seed = WindowInsetsControllerCompat$1.split();
            divisor = seed;
            key = 6;
        }
        if (WindowInsetsControllerCompat$1.split(key, seed * 4 % divisor != 0 ? WindowInsetsControllerCompat$1.split(73, "") : "").equals(info.identifier)) {
            return false;
        }
        if (Integer.parseInt("") != 0) {
            seed = 1;
            divisor = 1;
            key = 1;
        } else {
            seed = WindowInsetsControllerCompat$1.split();
            key = 6;
            divisor = seed;
        }
        if (WindowInsetsControllerCompat$1.split(key, seed * 2 % divisor != 0 ? WindowInsetsControllerCompat$1.split(83, "") : "").equals(info.identifier)) {
            return false;
        }
        if (Integer.parseInt("") != 0) {
            seed = 1;
            divisor = 1;
            key = 1;
        } else {
            seed = WindowInsetsControllerCompat$1.split();
            key = 228;
            divisor = seed;
        }
        if (WindowInsetsControllerCompat$1.split(key, seed * 5 % divisor == 0 ? "" : AwaitKt$1.substring("", 45)).equals(info.identifier)) {
            return false;
        }
        // The method reaches this point only with wifiOnly on and an identifier that matched none
        // of the eight labels.
        return true;
    }

    /**
     * Compares the cache with what the sender accepts, deletes what the sender rejects, and queues
     * the upload of the rest.
     */
    final class SyncTask implements Runnable {
        /**
         * Refers to the enclosing syncer, whose cache, sender and executor are used below.
         */
        private ResourceSyncer owner = ResourceSyncer.this;

        private SyncTask() {
        }

        @Override
        public final void run() {
            int factor = 2;
            int errorSeed = 1;
            try {
                // When syncing is refused, run logs a message and returns. It leaves the cache
                // untouched and queues no retry.
                if (!canSync(owner)) {
                    int seed;
                    int divisor;
                    int key;
                    if (Integer.parseInt("") != 0) {
                        seed = 1;
                        divisor = 1;
                        key = 1;
                    } else {
                        seed = WindowInsetsControllerCompat$1.split();
                        key = -85;
                        divisor = seed;
                    }
                    ADLog.logVerbose(WindowInsetsControllerCompat$1.split(key, seed * 3 % divisor == 0 ? "" : AwaitKt$1.substring("", 66)));
                    return;
                }
                int seed;
                int divisor;
                int key;
                if (Integer.parseInt("") != 0) {
                    seed = 1;
                    divisor = 1;
                    key = 1;
                } else {
                    seed = WindowInsetsControllerCompat$1.split();
                    key = 5;
                    divisor = seed;
                }
                String split = WindowInsetsControllerCompat$1.split(key, seed * 2 % divisor != 0 ? WindowInsetsControllerCompat$1.split(50, "") : "");
                int parseInt = Integer.parseInt("");
                List<String> accepted = null;
                ResourceSyncer syncer;
                if (parseInt != 0) {
                    syncer = null;
                } else {
                    ADLog.logVerbose(split);
                    syncer = owner;
                }
                // getKeys may return null or an empty list. Either one skips the sender and goes
                // to the final verbose log.
                List<String> keys = syncer.store.getKeys();
                if (keys != null && !keys.isEmpty()) {
                    // The sender chooses which keys to keep. A null result leaves the cache
                    // untouched and queues no upload.
                    Set<String> filterKeys = owner.sender.filterKeys(keys);
                    if (filterKeys != null) {
                        int countSeed;
                        int countKey;
                        if (Integer.parseInt("") != 0) {
                            countSeed = 1;
                            countKey = 1;
                        } else {
                            countSeed = WindowInsetsControllerCompat$1.split();
                            countKey = 4;
                        }
                        String split2 = WindowInsetsControllerCompat$1.split(countKey, countSeed * 5 % countSeed != 0 ? AwaitKt$1.substring("", 101) : "");
                        int step;
                        if (Integer.parseInt("") != 0) {
                            step = 12;
                        } else {
                            // Logs how many keys the sender kept.
                            ADLog.log(1, split2, filterKeys.size());
                            step = 11;
                        }
                        if (step != 0) {
                            accepted = new LinkedList<>();
                        }
                        // Keys the sender did not keep are deleted from the cache at once, and
                        // kept keys stay in their cache order. For example, keys [a, b, c] with
                        // the kept set {a, c} remove b and upload [a, c].
                        for (String entry : keys) {
                            if (filterKeys.contains(entry)) {
                                accepted.add(entry);
                            } else {
                                owner.store.removeEntry(entry);
                            }
                        }
                        // The upload runs as a separate task on the same executor, so this run
                        // returns before any group is sent.
                        owner.executor.execute(owner.new BatchUploadTask(accepted));
                    }
                    return;
                }
                if (Integer.parseInt("") != 0) {
                    seed = 1;
                    divisor = 1;
                    key = 1;
                } else {
                    seed = WindowInsetsControllerCompat$1.split();
                    key = 1127;
                    divisor = seed;
                }
                ADLog.logVerbose(WindowInsetsControllerCompat$1.split(key, seed * 3 % divisor == 0 ? "" : WindowInsetsControllerCompat$1.split(124, "")));
            } catch (Throwable th) {
                int stage;
                int key;
                if (Integer.parseInt("") != 0) {
                    stage = 14;
                    key = 1;
                } else {
                    key = 131;
                    stage = 13;
                }
                int divisor;
                if (stage != 0) {
                    errorSeed = WindowInsetsControllerCompat$1.split();
                    divisor = errorSeed;
                } else {
                    divisor = 1;
                    factor = 1;
                }
                // Any Throwable from the cache, the sender or the logging above is caught here and
                // logged as an agent error, so nothing escapes run.
                ADLog.logAgentError(WindowInsetsControllerCompat$1.split(key, errorSeed * factor % divisor != 0 ? WindowInsetsControllerCompat$1.split(101, "") : ""), th);
            }
        }
    }

    /**
     * Writes a set of named bitmaps into the disk cache, then triggers a sync so the new entries
     * get uploaded.
     */
    final class BitmapSaveTask implements Runnable {
        /**
         * Parallel arrays: names[i] is the cache key for bitmaps[i], so names must be at least as
         * long as bitmaps.
         */
        private Bitmap[] bitmaps;
        private String[] names;
        private ResourceSyncer owner = ResourceSyncer.this;

        BitmapSaveTask(String[] names, Bitmap[] bitmaps) {
            this.names = names;
            this.bitmaps = bitmaps;
        }

        @Override
        public final void run() {
            try {
                int seed = AwaitKt$1.substring();
                String split;
                if (seed * 5 % seed == 0) {
                    split = "";
                } else {
                    split = WindowInsetsControllerCompat$1.split(124, "");
                }
                int step;
                if (Integer.parseInt("") != 0) {
                    step = 9;
                } else {
                    split = AwaitKt$1.substring(split, 4);
                    step = 5;
                }
                // Logs how many names were passed in.
                ADLog.log(1, split, step != 0 ? names.length : 1);
                // Records the names already stored in this run. When a name repeats, only its
                // first bitmap is stored and the later ones are logged and skipped.
                HashSet<String> hashSet = new HashSet<>();
                int index = 0;
                while (true) {
                    Bitmap[] allBitmaps = bitmaps;
                    if (index < allBitmaps.length) {
                        Bitmap bitmap = allBitmaps[index];
                        if (!hashSet.contains(names[index])) {
                            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                            int parseInt = Integer.parseInt("");
                            DiskCache diskCache = null;
                            if (parseInt != 0) {
                                byteArrayOutputStream = null;
                            } else {
                                // Compresses the bitmap to JPEG at quality 100 in memory, and
                                // those bytes become the payload of the cache entry.
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                            }
                            byte[] byteArray = byteArrayOutputStream.toByteArray();
                            int entryStep;
                            ResourceSyncer syncer;
                            if (Integer.parseInt("") != 0) {
                                entryStep = 4;
                                byteArray = null;
                                syncer = null;
                            } else {
                                syncer = owner;
                                entryStep = 15;
                            }
                            CacheEntry entry;
                            if (entryStep != 0) {
                                diskCache = syncer.store;
                                entry = new CacheEntry(names[index], byteArray);
                            } else {
                                entry = null;
                            }
                            // The entry is stored under names[index] before that name is marked as
                            // seen.
                            diskCache.store(entry);
                            hashSet.add(names[index]);
                        } else {
                            int skipSeed = AwaitKt$1.substring();
                            String split2;
                            if (skipSeed * 5 % skipSeed != 0) {
                                split2 = AwaitKt$1.substring("", 105);
                            } else {
                                split2 = "";
                            }
                            if (Integer.parseInt("") == 0) {
                                split2 = AwaitKt$1.substring(split2, -39);
                            }
                            ADLog.log(1, split2, names[index]);
                        }
                        // Each bitmap is recycled whether it was stored or skipped, so the caller
                        // must not draw or reuse these bitmaps afterwards.
                        bitmap.recycle();
                        index++;
                    } else {
                        // After the last bitmap, a SyncTask is queued so the new entries are
                        // uploaded without waiting for the scheduled sync.
                        owner.executor.execute(owner.new SyncTask());
                        return;
                    }
                }
            } catch (Throwable th) {
                int seed = AwaitKt$1.substring();
                // If a bitmap fails partway through, the loop stops and no sync is queued. Entries
                // already stored stay in the cache, and the remaining bitmaps are not recycled.
                ADLog.logAgentError(AwaitKt$1.substring(seed * 4 % seed == 0 ? "" : WindowInsetsControllerCompat$1.split(35, ""), 113), th);
            }
        }
    }

    /**
     * Uploads a list of cache keys in groups of at most 16, then removes all of them from the
     * cache.
     */
    final class BatchUploadTask implements Runnable {
        /**
         * The keys the sender kept during SyncTask, in cache order.
         */
        private List<String> keys;
        private ResourceSyncer owner = ResourceSyncer.this;

        BatchUploadTask(List<String> keys) {
            this.keys = keys;
        }

        @Override
        public final void run() {
            // canSync is checked again because this task runs after SyncTask has returned. A
            // refusal leaves every key in the cache.
            boolean allowed = canSync(owner);
            int seed = 1;
            if (!allowed) {
                int divisor;
                int key;
                if (Integer.parseInt("") != 0) {
                    divisor = 1;
                    key = 1;
                } else {
                    seed = WindowInsetsControllerCompat$1.split();
                    key = 2793;
                    divisor = seed;
                }
                ADLog.logVerbose(WindowInsetsControllerCompat$1.split(key, seed * 3 % divisor != 0 ? AwaitKt$1.substring("", 126) : ""));
                return;
            }
            // An empty list is only logged, and the loops below then do nothing.
            if (keys.isEmpty()) {
                int emptySeed;
                int divisor;
                int key;
                if (Integer.parseInt("") != 0) {
                    emptySeed = 1;
                    divisor = 1;
                    key = 1;
                } else {
                    emptySeed = WindowInsetsControllerCompat$1.split();
                    divisor = emptySeed;
                    key = 3;
                }
                ADLog.logVerbose(WindowInsetsControllerCompat$1.split(key, emptySeed * 3 % divisor == 0 ? "" : AwaitKt$1.substring("", 11)));
            }
            try {
                List<String> list = keys;
                int step;
                if (Integer.parseInt("") != 0) {
                    step = 9;
                    list = null;
                } else {
                    step = 2;
                }
                List<List<String>> batches;
                if (step != 0) {
                    batches = new ArrayList<>();
                } else {
                    batches = null;
                }
                int size = list.size();
                int end;
                // Splits the keys into consecutive copies of at most 16 keys each. For example, 40
                // keys give groups starting at 0, 16 and 32, of sizes 16, 16 and 8.
                for (int start = 0; start < size; start = end) {
                    end = start + 16;
                    batches.add(new ArrayList<>(list.subList(start, Math.min(size, end))));
                }
                for (List<String> batch : batches) {
                    int batchStep;
                    List<String> current;
                    BatchUploadTask task;
                    if (Integer.parseInt("") != 0) {
                        batchStep = 7;
                        current = null;
                        task = null;
                    } else {
                        current = batch;
                        task = this;
                        batchStep = 8;
                    }
                    BatchSender batchSender;
                    BatchUploadTask batchUploadTask;
                    if (batchStep != 0) {
                        batchSender = task.owner.sender;
                        batchUploadTask = this;
                    } else {
                        batchSender = null;
                        batchUploadTask = null;
                    }
                    // Each group is passed to the sender together with the cache store.
                    batchSender.sendBatch(batchUploadTask.owner.store, current);
                }
            } catch (RuntimeException e) {
                int key;
                if (Integer.parseInt("") != 0) {
                    key = 1;
                } else {
                    seed = WindowInsetsControllerCompat$1.split();
                    key = 4;
                }
                // A RuntimeException from any group returns before the removal loop, so no key is
                // removed, including keys in groups already sent.
                ADLog.logAgentError(WindowInsetsControllerCompat$1.split(key, seed * 2 % seed != 0 ? AwaitKt$1.substring("", 49) : ""), e);
                return;
            }
            // Removal runs only after every group was sent without a RuntimeException.
            for (String entry : keys) {
                String str;
                BatchUploadTask task;
                if (Integer.parseInt("") != 0) {
                    str = null;
                    task = null;
                } else {
                    str = entry;
                    task = this;
                }
                task.owner.store.removeEntry(str);
            }
        }
    }
}
