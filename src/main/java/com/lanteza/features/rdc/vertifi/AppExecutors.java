/*
 * Provides one lazily created, process-wide pair of executors. One is a single background thread
 * that runs submitted tasks one at a time in submission order. The other posts each task to the
 * main looper.
 */
package com.lanteza.features.rdc.vertifi;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The check-capture screens' two threads: one for image work off the main thread, and the main thread.
 */
public final class AppExecutors {

    private static AppExecutors sInstance;

    private final Executor mDiskIO = Executors.newSingleThreadExecutor();
    private final Executor mMainThread = new Executor() {
        private final Handler mHandler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            mHandler.post(command);
        }
    };

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized AppExecutors getInstance() {
        if (sInstance == null) {
            sInstance = new AppExecutors();
        }
        return sInstance;
    }

    public Executor diskIO() {
        return mDiskIO;
    }

    public Executor mainThread() {
        return mMainThread;
    }
}
