/*
 * Routes four EventBus event types to the session and upload components. A StatusLabel starts the
 * session controller when replay settings allow it; a StreamResource gets the installation id
 * added to its name and is queued on the uploader's executor; a ConfigChangedEvent whose flag is
 * false stops the session and clears the uploader's store; an ErrorLabel only stops the session.
 * The constructor registers the handler for all four types, so events reach it as soon as it is
 * built.
 */
package com.appdynamics.eumagent.runtime.private_;

import androidx.core.view.WindowInsetsControllerCompat$1;

import com.appdynamics.eumagent.runtime.Instrumentation;
import com.appdynamics.eumagent.runtime.logging.ADLog;

import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class SessionEventHandler implements EventBus.EventListener {
    private final EventBus eventBus;
    private final SessionController sessionController;
    private final BeaconUploader dispatcher;
    private final ScreenshotSettingsHandler config;
    private final AgentStateStore idProvider;

    public SessionEventHandler(EventBus eventBus, SessionController sessionController,
                               BeaconUploader dispatcher, ScreenshotSettingsHandler config,
                               AgentStateStore idProvider) {
        this.eventBus = eventBus;
        this.sessionController = sessionController;
        this.dispatcher = dispatcher;
        this.config = config;
        this.idProvider = idProvider;
        // Each type is registered separately; an event of any other type posted to the bus does
        // not reach this handler.
        eventBus.listeners.addValue(StatusLabel.class, this);
        eventBus.listeners.addValue(StreamResource.class, this);
        eventBus.listeners.addValue(ConfigChangedEvent.class, this);
        eventBus.listeners.addValue(ErrorLabel.class, this);
    }

    @Override
    public final void handle(Object event) {
        if (event instanceof StatusLabel) {
            // Start the session only if session replay is enabled and not blocked.
            boolean settingsImageEnabled = config.configuration.sessionReplayEnabled
                    && config.settings.b.booleanValue();
            // Start needs both configuration flags true and no replay block; if any of the three
            // fails, only an info message is logged.
            boolean imageEnabled = settingsImageEnabled && !Instrumentation.isSessionReplayBlocked();
            if (imageEnabled) {
                ADLog.logInfo(WindowInsetsControllerCompat$1.split(-10, ""));
                sessionController.start();
            } else {
                ADLog.logInfo(WindowInsetsControllerCompat$1.split(1323, ""));
            }
        } else if (event instanceof StreamResource) {
            // Append the installation id to the resource name, then hand it to the uploader.
            StreamResource resource = (StreamResource) event;
            // The name is changed in place on the shared event object, and the empty separator
            // joins the id directly to the old name.
            resource.name = new StringBuilder()
                    .append(resource.name)
                    .append("")
                    .append(idProvider.getInstallationId())
                    .toString();
            // The enqueue runs on the uploader's executor, not on the thread that posted the
            // event.
            dispatcher.executor.execute(dispatcher.new EnqueueTask(resource));
        } else if (event instanceof ConfigChangedEvent) {
            // When the event's flag is unset, stop the session and clear the uploader's store.
            if (!((ConfigChangedEvent) event).b) {
                // The session stops before the store is cleared; if clear throws, the error is
                // logged and the stop stays in effect.
                sessionController.stop();
                BeaconUploader uploader = this.dispatcher;
                try {
                    DiskCache2 store = uploader.store;
                    store.clear();
                } catch (Exception e) {
                    ADLog.logAgentError(WindowInsetsControllerCompat$1.split(391, ""), e);
                }
            }
        } else if (event instanceof ErrorLabel) {
            // Unlike the configuration case, this stops the session without clearing the
            // uploader's store.
            sessionController.stop();
        }
    }
}
