/*
 * Receives agent events from an EventBus and stamps each record-type event with a sequence number,
 * the current acknowledgement id and device info. It also marks whether the record falls inside
 * the timing window and routes events into one of two BeaconBufferHandler queues. TimingState
 * holds the window bounds: two specific action names move those bounds and flip its inactive flag,
 * and later records are compared against them. After queuing, trackable events request an upload
 * through BatchUploader with argument 0, and other BeaconRequest events with argument 5.
 * FlushEvent instead advances and persists the acknowledgement id, and any other event is logged
 * as an agent error.
 */
package com.appdynamics.eumagent.runtime.private_;

import android.app.Activity;
import android.os.SystemClock;
import android.view.Window;

import androidx.core.view.WindowInsetsControllerCompat$1;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.appdynamics.eumagent.runtime.logging.ADLog;

import java.lang.ref.Reference;

import kotlinx.coroutines.AwaitKt$1;

public final class AgentEventHandler implements EventBus.EventListener {
    /**
     * When false, handle returns at once and every event is ignored; it becomes true only after
     * all registrations in the constructor have been made.
     */
    public boolean enabled;
    public final BeaconBufferHandler dispatcher;
    private final BatchUploader throttle;
    private final AgentStateStore counters;
    private final DeviceInfoTracker provider;
    private final TimingState timingState;

    public AgentEventHandler(EventBus eventBus, BeaconBufferHandler dispatcher, BatchUploader throttle, AgentStateStore counters, DeviceInfoTracker provider) {
        this.dispatcher = dispatcher;
        this.throttle = throttle;
        this.counters = counters;
        this.provider = provider;
        this.timingState = new TimingState();
        // Registers this listener for each event type it handles; handle then narrows each event
        // with instanceof checks, so the order of those checks matters more than the order of
        // registration here.
        eventBus.listeners.addValue(StartEvent.class, this);
        eventBus.listeners.addValue(ResumeEvent.class, this);
        eventBus.listeners.addValue(CrashEvent.class, this);
        eventBus.listeners.addValue(BeaconRequest.class, this);
        eventBus.listeners.addValue(ActionEvent.class, this);
        eventBus.listeners.addValue(LogEntry.class, this);
        eventBus.listeners.addValue(PendingReport.class, this);
        eventBus.listeners.addValue(PageEvent.class, this);
        eventBus.listeners.addValue(ViewEvent.class, this);
        eventBus.listeners.addValue(ReportableEvent.class, this);
        eventBus.listeners.addValue(TrackableEvent.class, this);
        eventBus.listeners.addValue(NetworkChangeEvent.class, this);
        eventBus.listeners.addValue(SessionEvent.class, this);
        eventBus.listeners.addValue(LoadEvent.class, this);
        eventBus.listeners.addValue(ClickEvent.class, this);
        eventBus.listeners.addValue(ScrollEvent.class, this);
        eventBus.listeners.addValue(CounterEvent.class, this);
        eventBus.listeners.addValue(ReportEvent.class, this);
        eventBus.listeners.addValue(ShutdownEvent.class, this);
        eventBus.listeners.addValue(FlushEvent.class, this);
        eventBus.listeners.addValue(AgentInfoPayload.class, this);
        this.enabled = true;
    }

