/*
 * Tests pieces of the agent engine one at a time, mostly built directly around an EventBus whose
 * filter records what is posted. Several tests expect a call to end in an exception and then check
 * what was seen or logged before it. Others round-trip settings through JSON, and check that
 * stored beacons come back oldest first, capped at the queue's limit.
 */
package com.appdynamics.eumagent.runtime.private_;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.database.sqlite.SQLiteException;

import com.appdynamics.eumagent.runtime.AgentConfiguration;
import com.appdynamics.repacked.gson.stream.JsonReader;
import com.appdynamics.repacked.gson.stream.JsonWriter;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AgentTest {
    @Test
    public void startBuildsTheEngineUntilTheStateStoreMeetsItsHiddenTableNames() {
        // A configuration with an app key and the application context, so build succeeds and start
        // can run.
        AgentConfiguration configuration = AgentConfiguration.builder().withAppKey("key")
                .withContext(RuntimeEnvironment.getApplication()).build();
        try {
            // start must throw a SQLiteException whose message contains the given update text;
            // reaching fail() means it returned normally.
            Agent.start(configuration);
            fail();
        } catch (SQLiteException e) {
            // AgentStateStore's table and column names are hidden strings, stripped from the files.
            assertTrue(e.getMessage(), e.getMessage().contains("UPDATE  SET =?"));
        }
    }

    @Test
    public void theNetworkTrackerSchedulesItsTimeoutCheckOnTheBus() {
        // Built as Agent builds it. Every post stops at EventBus.post's guard, after the bus's filter has seen the event.
        EventBus bus = new EventBus();
        List<Object> posted = new ArrayList<>();
        bus.filter = posted::add;
        // The tracker's constructor posts a scheduled task before throwing, so the recorded event
        // is still there after assertThrows.
        assertThrows(NumberFormatException.class, () -> new HttpConnectionTracker(bus, null, null));
        // That first event must be an EventBus.ScheduledTask wrapping a ConnectionCheckTask.
        assertTrue(((EventBus.ScheduledTask) posted.get(0)).task instanceof ConnectionCheckTask);
    }

    @Test
    public void anErrorEndsTheReplayAndUnhooksItsResponseBridge() {
        EventBus bus = new EventBus();
        // ShadowLog keeps android.util.Log calls, so the throwable logged under the AppDynamics
        // tag can be checked after handle returns.
        new SessionEventHandler(bus, new SessionController(new ReflectionBridge(bus)), null, null, null).handle(new ErrorLabel());
        // The bridge finds the class it unhooks by a hidden name: there is none, and the agent logs that.
        assertTrue(ShadowLog.getLogsForTag("AppDynamics").stream().anyMatch(log -> log.throwable instanceof ClassNotFoundException));
    }

    @Test
    public void theServersSettingAloneStartsNoReplayThatTheAppLeftOff() {
        EventBus bus = new EventBus();
        AgentConfiguration configuration = AgentConfiguration.builder().withAppKey("key")
                .withContext(RuntimeEnvironment.getApplication()).build();
        ScreenshotSettingsHandler settings = new ScreenshotSettingsHandler(
                new ConfigFileStore(RuntimeEnvironment.getApplication().getFilesDir()), configuration, bus);
        // With that field set to TRUE and a StatusLabel handled, no ClassNotFoundException may
        // appear in the log.
        settings.settings.b = Boolean.TRUE;
        new SessionEventHandler(bus, new SessionController(new ReflectionBridge(bus)), null, settings, null).handle(new StatusLabel());
        // A started replay hooks its response bridge, found by a hidden name: the agent would log that it found none.
        assertTrue(ShadowLog.getLogsForTag("AppDynamics").stream().noneMatch(log -> log.throwable instanceof ClassNotFoundException));
    }

    @Test
    public void settingsSurviveTheirFile() throws Exception {
        // Four fields are set and screenshotsEnabled is left unset. After writing to JSON and
        // reading back, the set fields must match and the unset one must still be null.
        ConfigChangedEvent settings = new ConfigChangedEvent();
        settings.wifiOnly = true;
        settings.captureIntervalMillis = 500L;
        settings.imageQuality = 70;
        settings.enabledFeatures = Collections.singleton("network");
        StringWriter file = new StringWriter();
        settings.writeTo(new JsonWriter(file));
        ConfigChangedEvent read = ConfigChangedEvent.readFrom(new JsonReader(new StringReader(file.toString())));
        assertEquals(Boolean.TRUE, read.wifiOnly);
        assertEquals(Long.valueOf(500L), read.captureIntervalMillis);
        assertEquals(Integer.valueOf(70), read.imageQuality);
        assertEquals(Collections.singleton("network"), read.enabledFeatures);
        assertEquals(null, read.screenshotsEnabled);
    }

    @Test
    public void storedBeaconsComeBackOldestFirstAndTrimmedToTheNewest() {
        BeaconPersistence persistence = new BeaconPersistence(RuntimeEnvironment.getApplication(), "test.db", "standard");
        // The last argument caps the queue at 2 stored events, so adding three bodies drops the
        // oldest.
        EventQueue queue = new EventQueue(persistence, "standard", PersistedEvent::new, 2);
        for (String body : new String[] {"{\"n\":1}", "{\"n\":2}", "{\"n\":3}"}) {
            queue.deleteEvents(Collections.<Beacon2>singletonList(new PersistedEvent(0L, body)));
        }
        // Asking for up to 10 still yields only two events, oldest first: n=2, then n=3.
        assertEquals("[{\"n\":2}, {\"n\":3}]", queue.fetchEvents(10).toString());
    }
}
