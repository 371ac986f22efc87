/*
 * Implements a watchdog that detects when the main thread stalls; it is the check task of a
 * CrashWatcher. Each run compares the owner's tick counter with the count seen on the previous
 * run. The counter only advances when a posted tickRunnable executes on the main thread. If the
 * count advanced, another tick is posted; if not, the main thread is treated as stalled, its stack
 * is captured and a crash report is filed. When ticks resume after a reported stall, a
 * PendingReport is posted if the stall lasted long enough, and the pending report file is deleted.
 * State is kept in fields, so each run depends on the outcome of the one before.
 */
package com.appdynamics.eumagent.runtime.private_;

import androidx.core.view.WindowInsetsControllerCompat$1;

import com.appdynamics.eumagent.runtime.logging.ADLog;

import java.io.File;
import java.util.Date;

import kotlinx.coroutines.AwaitKt$1;

final class CheckRunnable implements Runnable {
    private CrashWatcher owner;
    /**
     * Tick count seen at the end of the previous run; runs that return early while inactive leave
     * it unchanged.
     */
    private int lastTicks = 0;
    private int currentTicks = 0;
    /**
     * Tick count at which the current stall was already reported, so each stall is reported once;
     * -1 differs from the starting count of 0.
     */
    private int reportedTicks = -1;
    /**
     * True once a tick has been posted and previous set; cleared while the owner is inactive, so
     * the next active run starts over with a fresh tick.
     */
    private boolean armed = false;
    /**
     * True between capturing a stall and seeing the ticks advance again.
     */
    private boolean reporting = false;
    /**
     * Time of the last run at which ticks had advanced, or at which checking was armed; it is not
     * moved during a stall, so it marks the stall's start.
     */
    private Timestamp previous;
    private Timestamp now;
    /**
     * Main-thread stack captured when a stall is first detected, reused later for the freeze
     * event.
     */
    private StackTraceElement[] stack;

    CheckRunnable(CrashWatcher outer) {
        owner = outer;
    }

    @Override
    public void run() {

        if (owner.activeDepth == 0) {
            // stop checking while we are not active, until
            // we tick over (which should happen when we
            // become active)
            armed = false;
            return;
        }

        // Read the volatile counter once, so both comparisons below use the same value.
        currentTicks = owner.tickCount; // ATOMIC

        now = new Timestamp();

        // No earlier count exists to compare with, so this run only posts a tick and takes now as
        // the starting point.
        if (!armed) {
            // start ticking
            owner.handler.post(owner.tickRunnable);
            armed = true;
            previous = now;
        } else {
            // armed == true
            boolean noTickChange = lastTicks == currentTicks;

            // A changed count means the main thread ran the tick posted earlier.
            if (!noTickChange) {
                // things are running normally
                if (reporting) {
                    long intervalMillis = now.timestamp - previous.timestamp;

                    // Example: a freeze check period of 5000 ms gives intervalMillis 2500, so the
                    // threshold is 100 + 5000 = 5100. A stall measured at 6000 ms from previous to
                    // now posts an event; one of 4000 ms does not.
                    if (intervalMillis >= 100 + 2 * owner.intervalMillis) {
                        // report a freeze event
                        final PendingReport freezeEvent = new PendingReport(previous, now, stack);
                        owner.eventBus.post(freezeEvent);
                    }

                    // remove any existing pending ANR report
                    try {
                        // The crash report filed when the stall began is removed whether or not a
                        // freeze event was posted, because the main thread recovered.
                        File file = owner.pendingFile;
                        if (file != null) {
                            file.delete();
                            owner.pendingFile = null;
                        }
                    } catch (Throwable t) {
                        // Deletion failures are logged and swallowed so the watchdog keeps
                        // running.
                        int split = WindowInsetsControllerCompat$1.split();
                        ADLog.logAgentError(WindowInsetsControllerCompat$1.split(3,
                                split * 4 % split != 0 ? AwaitKt$1.substring("", 102)
                                : ""), t);
                    }
                    reporting = false;
                }

                // reset the tick counter
                owner.handler.post(owner.tickRunnable);
                // The next tick is posted only after the previous one has run, so the next run
                // sees a change only if the main thread handles this one.
                previous = now;
            } else {
                // things have frozen, or at least paused
                if (currentTicks != reportedTicks) {
                    // at least log the first tick
                    if (ADLog.isInfoLoggingEnabled()) {
                        int split;
                        int split1;
                        ADLog.logInfo(WindowInsetsControllerCompat$1.split(45,
                                (split = WindowInsetsControllerCompat$1.split()) * 4 % split == 0
                                ? ""
                                : WindowInsetsControllerCompat$1.split(89, ""))
                                + new Date(previous.millis)
                                + WindowInsetsControllerCompat$1.split(21,
                                (split1 = WindowInsetsControllerCompat$1.split()) * 2 % split1 == 0 ? ""
                                : WindowInsetsControllerCompat$1.split(20, "")));
                    }

                    // remember the stack of the stalled main thread
                    reporting = true;
                    // Taken from the main thread while it is stuck; the same array feeds the crash
                    // report now and the freeze event on recovery.
                    stack = owner.mainThread.getStackTrace();

                    // Later runs in the same stall see this same count and skip the whole block.
                    reportedTicks = currentTicks;

                    try {
                        int split;
                        int split1;
                        // The exception carries the main thread's captured stack rather than this
                        // thread's, and its message ends with the stall start time.
                        final CodedException codedException = new CodedException(
                                WindowInsetsControllerCompat$1.split(5,
                                (split = WindowInsetsControllerCompat$1.split()) * 5 % split == 0 ? ""
                                : WindowInsetsControllerCompat$1.split(103, "")),
                                WindowInsetsControllerCompat$1.split(715,
                                (split1 = WindowInsetsControllerCompat$1.split()) * 2 % split1 != 0
                                ? WindowInsetsControllerCompat$1.split(39, "")
                                : "") + new Date(previous.millis));
                        codedException.setStackTrace(stack);
                        // The returned file is kept so recovery, or a LongValue event in
                        // CrashWatcher, can delete it.
                        owner.pendingFile = owner.errorFactory.reportCrash(owner.mainThread, codedException);

                    } catch (Throwable t) {
                        // Report failures are only logged; reporting is already true, so recovery
                        // handling still runs.
                        int split = WindowInsetsControllerCompat$1.split();
                        ADLog.logAgentError(WindowInsetsControllerCompat$1.split(1073,
                                split * 5 % split != 0 ? AwaitKt$1.substring("", 109)
                                : ""), t);
                    }
                }
            }
        }

        // remember the tick count for the next check
        lastTicks = currentTicks;
    }

    /**
     * The text comes from the AwaitKt$1.substring helper alone; no field of this check contributes
     * to it.
     */
    @Override
    public String toString() {
        int substring = AwaitKt$1.substring();
        return AwaitKt$1.substring(substring * 5 % substring != 0
                ? AwaitKt$1.substring("",
                89) : "", 4);
    }
}
