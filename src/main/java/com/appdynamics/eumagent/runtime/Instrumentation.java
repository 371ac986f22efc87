/*
 * Starts the engine once from a configuration and forwards timers and call timings to it. Each
 * forwarder reads the shared volatile agent field once and does nothing while it is null, so calls
 * made before start, or after a failed start, are dropped. The configuration is stored even when
 * the engine fails to start.
 */
package com.appdynamics.eumagent.runtime;

import com.appdynamics.eumagent.runtime.logging.ADLog;
import com.appdynamics.eumagent.runtime.private_.Agent;

/** The agent's public face: starts the engine and takes the app's timers and calls. */
public final class Instrumentation {
    public static volatile boolean initializationStarted;
    static volatile AgentConfiguration configuration;
    static volatile Agent agent;
    private static volatile boolean screenshotsBlocked;
    private static volatile boolean sessionReplayBlocked;

    private Instrumentation() {
    }

    /** Starts the agent once; later calls are ignored. */
    public static synchronized void start(AgentConfiguration agentConfiguration) {
        // The flag is set under the lock before the engine starts, so any second call, even after
        // a failed start, is only logged.
        if (initializationStarted) {
            ADLog.logWarning("agent already started");
            return;
        }
        initializationStarted = true;
        configuration = agentConfiguration;
        try {
            // Only runtime exceptions are caught; on failure the agent field stays null, and later
            // timers and hooks are dropped.
            agent = Agent.start(agentConfiguration);
        } catch (RuntimeException e) {
            ADLog.logAgentError("agent failed to start", e);
        }
    }

    public static void startTimer(String name) {
        // Copying the volatile field into a local lets the null check and the call use the same
        // engine even if another thread changes the field in between.
        Agent a = agent;
        if (a != null) {
            a.timer(name, true);
        }
    }

    public static void stopTimer(String name) {
        Agent a = agent;
        if (a != null) {
            a.timer(name, false);
        }
    }

    public static CallTracker beginCall(final String className, final String methodName, final Object... args) {
        // The start time is taken when the tracker is made, and the agent is read only at the end,
        // so a call begun before start but ended after it is still reported with its full length.
        final long started = System.currentTimeMillis();
        return new CallTracker() {
            @Override
            public void reportCallEnded() {
                Agent a = agent;
                if (a != null) {
                    a.callEnded(className, methodName, args, started);
                }
            }
        };
    }

    public static boolean screenshotsBlocked() {
        return screenshotsBlocked;
    }

    public static boolean isSessionReplayBlocked() {
        return sessionReplayBlocked;
    }

    /** The server asked for no more session replay: no screens are captured from now on. */
    public static void stopSessionReplay() {
        // Nothing here clears the flag, so it stays set for the rest of the process.
        sessionReplayBlocked = true;
    }
}
