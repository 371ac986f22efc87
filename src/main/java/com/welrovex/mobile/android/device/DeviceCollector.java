package com.welrovex.mobile.android.device;

import android.content.Context;

import androidx.core.view.WindowInsetsControllerCompat$1;

import com.welrovex.mobile.android.config.ConfigStore;
import com.welrovex.mobile.android.details.RP;
import com.welrovex.mobile.android.location.AddressCollector;
import com.welrovex.mobile.android.location.FraudCheckClient;
import com.welrovex.mobile.android.location.LocationCollector;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class DeviceCollector {
    public static final List<Collector> probes = new ArrayList<Collector>();
    public static final List<DataCollector> reporters = new ArrayList<DataCollector>();
    public static DeviceInfo results = new DeviceInfo();

    public static void collect(Context ctx) {
        DeviceInfo info = results = new DeviceInfo();

        try {
            File configFile = new File(ctx.getFilesDir(), WindowInsetsControllerCompat$1.split(1275, ""));

            if (!ConfigStore.isPresent(configFile, ctx)) {
                final String file_name = WindowInsetsControllerCompat$1.split(555, "");
                StringBuilder b = new StringBuilder();
                InputStream in = null;
                try {
                    in = ctx.openFileInput(file_name);
                    BufferedReader br = new BufferedReader(new InputStreamReader(in));
                    String line;
                    while ((line = br.readLine()) != null) {
                        b.append(line);
                    }
                } catch (FileNotFoundException e) {
                    //ignore:
                } finally {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (Throwable e) {
                            //ignore:
                        }
                    }
                }

                String configString = b.toString();
                if (!configString.isEmpty()) {
                    byte[] binary = configString.getBytes(WindowInsetsControllerCompat$1.split(155, ""));
                    ConfigStore.store(ConfigStore.parse(binary));
                }

            }
        } catch (Exception e) {
            info.values.put(WindowInsetsControllerCompat$1.split(62, ""), e.getMessage());
        }

        for (Collector probe : probes) {
            probe.collect(ctx, results);
        }
        for (DataCollector collector : reporters) {
            collector.collect(ctx, results);
        }
    }

    static {
        probes.add(new SystemInfoCollector());
        probes.add(new BuildInfoCollector());
        probes.add(new EmptyProbe());
        probes.add(new LocaleCollector());
        probes.add(new ErrorEventProbe());
        probes.add(new AppInfoCollector());
        probes.add(new BatteryCollector());
        probes.add(new ProximitySensorCollector());
        probes.add(new ExtraCollector());
        probes.add(new SettingsCollector());
        probes.add(new DeviceInfoCollector());
        probes.add(new AccountCollector());
        probes.add(new RP());
        probes.add(new InstallIdCollector());
        probes.add(new TestEnvironmentCollector());
        probes.add(new CameraInfoCollector());
        probes.add(new DisplayProbe());
        probes.add(new PermissionCollector());

        LocationCollector locationCollector = new LocationCollector();
        reporters.add(locationCollector);
        reporters.add(new FraudCheckClient());
        reporters.add(new AddressCollector(locationCollector));
    }
}