    @Override
    public final void handle(Object event) {
        if (!this.enabled) {
            return;
        }

        if (event instanceof ActionEvent) {
            ActionEvent actionEvent = (ActionEvent) event;
            if (this.timingState != null) {
                // One action name opens the window, storing its start time as startOffset and
                // marking it active; the other closes it, storing endOffset and marking it
                // inactive. Other names leave TimingState untouched. This runs before routing, so
                // the same event is later judged against bounds it may have just set.
                if (AwaitKt$1.substring("", 129).equals(actionEvent.actionName)) {
                    this.timingState.startOffset = actionEvent.startTime;
                    this.timingState.windowInactive = false;
                } else if (AwaitKt$1.substring("", 715).equals(actionEvent.actionName)) {
                    this.timingState.endOffset = actionEvent.startTime;
                    this.timingState.windowInactive = true;
                }
            }
        }

        if (event instanceof AgentInfoPayload) {
            final AgentInfoPayload agentInfo = (AgentInfoPayload) event;
            // Counts how many of five optional fields are set; a payload with none is logged and
            // dropped before any sequencing or queuing.
            int count = 0;
            if (agentInfo.pageCount != null) {
                count++;
            }
            if (agentInfo.sequenceNumber != null) {
                count++;
            }
            if (agentInfo.errorCount != null) {
                count++;
            }
            if (agentInfo.foregroundFlag != null) {
                count++;
            }
            if (agentInfo.enabledFlag != null) {
                count++;
            }
            if (count == 0) {
                ADLog.logInfo(AwaitKt$1.substring("", 69));
                return;
            }

            // Skip records that start after the window became inactive.
            final BaseRecord baseRecord = (BaseRecord) event;
            if (this.timingState != null) {
                final Timestamp beaconTimestamp = baseRecord.startTime;
                boolean shouldDrop = false;
                // The drop applies only while the window is inactive and the record has a start
                // time: with endOffset at 1000 ms, a start of 1000 ms is dropped and 999 ms
                // passes.
                if (beaconTimestamp != null && timingState.windowInactive) {
                    shouldDrop = beaconTimestamp.millis >= timingState.endOffset.millis;
                }
                if (shouldDrop) {
                    return;
                }
            }

            ADLog.logInfo(new StringBuilder(AwaitKt$1.substring("", 4)).append(count).append(AwaitKt$1.substring("", 6)).toString());
        }

        if (event instanceof BaseEvent) {
            if (event instanceof BaseRecord) {
                final BaseRecord rec = (BaseRecord) event;
                // getAndIncrement gives each record its own increasing number; only multiples of
                // 100 (0, 100, 200...) are persisted, so the stored value can trail the in-memory
                // counter by up to 99.
                final long eventSeq = counters.eventCounter.getAndIncrement();
                if (eventSeq % 100 == 0) {
                    counters.store.setLong(AwaitKt$1.substring("", 735), eventSeq);
                }

                rec.eventNumber = eventSeq;

                // Records carry the acknowledgement id current when they pass through here; a
                // FlushEvent advances it for later records.
                rec.ackId = counters.lastAckId.get();
                // Device info already set by the producer is kept.
                if (rec.deviceInfo == null) {
                    rec.deviceInfo = provider.getDeviceInfo();
                }

                if (this.timingState != null) {
                    final Timestamp ts = rec.startTime;
                    final Timestamp endTs = rec.endTime;
                    // inActiveWindow stays null when either time is missing. While the window is
                    // inactive, a record counts if it ends after endOffset. While it is active,
                    // the record must end at or after endOffset and start no later than
                    // startOffset. For example, with startOffset 500 and endOffset 400, a record
                    // from 300 to 450 gives true and one from 600 to 700 gives false.
                    Boolean normalWindow = null;
                    if (endTs != null && ts != null) {
                        if (this.timingState.windowInactive) {
                            normalWindow = endTs.millis > this.timingState.endOffset.millis;
                        } else {
                            normalWindow = endTs.millis >= this.timingState.endOffset.millis
                                    && this.timingState.startOffset.millis >= ts.millis;
                        }
                    }
                    rec.inActiveWindow = normalWindow;
                }
            }

            final BeaconBufferHandler beaconBuffer = this.dispatcher;
            final BaseEvent beaconEvent = (BaseEvent) event;
            // Events that are none of ReportableEvent, ErrorEvent or TrackableEvent belong to
            // primaryBuffer; the others go to secondaryBuffer only when the feature list is empty
            // or contains that branch's feature key.
            if (!(beaconEvent instanceof ReportableEvent)
                    && !(beaconEvent instanceof ErrorEvent)
                    && !(beaconEvent instanceof TrackableEvent)) {
                // With no enabled features, every such event is queued. Otherwise the isEmpty
                // check below is already false, so only ActionEvents with one of two names are
                // queued, and only if the list contains the feature key; all other primary-bound
                // events are dropped.
                if (beaconBuffer.filter.settings.enabledFeatures.isEmpty()) {
                    ADLog.log(1, AwaitKt$1.substring("", 63), beaconEvent);
                    beaconBuffer.primaryBuffer.enqueue(beaconEvent);
                } else {
                    String featureKey = AwaitKt$1.substring("", 2365);
                    final ScreenshotSettingsHandler screenshotSettingsHandler = beaconBuffer.filter;
                    if (screenshotSettingsHandler.settings.enabledFeatures.isEmpty()
                            || screenshotSettingsHandler.settings.enabledFeatures.contains(featureKey)) {
                        if (beaconEvent instanceof ActionEvent) {
                            final ActionEvent actionEvent = (ActionEvent) beaconEvent;
                            if (AwaitKt$1.substring("", -50)
                                    .equals(actionEvent.actionName)
                                    || AwaitKt$1.substring("", 28)
                                    .equals(actionEvent.actionName)) {
                                ADLog.log(1, AwaitKt$1.substring("", 3), beaconEvent);
                                beaconBuffer.primaryBuffer.enqueue(beaconEvent);
                            }
                        }
                    }
                }
            } else {
                String featureKey = AwaitKt$1.substring("", 4);
                final ScreenshotSettingsHandler screenshotSettingsHandler = beaconBuffer.filter;
                if (screenshotSettingsHandler.settings.enabledFeatures.isEmpty()
                        || screenshotSettingsHandler.settings.enabledFeatures.contains(featureKey)) {
                    ADLog.log(1, AwaitKt$1.substring("", 1305), beaconEvent);
                    beaconBuffer.secondaryBuffer.enqueue(beaconEvent);
                }
            }

            // A send is requested only after the event has been queued: immediately for trackable
            // events, or with argument 5 for other BeaconRequests.
            if (isTrackable(event)) {
                this.throttle.scheduleSend(0L);
            } else if (event instanceof BeaconRequest) {
                this.throttle.scheduleSend(5L);
            }
        } else if (event instanceof FlushEvent) {
            // Reached only for a FlushEvent that is not a BaseEvent. The acknowledgement id is
            // incremented and persisted at once, so records stamped afterwards carry the new id.
            final AgentStateStore store = this.counters;
            final long lastAck = store.lastAckId.incrementAndGet();
            store.store.setLong(AwaitKt$1.substring("", 45), lastAck);
        } else {
            // Events that are neither BaseEvent nor FlushEvent are logged with their class name
            // and otherwise ignored.
            ADLog.logAgentError(
                    new StringBuilder(AwaitKt$1.substring("", 899)).append(event.getClass()).toString());
        }
    }

