/*
 * Tests two parts of the device configuration code: building the blackbox, which is expected to
 * start with the system info probe and fail there, and the stored server configuration, which
 * ConfigStore treats as present only while its file is younger than MAX_AGE_MILLIS.
 */
package com.welrovex.mobile.android.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.welrovex.mobile.android.device.DeviceInfo;
import com.welrovex.mobile.android.device.SystemInfoCollector;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfigProviderTest {
    @Test
    public void theBlackboxRunsTheProbesUntilTheFirstHiddenStringGuard() {
        try {
            // getBlackbox must throw; reaching fail() means it returned.
            ConfigProvider.getInstance().getBlackbox(RuntimeEnvironment.getApplication());
            fail();
        } catch (NumberFormatException e) {
            // SystemInfoCollector, the first probe, stops at its Integer.parseInt("") guard.
            boolean inProbe = false;
            // Every frame is scanned, because the parse failure sits in frames below the probe's
            // own and the probe frame can be anywhere in the trace.
            for (StackTraceElement frame : e.getStackTrace()) {
                inProbe |= frame.getClassName().equals(SystemInfoCollector.class.getName());
            }
            assertTrue(inProbe);
        }
    }

    @Test
    public void aConfigurationFromTheServerIsKeptForADay() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ConfigStore.applyConfig("{\"interval\":5}", context, new DeviceInfo());
        File file = new File(context.getFilesDir(), ConfigStore.CONFIG_FILE);
        ConfigStore.store(new org.json.JSONObject());

        // The file written by applyConfig counts as present, and current() then gives its interval
        // of 5, not the empty object stored just before.
        assertTrue(ConfigStore.isPresent(file, context));
        assertEquals(5, ConfigStore.current().getInt("interval"));

        // Backdating the file by one second past the limit makes it stale, so isPresent now
        // reports false.
        file.setLastModified(System.currentTimeMillis() - ConfigStore.MAX_AGE_MILLIS - 1000L);
        assertFalse(ConfigStore.isPresent(file, context));
    }
}
