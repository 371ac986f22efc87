/*
 * Drives screen captures from event-bus traffic. The constructor registers one instance for five
 * event types and posts a recurring PeriodicCaptureTask. handle() dispatches by event class: it
 * records the focused view, requests captures on explicit triggers and touch-down motion events,
 * and hands new BitmapFrames to ResourceSyncer for saving before posting a SnapshotResult. Every
 * capture request goes through captureSnapshot, which needs a focused view and queues a
 * ViewCaptureTask only while ScreenshotCapturer.pending is clear. The two Timestamp marks let the
 * periodic task and triggered captures skip a capture within 10 seconds of an earlier one, and the
 * static paused flag is shared by all instances.
 */
package com.appdynamics.eumagent.runtime.private_;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.WindowInsetsControllerCompat$1;

import com.appdynamics.eumagent.runtime.logging.ADLog;

import java.util.concurrent.ScheduledThreadPoolExecutor;

import kotlinx.coroutines.AwaitKt$1;

public final class TouchSnapshotHandler implements EventBus.EventListener {
    private final EventBus core;
    private final ScreenshotCapturer touchTracker;
    private final ResourceSyncer imageProcessor;
    private final ScreenshotSettingsHandler settings;
    private DeviceInfoTracker sessionState;
    /**
     * View from the latest ViewFocusEvent; captureSnapshot does nothing while it is null.
     */
    private View targetView;
    /**
     * Time of the last untriggered capture request, from a touch-down or a periodic tick; read
     * only by the periodic task's 10-second check.
     */
    private Timestamp lastTouchMark;
    /**
     * Time of the last CaptureTriggerEvent capture; it throttles both further triggered captures
     * and the periodic task.
     */
    private Timestamp lastSnapshotMark;
    /**
     * Last BitmapFrames accepted by handle(); used to drop a repeated result and to stamp keys
     * onto touch data.
     */
    private BitmapFrames lastRequest;
    /**
     * Static, so pausing applies to every handler instance; it blocks triggered and touch-down
     * captures, but the periodic task never checks it.
     */
    private static boolean paused = false;

    public TouchSnapshotHandler(EventBus core, ScreenshotCapturer touchTracker, ResourceSyncer imageProcessor, ScreenshotSettingsHandler settings, DeviceInfoTracker sessionState) {
        this.targetView = null;
        this.core = core;
        this.touchTracker = touchTracker;
        this.imageProcessor = imageProcessor;
        this.settings = settings;
        this.sessionState = sessionState;
        // All five registrations route to handle(), which dispatches by instanceof, so the order
        // of registration does not matter.
        this.core.listeners.addValue(CaptureTriggerEvent.class, this);
        this.core.listeners.addValue(ViewFocusEvent.class, this);
        this.core.listeners.addValue(MotionEvent.class, this);
        this.core.listeners.addValue(BitmapFrames.class, this);
        this.core.listeners.addValue(ConfigChangedEvent.class, this);
        // The periodic task is posted with two 10000 ms values, matching the 10-second window that
        // it checks on each run.
        this.core.post(new EventBus.ScheduledTask(new PeriodicCaptureTask(), 10000L, 10000L));
    }

    /**
     * Runs on each scheduled tick: it returns early when screenshots are not allowed or capture is
     * disabled, and otherwise captures unless either mark falls inside the last 10 seconds.
     */
    final class PeriodicCaptureTask implements Runnable {
        private TouchSnapshotHandler owner = TouchSnapshotHandler.this;
        @Override
        public final void run() {
            ScreenshotSettingsHandler settingsHandler = owner.settings;
            // Same gate as the MotionEvent path; the tick logs verbosely and does nothing else.
            if (!(settingsHandler.isScreenshotAllowed() && settingsHandler.settings.captureEnabled.booleanValue())) {
                int seed = 1;
                int modulus;
                int key;
                if (Integer.parseInt("") != 0) {
                    modulus = 1;
                    key = 1;
                } else {
                    seed = WindowInsetsControllerCompat$1.split();
                    key = 68;
                    modulus = seed;
                }
                ADLog.logVerbose(WindowInsetsControllerCompat$1.split(key,
                        seed * 2 % modulus == 0 ? ""
                        : WindowInsetsControllerCompat$1.split(119, "")));
                return;
            }
            // Skip when a capture happened within the last 10 seconds
            boolean recentCapture = false;
            if (owner.lastTouchMark != null) {
                long markTime;
                long interval;
                if (Integer.parseInt("") != 0) {
                    markTime = 0L;
                    interval = 0L;
                } else {
                    markTime = owner.lastTouchMark.timestamp;
                    interval = 10000L;
                }
                // Example: with a touch mark at 50,000 ms uptime, 50,000 + 10,000 = 60,000 exceeds
                // an uptime of 55,000, so the tick is skipped; at an uptime of 61,000 it would
                // capture.
                recentCapture = markTime + interval > SystemClock.uptimeMillis();
            }
            // The triggered mark is consulted only when the touch mark did not already count as
            // recent.
            if (!recentCapture && owner.lastSnapshotMark != null) {
                long markTime = 0L;
                long interval = 10000L;
                if (Integer.parseInt("") != 0) {
                    interval = 0L;
                } else {
                    markTime = owner.lastSnapshotMark.timestamp;
                }
                recentCapture = markTime + interval > SystemClock.uptimeMillis();
            }
            if (!recentCapture) {
                int seed = 1;
                int modulus;
                int key;
                if (Integer.parseInt("") != 0) {
                    modulus = 1;
                    key = 1;
                } else {
                    seed = WindowInsetsControllerCompat$1.split();
                    key = 1593;
                    modulus = seed;
                }
                ADLog.logVerbose(WindowInsetsControllerCompat$1.split(key,
                        seed * 4 % modulus == 0 ? ""
                        : AwaitKt$1.substring("", 122)));
                // Goes through captureSnapshot(false), so a periodic capture refreshes
                // lastTouchMark and delays the next periodic capture by at least 10 seconds.
                TouchSnapshotHandler.access$7200(owner);
                return;
            }

            int seed = 1;
            int modulus;
            int key;
            if (Integer.parseInt("") != 0) {
                modulus = 1;
                key = 1;
            } else {
                seed = WindowInsetsControllerCompat$1.split();
                key = 104;
                modulus = seed;
            }
            // At least one mark was recent, so this tick only logs.
            ADLog.logVerbose(WindowInsetsControllerCompat$1.split(key,
                    seed * 5 % modulus != 0 ? AwaitKt$1.substring("", 63)
                    : ""));
        }

