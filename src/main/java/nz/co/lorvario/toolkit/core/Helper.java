package nz.co.lorvario.toolkit.core;

import android.content.Context;
import android.provider.Settings;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.UUID;

import nz.co.lorvario.toolkit.core.interfaces.DataAdapter;

/**
 * Device identifiers that keys are derived from.
 */
public final class Helper {

    static final String MAC_ADDRESS_KEY = "MACAddress";

    private Helper() {
    }

    /**
     * The MAC address stored in the adapter, else the first hardware address of this device (then stored).
     */
    public static String findMACAddress(DataAdapter dataAdapter) {
        String stored = dataAdapter.get(MAC_ADDRESS_KEY, (String) null);
        if (!TextUtils.isEmpty(stored)) {
            return stored;
        }
        String address = "";
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] hardware = networkInterface.getHardwareAddress();
                if (hardware != null && hardware.length > 0) {
                    StringBuilder sb = new StringBuilder();
                    for (byte b : hardware) {
                        sb.append(sb.length() == 0 ? "" : ":").append(String.format("%02X", b));
                    }
                    address = sb.toString();
                    break;
                }
            }
        } catch (Exception e) {
            // no readable interface: the empty address is kept
        }
        dataAdapter.set(MAC_ADDRESS_KEY, address);
        return address;
    }

    /**
     * A UUID derived from the device's Android id.
     */
    public static String findUuid(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId == null ? null : UUID.nameUUIDFromBytes(androidId.getBytes()).toString();
    }
}
