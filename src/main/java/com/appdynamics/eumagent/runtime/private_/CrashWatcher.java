/*
 * Coordinates detection of main-thread freezes. It owns the tick counter, the tick task run on the
 * main looper and the CheckRunnable that compares tick counts. An EventBus supplies activity,
 * cleanup and configuration events: activity state events raise or lower activeDepth, which gates
 * whether checks do anything. LongValue events delete a pending crash report file, and
 * ConfigChangedEvent can change the interval. This class never schedules checkRunnable itself; it
 * exposes it for callers to run.
 */
package com.appdynamics.eumagent.runtime.private_;

import android.os.Handler;
import android.os.Looper;

import androidx.core.view.WindowInsetsControllerCompat$1;

import com.appdynamics.eumagent.runtime.logging.ADLog;

import java.io.File;

import kotlinx.coroutines.AwaitKt$1;

/**
 * Detects anr events.
 */
public final class CrashWatcher implements EventBus.EventListener {

    final ErrorFactory errorFactory;
    final Handler handler;
    /**
     * Incremented only by tickRunnable, which is posted through the main-looper handler, and read
     * by CheckRunnable; volatile so that reader sees the current value.
     */
    volatile int tickCount = 0;
    /**
     * Half the freeze check period; CheckRunnable treats a recovered stall of at least 100 + 2 *
     * this value as a freeze.
     */
    public long intervalMillis;
    public final EventBus eventBus;

    /**
     * Thread of the main looper, whose stack CheckRunnable captures when a stall is detected.
     */
    final Thread mainThread;

    /**
     * A non-null value indicates that there is a pending report file. A non-null value is set only
     * when an anr condition is detected.
     */
    File pendingFile = null;

    /**
     * State-2 activity events minus state-3 events; CheckRunnable disarms and returns while this
     * is 0.
     */
    int activeDepth = 0;
    public CrashWatcher(long freezeCheckMillis, EventBus eventBus, ErrorFactory errorFactory) {
        this(freezeCheckMillis, new Handler(Looper.getMainLooper()), eventBus, errorFactory);
    }

    private CrashWatcher(long freezeCheckMillis, Handler handler, EventBus eventBus, ErrorFactory errorFactory) {
        // Periods below 100 ms are rejected. Halving uses integer division, so 100 and 101 both
        // give intervalMillis 50.
        if (freezeCheckMillis < 100) {
            int substring = AwaitKt$1.substring();
            throw new IllegalArgumentException(AwaitKt$1.substring(substring * 5 % substring != 0
                    ? WindowInsetsControllerCompat$1.split(103, "")
                    : "", 137));
        }
        this.handler = handler;
        intervalMillis = freezeCheckMillis / 2;
        final Looper looper = Looper.getMainLooper();
        this.mainThread = looper.getThread();
        this.eventBus = eventBus;
        this.errorFactory = errorFactory;

        // Listen for activity state, pending report and config events.
        eventBus.listeners.addValue(ActivityStateEvent.class, this);
        eventBus.listeners.addValue(LongValue.class, this);
        eventBus.listeners.addValue(ConfigChangedEvent.class, this);
    }

    @Override
    public void handle(final Object event) {
        if (event instanceof ActivityStateEvent)
        {
            int eventState = ((ActivityStateEvent) event).state;

            // Only states 2 and 3 change the depth; any other state is ignored.
            if (eventState != 2) {
                if (eventState == 3) {
                    activeDepth = activeDepth - 1;
                }
                return;
            }

            activeDepth = activeDepth + 1;

        } else  if (event instanceof LongValue) {
            // Same cleanup CheckRunnable does on recovery: the pending crash report file is
            // deleted and forgotten.
            try {
                if (pendingFile != null) {
                    pendingFile.delete();
                    pendingFile = null;
                }
            } catch (Throwable t) {
                int substring = AwaitKt$1.substring();
                ADLog.logAgentError(AwaitKt$1.substring(substring * 5 % substring == 0
                        ? ""
                        : WindowInsetsControllerCompat$1.split(23, ""), 3), t);
            }
        } else if (event instanceof ConfigChangedEvent) {
            final ConfigChangedEvent configEvent = (ConfigChangedEvent) event;
            // Absent or too-small values keep the current interval instead of throwing as the
            // constructor does; 250 becomes 125, while 50 is ignored.
            if (configEvent.freezeCheckMillis != null && configEvent.freezeCheckMillis >= 100L) {
                // The config event requests a freeze detection period. The logic requires at least 2 checks.
                intervalMillis = (configEvent.freezeCheckMillis) / 2;
            }
        }
    }

    /**
     * Each execution on the main thread shows that the main thread processed a message since the
     * tick was posted.
     */
    final Runnable tickRunnable = new Runnable() {

        @Override
        public void run() {
            tickCount++;
        }

    };


    /**
     * Built in a field initializer, so it receives this before the constructor body runs; the
     * CheckRunnable constructor only stores the reference, so final fields not yet set are not
     * read then.
     */
    public final Runnable checkRunnable = new CheckRunnable(this);
}
