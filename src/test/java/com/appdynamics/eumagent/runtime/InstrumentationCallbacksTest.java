/*
 * Tests the static instrumentation entry points against an Agent whose behaviour a Robolectric
 * shadow replaces. The shadow records every lifecycle step it receives, so a camera screen can be
 * driven through its lifecycle and the recorded steps compared. Instrumentation.agent is set
 * within a test and reset in finally. Other tests check the call record posted on an event bus,
 * the click listener hook with no agent set, and the app-key check in the configuration builder.
 */
package com.appdynamics.eumagent.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.appdynamics.eumagent.runtime.private_.Agent;
import com.appdynamics.eumagent.runtime.private_.EventBus;
import com.appdynamics.eumagent.runtime.private_.LogEntry;
import com.lanteza.features.rdc.CameraActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class InstrumentationCallbacksTest {

    /** The started engine, reduced to the lifecycle steps it is handed (its own start stops at hidden names). */
    @Implements(Agent.class)
    public static class StepsAgent {
        /**
         * This list is static so the shadow instances and the test share it; it outlives each
         * test, so the lifecycle test clears it first.
         */
        static final List<Integer> steps = new ArrayList<>();

        /**
         * An empty constructor body stops the real Agent constructor from running, so the null
         * configuration is never used.
         */
        @Implementation
        protected void __constructor__(AgentConfiguration configuration) {
        }

        @Implementation
        protected void lifecycle(Object component, int step) {
            steps.add(step);
        }

        @Implementation
        protected void instrument(View view) {
        }
    }

    @Test
    @Config(shadows = StepsAgent.class, instrumentedPackages = "com.appdynamics.eumagent.runtime.private_")
    public void aScreensHooksHandTheEngineOnlyTheLifecycleStepsItKnows() {
        StepsAgent.steps.clear();
        // Built through reflection with a null configuration, which the shadowed constructor
        // ignores.
        Instrumentation.agent = ReflectionHelpers.callConstructor(Agent.class, ClassParameter.from(AgentConfiguration.class, null));
        try {
            ActivityController<CameraActivity> screen = Robolectric.buildActivity(CameraActivity.class).setup();
            // Restart is reported as a fresh START and the configuration change as nothing, which
            // is why the expected list has exactly ten entries.
            screen.pause().stop().restart().resume();
            screen.get().onConfigurationChanged(screen.get().getResources().getConfiguration());
            screen.pause().stop().destroy();
        } finally {
            // Reset in finally so that a failure doesn't leave the agent set for later tests.
            Instrumentation.agent = null;
        }
        // created, started, resumed, paused, stopped; started, resumed again; then paused, stopped, destroyed
        assertEquals(Arrays.asList(Agent.CREATE, Agent.START, Agent.RESUME, Agent.PAUSE, Agent.STOP, Agent.START,
                Agent.RESUME, Agent.PAUSE, Agent.STOP, Agent.DESTROY), StepsAgent.steps);
    }
    @Test
    @Config(shadows = StepsAgent.class, instrumentedPackages = "com.appdynamics.eumagent.runtime.private_")
    public void anEndedCallIsPostedAsItsCallRecord() {
        Agent agent = ReflectionHelpers.callConstructor(Agent.class, ClassParameter.from(AgentConfiguration.class, null));
        EventBus bus = new EventBus();
        // The agent's bus field is replaced with a bus whose filter records every event it sees.
        ReflectionHelpers.setField(agent, "bus", bus);
        List<Object> posted = new ArrayList<>();
        bus.filter = posted::add;
        Instrumentation.agent = agent;
        try {
            CallTracker call = Instrumentation.beginCall("Payments", "send", "42");
            // The bus's filter sees the event; the post then stops at its guard.
            assertThrows(NumberFormatException.class, call::reportCallEnded);
        } finally {
            Instrumentation.agent = null;
        }
        // The captured event outlives the exception, so its type can still be checked after the
        // agent is reset.
        assertTrue(posted.get(0) instanceof LogEntry);
    }

    @Test
    public void clickListenerIsSetBeforeTheAgentStarts() {
        View view = new View(RuntimeEnvironment.getApplication());
        final boolean[] clicked = {false};
        // No agent is set here, yet the hook must still install the listener, so the click reaches
        // it.
        InstrumentationCallbacks.setOnClickListenerCalled(view, v -> clicked[0] = true);
        view.performClick();
        assertTrue(clicked[0]);
    }

    @Test(expected = IllegalArgumentException.class)
    public void noAgentWithoutAnAppKey() {
        // build must throw IllegalArgumentException for this configuration, as the expected
        // attribute requires.
        AgentConfiguration.builder().withAppKey("").withContext(RuntimeEnvironment.getApplication()).build();
    }
}
