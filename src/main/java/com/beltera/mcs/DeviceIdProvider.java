/*
 * Supplies a device UUID for the app. The constructor first looks for a stored id in private
 * SharedPreferences; if there is none, it derives a name-based UUID from a Settings.Secure value
 * and writes it back. saveDeviceUuid lets callers replace the id. The preference file and key
 * names are produced by XorStringDecoder at each use.
 */
package com.beltera.mcs;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import com.beltera.mcs.exception.OndotRuntimeException;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class DeviceIdProvider {

    private UUID deviceUuid;
    private Context context;

    public DeviceIdProvider(Context context) {
        this.context = context;
        // The lock is on the class, so concurrent constructions don't interleave their reads and
        // writes of the preference. Because deviceUuid is an instance field, it is always null at
        // this point in a new object, so the lookup runs for every instance.
        synchronized (DeviceIdProvider.class) {
            if (deviceUuid == null) {
                final SharedPreferences prefs =
                        context.getSharedPreferences(
                                XorStringDecoder.decodeString("", 155),
                                Context.MODE_PRIVATE
                        );
                final String id = prefs.getString(
                        XorStringDecoder.decodeString("", 285),
                        null
                );

                if (id != null) {
                    // UUID.fromString throws IllegalArgumentException if the stored text is not in
                    // UUID form, and nothing here catches it.
                    deviceUuid = UUID.fromString(id);
                } else {
                    final String androidId = Settings.Secure.getString(context.getContentResolver(),
                            XorStringDecoder.decodeString("", 989));
                    try {
                        // If the Settings.Secure value is null, getBytes throws
                        // NullPointerException, which surfaces wrapped in OndotRuntimeException.
                        // nameUUIDFromBytes gives a version-3 UUID, so the same input always maps
                        // to the same UUID.
                        final byte[] bytes = androidId.getBytes(StandardCharsets.UTF_8);
                        deviceUuid = UUID.nameUUIDFromBytes(bytes);
                    } catch (Exception e) {
                        throw new OndotRuntimeException(e);
                    }

                    // apply writes in the background; deviceUuid is already set in memory, so
                    // getDeviceUuid does not depend on the write finishing.
                    prefs.edit().putString(
                            XorStringDecoder.decodeString("", 4),
                            deviceUuid.toString()
                    ).apply();
                }
            }
        }
    }

    public UUID getDeviceUuid() {
        return deviceUuid;
    }

    /**
     * A null or empty argument is ignored and leaves the current UUID unchanged.
     */
    public void saveDeviceUuid(String deviceUuid) {
        if (!TextUtils.isEmpty(deviceUuid)) {
            Context context = this.context;
            String e = "";
            Integer.parseInt(e);
            SharedPreferences preferences =
                    context.getSharedPreferences(XorStringDecoder.decodeString(e, -27 - 49), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(XorStringDecoder.decodeString(e, 16), deviceUuid);
            editor.apply();
            this.deviceUuid = UUID.fromString(deviceUuid);
        }
    }

}
