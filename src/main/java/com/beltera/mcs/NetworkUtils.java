/*
 * Reports whether the device's active network uses Wi-Fi, using ConnectivityManager and
 * NetworkCapabilities.
 */
package com.beltera.mcs;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.beltera.mcs.network.Connectivity$ArrayOutOfBoundsException;

public class NetworkUtils {
    /**
     * Returns false when the manager, the active network or its capabilities are missing. A
     * network with several transports counts as Wi-Fi if any of them is Wi-Fi.
     */
    public static boolean isWifiConnected(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode("", 4));
            if (connectivityManager != null) {
                Network network = connectivityManager.getActiveNetwork();
                if (network != null) {
                    NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                    if (networkCapabilities != null) {
                        return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
                    }
                }
            }
        } catch (Connectivity$ArrayOutOfBoundsException ignored) {

        }
        return false;
    }


}