        @Override
        public final String toString() {
            int seed = AwaitKt$1.substring();
            return AwaitKt$1.substring(seed * 2 % seed != 0
                    ? AwaitKt$1.substring("", 109)
                    : "", -67);
        }
    }

    /**
     * triggered selects which mark gets refreshed and whether the 10-second throttle on
     * lastSnapshotMark applies; untriggered calls are not throttled here.
     */
    private void captureSnapshot(boolean triggered) {
        int seed = 1;
        // With no focused view there is nothing to capture, so it logs and returns without
        // changing either mark.
        if (this.targetView == null) {
            int modulus;
            int key;
            if (Integer.parseInt("") != 0) {
                modulus = 1;
                key = 1;
            } else {
                seed = WindowInsetsControllerCompat$1.split();
                key = 5;
                modulus = seed;
            }
            ADLog.logVerbose(WindowInsetsControllerCompat$1.split(key,
                    seed * 5 % modulus == 0 ? ""
                    : AwaitKt$1.substring("", 78)));
            return;
        }
        // Example: a trigger at 20,000 ms uptime blocks further triggered captures until uptime
        // passes 30,000; touch captures are unaffected.
        if (triggered && this.lastSnapshotMark != null && this.lastSnapshotMark.timestamp + 10000L > SystemClock.uptimeMillis()) {
            int modulus;
            int key;
            if (Integer.parseInt("") != 0) {
                modulus = 1;
                key = 1;
            } else {
                seed = WindowInsetsControllerCompat$1.split();
                key = -45;
                modulus = seed;
            }
            ADLog.logVerbose(WindowInsetsControllerCompat$1.split(key,
                    seed * 5 % modulus == 0 ? ""
                    : WindowInsetsControllerCompat$1.split(19, "")));
            return;
        }

        ScreenshotCapturer capturer = this.touchTracker;
        View view = Integer.parseInt("") != 0 ? null : this.targetView;
        // While pending is set, no second ViewCaptureTask is queued on the capturer's handler; the
        // mark below is refreshed either way.
        if (!capturer.pending) {
            capturer.pending = true;
            capturer.handler.post(capturer.new ViewCaptureTask(view));
        }
        // The mark records when the request was made, not when the bitmap arrives.
        if (triggered) {
            this.lastSnapshotMark = new Timestamp();
        } else {
            this.lastTouchMark = new Timestamp();
        }
    }