    /**
     * Decides whether an upload is requested immediately. A BeaconRequest matches by exact URL
     * string against two fixed values, and an ActionEvent by one fixed name. Those answers are
     * returned directly, so neither type reaches the checks below. Any exception in between, such
     * as from a null url, is logged and yields false.
     */
    private static boolean isTrackable(Object obj) {
        try {
            if (obj instanceof BeaconRequest) {
                final BeaconRequest netReport = (BeaconRequest) obj;
                String urlStr = netReport.url.toString();

                 if (WindowInsetsControllerCompat$1.split(495, "")
                        .equals(urlStr)) {
                    return true;
                }

                 if (WindowInsetsControllerCompat$1.split(6, "")
                        .equals(urlStr)) {
                    return true;
                }
                return false;
            } else if (obj instanceof ActionEvent) {
                return WindowInsetsControllerCompat$1.split(4, "")
                        .equals(((ActionEvent) obj).actionName);
            }
        } catch (Exception ignored) {
            ADLog.logAgentError(new StringBuilder(WindowInsetsControllerCompat$1.split(-20, "")).append(ignored.toString()).toString());
            return false;
        }

         // For every other type, PendingReport, ReportableEvent, TrackableEvent and SessionEvent
         // are trackable and anything else is not.
         if (obj instanceof PendingReport) {
            return true;
        }
 else         if (obj instanceof ReportableEvent) {
            return true;
        } else if (obj instanceof TrackableEvent) {
            return true;
        } else {
            return obj instanceof SessionEvent;
        }
    }

    /**
     * Both bounds start as Timestamps whose second argument is wall-clock time minus uptime, taken
     * from two separate clock reads. The window starts active only if the current activity's
     * window reports isActive.
     */
    static final class TimingState {
        Timestamp startOffset;
        Timestamp endOffset;
        boolean windowInactive;

        private TimingState() {
            final long startUptime = SystemClock.uptimeMillis();
            this.startOffset = new Timestamp(0L, System.currentTimeMillis() - startUptime);
            final long endUptime = SystemClock.uptimeMillis();
            this.endOffset = new Timestamp(0L, System.currentTimeMillis() - endUptime);
            final Reference<Activity> wb = InstrumentationCallbacks.currentActivity;
            // Stays inactive when there is no current activity reference, the activity has been
            // collected, or its window is missing or not active.
            this.windowInactive = true;
            if (wb != null) {
                final Activity act = wb.get();
                if (act != null) {
                    final Window window = act.getWindow();
                    if (window != null && window.isActive()) {
                        this.windowInactive = false;
                    }
                }
            }
        }
    }
}
