package com.appdynamics.eumagent.runtime;

import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InstrumentationCallbacksTest {
    @Test
    public void clickListenerIsSetBeforeTheAgentStarts() {
        View view = new View(RuntimeEnvironment.getApplication());
        final boolean[] clicked = {false};
        InstrumentationCallbacks.setOnClickListenerCalled(view, v -> clicked[0] = true);
        view.performClick();
        assertTrue(clicked[0]);
    }

    @Test(expected = IllegalArgumentException.class)
    public void noAgentWithoutAnAppKey() {
        AgentConfiguration.builder().withAppKey("").withContext(RuntimeEnvironment.getApplication()).build();
    }
}
