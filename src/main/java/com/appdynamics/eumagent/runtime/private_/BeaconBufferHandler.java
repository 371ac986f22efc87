/*
 * Holds the two BeaconQueues that AgentEventHandler fills, plus the ScreenshotSettingsHandler
 * whose feature list decides which events each queue accepts. It reacts to two bus events.
 * CloseEvent flushes both queues and then closes their databases. ClearEvent2 empties both
 * in-memory queues and saves the emptied state.
 */
package com.appdynamics.eumagent.runtime.private_;

import androidx.core.view.WindowInsetsControllerCompat$1;

import com.appdynamics.eumagent.runtime.logging.ADLog;

public final class BeaconBufferHandler implements EventBus.EventListener {
    public final BeaconQueue primaryBuffer;
    public final BeaconQueue secondaryBuffer;
    final ScreenshotSettingsHandler filter;

    public BeaconBufferHandler(
            final BeaconQueue primaryBuffer,
            final BeaconQueue secondaryBuffer,
            final EventBus eventBus,
            final ScreenshotSettingsHandler filter) {
        this.primaryBuffer = primaryBuffer;
        this.secondaryBuffer = secondaryBuffer;
        this.filter = filter;
        eventBus.listeners.addValue(CloseEvent.class, this);
        eventBus.listeners.addValue(ClearEvent2.class, this);
    }

    @Override
    public final void handle(Object event) {
        if (event instanceof CloseEvent) {
            // Both queues are flushed before either database is closed.
            primaryBuffer.flush();
            secondaryBuffer.flush();
            primaryBuffer.store.database.close();
            secondaryBuffer.store.database.close();
            return;
        }
        if (event instanceof ClearEvent2) {
            ADLog.logInfo(WindowInsetsControllerCompat$1.split(7, ""));
            primaryBuffer.queue.clear();
            // Saving right after clearing makes each queue's stored copy match its emptied
            // in-memory queue.
            primaryBuffer.saveToDatabase();
            secondaryBuffer.queue.clear();
            secondaryBuffer.saveToDatabase();
        }
    }
}