    /**
     * Single dispatch point for every registered event type, tested by instanceof in a fixed
     * order; an event matching none of them has no effect.
     */
    @Override
    public final void handle(Object event) {
        // An explicit trigger is refused, in this order, when screenshots are not allowed, when
        // Wi-Fi only is set and the network type is unknown, or when paused; each refusal logs at
        // info level.
        if (event instanceof CaptureTriggerEvent) {
            if (!this.settings.isScreenshotAllowed()) {
                int seed = AwaitKt$1.substring();
                ADLog.logInfo(AwaitKt$1.substring(seed * 4 % seed == 0
                        ? ""
                        : AwaitKt$1.substring("", 6), 37));
                return;
            }
            if (this.settings.settings.wifiOnly && this.sessionState.isNetworkTypeUnknown()) {
                int seed = AwaitKt$1.substring();
                ADLog.logInfo(AwaitKt$1.substring(seed * 3 % seed != 0
                        ? WindowInsetsControllerCompat$1.split(101, "")
                        : "",
                        4));
                return;
            }
            if (paused) {
                int seed = AwaitKt$1.substring();
                ADLog.logInfo(AwaitKt$1.substring(seed * 2 % seed == 0
                        ? ""
                        : AwaitKt$1.substring("", 111), 193));
                return;
            }
            int seed = AwaitKt$1.substring();
            String encoded;
            if (seed * 2 % seed != 0) {
                encoded = AwaitKt$1.substring("", 120);
            } else {
                encoded = "";
            }
            ADLog.logInfo(Integer.parseInt("") == 0 ? AwaitKt$1.substring(encoded, 18) : encoded);
            // Triggered capture, subject to the 10-second throttle in captureSnapshot.
            captureSnapshot(true);
            return;
        }
        if (event instanceof ViewFocusEvent) {
            // Only the latest focused view is kept, and later captures use it.
            this.targetView = ((ViewFocusEvent) event).view;
            return;
        }
        if (event instanceof MotionEvent) {
            ScreenshotSettingsHandler settingsHandler = this.settings;
            // With capture off, motion events are dropped entirely and are not even forwarded as
            // TouchEventData.
            if (!(settingsHandler.isScreenshotAllowed() && settingsHandler.settings.captureEnabled.booleanValue())) {
                return;
            }
            MotionEvent motionEvent = (MotionEvent) event;
            TouchEventData touchData = null;
            if (Integer.parseInt("") != 0) {
                motionEvent = null;
            } else {
                touchData = new TouchEventData(motionEvent);
            }
            // Action code 0 is MotionEvent.ACTION_DOWN, so only the start of a gesture requests a
            // capture; other actions are forwarded without keys.
            if (motionEvent.getActionMasked() == 0) {
                if (this.lastRequest != null) {
                    // The key of the last accepted frames is recorded before the capture request
                    // and again after it, in keyAfterCapture.
                    touchData.keyBeforeCapture = this.lastRequest.key;
                }
                if (paused) {
                    int seed = AwaitKt$1.substring();
                    ADLog.logInfo(AwaitKt$1.substring(seed * 4 % seed != 0
                            ? WindowInsetsControllerCompat$1.split(106, "")
                            : "",
                            133));
                    // A paused touch-down returns here, so no TouchEventData is posted for it.
                    return;
                } else {
                    captureSnapshot(false);
                    if (this.lastRequest != null) {
                        touchData.keyAfterCapture = this.lastRequest.key;
                    }
                }
            }
            // Forwarded for every action except a paused touch-down.
            this.core.post(touchData);
            return;
        }
        if (event instanceof BitmapFrames) {
            BitmapFrames snapshotResult = (BitmapFrames) event;
            // A result equal to the previous one is logged and dropped, so it is neither saved nor
            // reposted.
            if (snapshotResult.equals(this.lastRequest)) {
                int seed = AwaitKt$1.substring();
                ADLog.logVerbose(AwaitKt$1.substring(seed * 5 % seed == 0
                        ? ""
                        : WindowInsetsControllerCompat$1.split(65, ""), 4));
                return;
            }
            ResourceSyncer resourceSyncer = this.imageProcessor;
            String[] names;
            Bitmap[] frames;
            if (Integer.parseInt("") != 0) {
                names = null;
                frames = null;
            } else {
                names = snapshotResult.names;
                frames = snapshotResult.frames;
            }
            ScheduledThreadPoolExecutor executor;
            ResourceSyncer.BitmapSaveTask saveTask;
            if (Integer.parseInt("") != 0) {
                executor = null;
                saveTask = null;
            } else {
                executor = resourceSyncer.executor;
                saveTask = resourceSyncer.new BitmapSaveTask(names, frames);
            }
            // The bitmaps are written on ResourceSyncer's thread pool, and the SnapshotResult
            // below is posted without waiting for that save.
            executor.execute(saveTask);
            this.core.post(Integer.parseInt("") == 0
                    ? new SnapshotResult(snapshotResult.key, snapshotResult.gate, snapshotResult.width, snapshotResult.height, snapshotResult.names, 4)
                    : null);
            // Updated only after a new result is accepted, so later touch data takes its keys from
            // this result.
            this.lastRequest = snapshotResult;
            return;
        }
        if (event instanceof ConfigChangedEvent) {
            ScreenshotSettingsHandler settingsHandler = this.settings;
            // Stored images are cleared when either the configuration or the settings disable
            // screenshots.
            if (!(settingsHandler.configuration.screenshotsEnabled && settingsHandler.settings.screenshotsEnabled.booleanValue())) {
                this.imageProcessor.store.clearAll();
            }
        }
    }

    /**
     * Static bridge that lets PeriodicCaptureTask call the private captureSnapshot as an
     * untriggered capture.
     */
    static void access$7200(TouchSnapshotHandler touchSnapshotHandler) {
        touchSnapshotHandler.captureSnapshot(false);
    }

    /**
     * Affects all instances at once, since the flag is static; the triggered-capture and
     * touch-down paths read it on each event.
     */
    public static void setPaused(boolean paused) {
        TouchSnapshotHandler.paused = paused;
    }
}
