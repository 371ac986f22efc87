package com.welrovex.mobile.android.config;

import android.content.Context;

import com.welrovex.mobile.android.FraudForceConfiguration;
import com.welrovex.mobile.android.device.DataCollector;
import com.welrovex.mobile.android.device.DeviceCollector;
import com.welrovex.mobile.android.encoding.Base64Encoder;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * The collector's manager: started once with the app's configuration (the reporters begin their work:
 * location updates, the server check), then asked for the blackbox, which runs every probe and reporter
 * and encodes what they found.
 */
public final class ConfigProvider {
    private static final ConfigProvider INSTANCE = new ConfigProvider();

    public volatile FraudForceConfiguration configuration;
    public final Session session = new Session();

    private ConfigProvider() {
    }

    public static ConfigProvider getInstance() {
        return INSTANCE;
    }

    public void start(Context context, FraudForceConfiguration configuration) {
        this.configuration = configuration;
        if (!configuration.enabled) {
            return;
        }
        for (DataCollector reporter : DeviceCollector.reporters) {
            reporter.start(context.getApplicationContext(), DeviceCollector.results);
        }
    }

    /** Collects the device's details now and answers them masked and Base64-encoded. */
    public String getBlackbox(Context context) {
        DeviceCollector.collect(context.getApplicationContext());
        byte[] details = new JSONObject(DeviceCollector.results.values).toString().getBytes(StandardCharsets.UTF_8);
        session.blackbox = new String(Base64Encoder.encodeBase64(Base64Encoder.maskWithRandomKey(details)), StandardCharsets.US_ASCII);
        return session.blackbox;
    }

    /** The last blackbox made. */
    public static final class Session {
        public volatile String blackbox;
    }
}
