/*
 * Gathers location data into a DeviceInfo values map. If a permission check passes, start
 * registers a ForwardingLocationListener built around this collector for up to two providers. It
 * uses a 1000 ms and 100 m minimum spacing on the caller's Looper and posts removal of those
 * updates 15 s later. handleLocation stores each fix it is given in the static lastLocation, which
 * AddressCollector also reads, and unregisters once a fix is accurate to 100 m. collect records
 * whether providers are enabled and falls back to last-known locations when no fix is stored. It
 * then writes latitude, longitude, altitude, accuracy, time and the count field.
 */
package com.welrovex.mobile.android.location;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.OnNmeaMessageListener;
import android.os.Handler;
import android.os.Looper;

import androidx.core.view.WindowInsetsControllerCompat$1;

import com.welrovex.mobile.android.bridge.ForwardingLocationListener;
import com.welrovex.mobile.android.device.DataCollector;
import com.welrovex.mobile.android.device.DeviceInfo;

import java.util.Map;

import kotlinx.coroutines.AwaitKt$1;

public class LocationCollector implements DataCollector {
    
    /**
     * Created once and reused across start calls, so the removeUpdates calls in handleLocation and
     * in the delayed runnable target the same object that was registered.
     */
    public LocationListener listener;

    /**
     * Set by start and used by handleLocation to reach the LocationManager; it is null until start
     * has run.
     */
    public Context context;

    /**
     * Static, so it is shared by all instances and by AddressCollector; this class never clears
     * it, so collect keeps reporting the last fix stored.
     */
    public static Location lastLocation;

    /**
     * Reset to 0 by start and written by collect as a decimal string; no other line in this class
     * changes it.
     */
    public int count = 0;

    
    public void handleLocation(Location location)
    {
        // Every fix is stored, even an inaccurate one, so collect may report a fix coarser than
        // 100 m if no better one arrived.
        lastLocation = location;
        // A fix within 100 m is good enough, so further updates are stopped.
        if(location.getAccuracy() <= 100.0f)
        {
            int base;
            Context source;
            int step;
            int offset;
            if(Integer.parseInt("") != 0)
            {
                base = 0;
                source = null;
                step = 6;
                offset = 0;
            }
            else
            {
                source = context;
                base = 26;
                offset = 7;
                step = 2;
            }
            int keyIndex;
            int seed;
            if(step != 0)
            {
                keyIndex = base - offset;
                seed = WindowInsetsControllerCompat$1.split();
            }
            else
            {
                keyIndex = 1;
                seed = 1;
            }
            // The service name comes from a helper call; the cast assumes the returned service is
            // a LocationManager.
            LocationManager locationManager = (LocationManager)source.getSystemService(
            WindowInsetsControllerCompat$1.split(keyIndex, seed * 5 % seed != 0 ? AwaitKt$1.substring("", 30) : ""));
            try {
                // The null check covers a call made before start has created the listener; any
                // exception from removeUpdates is ignored, so updates may simply continue until
                // the delayed removal.
                if(listener != null)
                {
                    locationManager.removeUpdates(listener);
                }
            }catch(Exception ignored){}
        }

    }

    @Override
    public String getKey() {
        int seed = AwaitKt$1.substring();
        return AwaitKt$1.substring(seed * 4 % seed != 0
            ? AwaitKt$1.substring("", 123) : "", 3);
    }


    @Override
    public void collect(Context context, DeviceInfo deviceInfo)
    {
        String write_settings;
        String write_value;
        int seed = WindowInsetsControllerCompat$1.split();


        // The whole block runs only when the check returns 0, the value of
        // PackageManager.PERMISSION_GRANTED; otherwise the else branch produces the single final
        // entry.
        if(context.checkCallingOrSelfPermission(WindowInsetsControllerCompat$1.split(551
            , seed * 5 % seed == 0 ? "" : AwaitKt$1.substring("", 101))) == 0)
        {
            seed = WindowInsetsControllerCompat$1.split();
            Object service = context.getSystemService(WindowInsetsControllerCompat$1.split(88,
                seed * 2 % seed == 0 ? "" : WindowInsetsControllerCompat$1.split(1, "")));
            String numberText = "";
            LocationManager locationManager;
            if(Integer.parseInt("") != 0)
            {
                locationManager = null;
            }
            else
            {
                locationManager = (LocationManager)service;
            }
            int factor;
            int divisor;
            if(Integer.parseInt("") != 0)
            {
                seed = 1;
                divisor = 1;
                factor = 1;
            }
            else
            {
                seed = WindowInsetsControllerCompat$1.split();
                divisor = seed;
                factor = 3;
            }
            boolean gps_enabled = false;
            boolean network_enabled = false;
            // Default provider name, kept unless a branch of providerChoice replaces it.
            String provider = WindowInsetsControllerCompat$1.split(46,
                seed * factor % divisor != 0 ? WindowInsetsControllerCompat$1.split(17, "") : "");
            // Each provider query has its own try, so a failure leaves that flag false instead of
            // ending collect.
            try
            {
                int keyIndex;
                if(Integer.parseInt("") != 0)
                {
                    seed = 1;
                    divisor = 1;
                    keyIndex = 1;
                }
                else
                {
                    seed = WindowInsetsControllerCompat$1.split();
                    keyIndex = 775;
                    divisor = seed;
                }
                gps_enabled = locationManager.isProviderEnabled(WindowInsetsControllerCompat$1.split(keyIndex,
                    seed * 4 % divisor == 0 ? "" : WindowInsetsControllerCompat$1.split(13, "")));
            }
            catch(Exception e) {}

            try
            {
                seed = WindowInsetsControllerCompat$1.split();
                network_enabled = locationManager.isProviderEnabled(WindowInsetsControllerCompat$1.split(105,
                    seed * 4 % seed == 0 ? "" : WindowInsetsControllerCompat$1.split(26, "")));
            }
            catch(Exception e) {}
            seed = WindowInsetsControllerCompat$1.split();
            String statusKey = WindowInsetsControllerCompat$1.split(6,
                seed * 5 % seed != 0 ? WindowInsetsControllerCompat$1.split(51, "") : "");
            seed = WindowInsetsControllerCompat$1.split();
            String statusValue = WindowInsetsControllerCompat$1.split(25,
                seed * 2 % seed != 0 ? WindowInsetsControllerCompat$1.split(28, "") : "");
            deviceInfo.values.put(statusKey, statusValue);

            providerChoice:
            {
                String modeKey;
                String modeValue;
                // Of the four flag combinations, GPS-only and both-enabled reach the shared put
                // and provider choice after the if chain, while network-only and neither break out
                // early after their own put.
                if(gps_enabled && !network_enabled)
                {
                    seed = WindowInsetsControllerCompat$1.split();
                    modeKey = WindowInsetsControllerCompat$1.split(55,
                        seed * 4 % seed == 0 ? "" : AwaitKt$1.substring("", 47));
                    seed = WindowInsetsControllerCompat$1.split();
                    modeValue = WindowInsetsControllerCompat$1.split(5,
                        seed * 2 % seed != 0 ? WindowInsetsControllerCompat$1.split(126, "") : "");
                }
                else
                {
                    if(!gps_enabled && network_enabled)
                    {
                        seed = WindowInsetsControllerCompat$1.split();
                        modeKey = WindowInsetsControllerCompat$1.split(175,
                            seed * 4 % seed == 0 ? "" : WindowInsetsControllerCompat$1.split(16, ""));
                        seed = WindowInsetsControllerCompat$1.split();
                        modeValue = WindowInsetsControllerCompat$1.split(6,
                            seed * 3 % seed == 0 ? "" : AwaitKt$1.substring("", 69));
                        Map<String, String> values = deviceInfo.values;
                        String emptyText;
                        int step;
                        if(Integer.parseInt("") != 0)
                        {
                            emptyText = "";
                            step = 13;
                        }
                        else
                        {
                            // The network-only case writes its mode entry here and picks its own
                            // provider name before leaving the block.
                            values.put(modeKey, modeValue);
                            step = 14;
                            emptyText = "";
                        }
                        int keyIndex;
                        int offset;
                        if(step != 0)
                        {
                            keyIndex = 2;
                            offset = 79;
                        }
                        else
                        {
                            numberText = emptyText;
                            keyIndex = 1;
                            offset = 0;
                        }
                        if(Integer.parseInt(numberText) != 0)
                        {
                            seed = 1;
                        }
                        else
                        {
                            keyIndex = offset + keyIndex;
                            seed = WindowInsetsControllerCompat$1.split();
                        }
                        provider = WindowInsetsControllerCompat$1.split(keyIndex,
                            seed * 4 % seed != 0 ? AwaitKt$1.substring("", 7) : "");
                        break providerChoice;
                    }
                    // With neither flag set, a mode entry is written and provider keeps its
                    // default value.
                    if(!gps_enabled && !network_enabled)
                    {
                        seed = WindowInsetsControllerCompat$1.split();
                        modeKey = WindowInsetsControllerCompat$1.split(5,
                            seed * 2 % seed == 0 ? "" : WindowInsetsControllerCompat$1.split(53, ""));
                        seed = WindowInsetsControllerCompat$1.split();
                        modeValue = WindowInsetsControllerCompat$1.split(-84,
                            seed * 4 % seed == 0 ? "" : AwaitKt$1.substring("", 99));
                        deviceInfo.values.put(modeKey, modeValue);
                        break providerChoice;
                    }
                    if(!gps_enabled || !network_enabled)
                    {
                        break providerChoice;
                    }
                    seed = WindowInsetsControllerCompat$1.split();
                    modeKey = WindowInsetsControllerCompat$1.split(-50,
                        seed * 2 % seed == 0 ? "" : WindowInsetsControllerCompat$1.split(25, ""));
                    seed = WindowInsetsControllerCompat$1.split();
                    modeValue = WindowInsetsControllerCompat$1.split(3,
                        seed * 3 % seed != 0 ? AwaitKt$1.substring("", 68) : "");
                }
                deviceInfo.values.put(modeKey, modeValue);
                int step;
                int dividend;
                int quotientDivisor;
                if(Integer.parseInt("") != 0)
                {
                    step = 12;
                    dividend = 256;
                    quotientDivisor = 0;
                }
                else
                {
                    dividend = 227;
                    step = 9;
                    quotientDivisor = 73;
                }
                int keyIndex;
                if(step != 0)
                {
                    // With these constants, 227 / 73 is 3 in integer division, so keyIndex is 3.
                    keyIndex = dividend / quotientDivisor;
                    seed = WindowInsetsControllerCompat$1.split();
                    divisor = seed;
                }
                else
                {
                    keyIndex = 1;
                    seed = 1;
                    divisor = 1;
                }
                provider = WindowInsetsControllerCompat$1.split(keyIndex,
                    divisor * 5 % seed == 0 ? "" : AwaitKt$1.substring("", 77));
            }
            // A stored fix is kept; only when none exists is the chosen provider's last known
            // location tried, with failures swallowed.
            if(lastLocation == null)
            {
                try
                {
                    lastLocation = locationManager.getLastKnownLocation(provider);
                }
                catch(Exception e){}
            }

            // Second attempt with another provider name; if this also yields nothing, collect
            // returns without writing coordinates or the final count entry.
            if(lastLocation == null)
            {
                try
                {
                    seed = WindowInsetsControllerCompat$1.split();
                    lastLocation = locationManager.getLastKnownLocation(WindowInsetsControllerCompat$1.split(6,
                        seed * 4 % seed != 0 ? WindowInsetsControllerCompat$1.split(126, "") : ""));
                }
                catch(Exception e){}
                if(lastLocation == null)
                {
                    return;
                }
            }

            seed = WindowInsetsControllerCompat$1.split();
            String latitudeKey = WindowInsetsControllerCompat$1.split(5,
                seed * 4 % seed == 0 ? "" : WindowInsetsControllerCompat$1.split(114, ""));
            // Values are stored as Java decimal strings, for example a latitude of 51.5 becomes
            // "51.5".
            deviceInfo.values.put(latitudeKey, Double.toString(lastLocation.getLatitude()));
            seed = WindowInsetsControllerCompat$1.split();
            String longitudeKey = WindowInsetsControllerCompat$1.split(93,
                seed * 3 % seed != 0 ? WindowInsetsControllerCompat$1.split(43, "") : "");
            deviceInfo.values.put(longitudeKey, Double.toString(lastLocation.getLongitude()));
            seed = WindowInsetsControllerCompat$1.split();
            String altitudeKey = WindowInsetsControllerCompat$1.split(29,
                seed * 2 % seed == 0 ? "" : AwaitKt$1.substring("", 9));
            deviceInfo.values.put(altitudeKey, Double.toString(lastLocation.getAltitude()));
            seed = WindowInsetsControllerCompat$1.split();
            String accuracyKey = WindowInsetsControllerCompat$1.split(5,
                seed * 3 % seed != 0 ? WindowInsetsControllerCompat$1.split(112, "") : "");
            deviceInfo.values.put(accuracyKey, Float.toString(lastLocation.getAccuracy()));
            seed = WindowInsetsControllerCompat$1.split();
            String timeKey = WindowInsetsControllerCompat$1.split(69,
                seed * 5 % seed != 0 ? AwaitKt$1.substring("", 98) : "");
            // getTime is the fix time in milliseconds since the Unix epoch, written as a decimal
            // string.
            deviceInfo.values.put(timeKey, Long.toString(lastLocation.getTime()));
            seed = WindowInsetsControllerCompat$1.split();
            write_settings = WindowInsetsControllerCompat$1.split(34,
                seed * 4 % seed != 0 ? AwaitKt$1.substring("", 122) : "");
            // count is written as a decimal string, for example "0" after start has reset it.
            write_value = Integer.toString(count);
        }
        else
        {
            seed = WindowInsetsControllerCompat$1.split();
            write_settings = WindowInsetsControllerCompat$1.split(195
                , seed * 3 % seed != 0 ? AwaitKt$1.substring("", 73) : "");
            seed = WindowInsetsControllerCompat$1.split();
            write_value = WindowInsetsControllerCompat$1.split(55
                , seed * 5 % seed == 0 ? "" : AwaitKt$1.substring("", 73));
        }
        // Shared final put for the permitted case and the not-permitted case.
        deviceInfo.values.put(write_settings, write_value);
    }


    @Override
    public void start(Context context, DeviceInfo deviceInfo)
    {
        int seed = WindowInsetsControllerCompat$1.split();
        // Nothing is registered and no removal is scheduled unless this permission check passes.
        if(context.checkCallingOrSelfPermission(WindowInsetsControllerCompat$1.split(4,
            seed * 3 % seed == 0 ? "" : AwaitKt$1.substring("", 121))) == PackageManager.PERMISSION_GRANTED)
        {
            // Reusing the existing listener keeps one instance, so later removal calls match the
            // registered object.
            if(listener == null)
            {
                listener = new ForwardingLocationListener(this);
            }
            count = 0;

            // Saved so handleLocation can look up the LocationManager when a fix arrives.
            this.context = context;

            seed = WindowInsetsControllerCompat$1.split();
            LocationManager locationManager = (LocationManager)context.getSystemService(
            WindowInsetsControllerCompat$1.split(78, seed * 5 % seed != 0 ? WindowInsetsControllerCompat$1.split(124, "") : ""));

            // Updates are delivered on the calling thread's Looper; on a thread without one,
            // nothing is registered and no removal is scheduled.
            Looper looper = Looper.myLooper();
            if(looper != null)
            {
                seed = WindowInsetsControllerCompat$1.split();
                if(locationManager.isProviderEnabled(WindowInsetsControllerCompat$1.split(105,
                    seed * 3 % seed != 0 ? AwaitKt$1.substring("", 67) : "")))
                {
                    try
                    {
                        seed = WindowInsetsControllerCompat$1.split();
                        // 1000L is the minimum interval in milliseconds and 100.0f the minimum
                        // distance in metres between updates.
                        locationManager.requestLocationUpdates(WindowInsetsControllerCompat$1.split(5,
                            seed * 4 % seed != 0 ? AwaitKt$1.substring("", 31) : ""), 1000L, 100.0f, listener, looper);
                    }
                    catch(Exception e){}
                }

                seed = WindowInsetsControllerCompat$1.split();
                if(locationManager.isProviderEnabled(WindowInsetsControllerCompat$1.split(170,
                    seed * 3 % seed != 0 ? AwaitKt$1.substring("", 115) : "")))
                {
                    try
                    {
                        seed = WindowInsetsControllerCompat$1.split();
                        locationManager.requestLocationUpdates(WindowInsetsControllerCompat$1.split(73,
                            seed * 5 % seed != 0 ? WindowInsetsControllerCompat$1.split(78, "") : ""), 1000L, 100.0f, listener, looper);
                    }
                    catch(Exception e)
                    {
                    }
                    // NMEA messages are subscribed only in this second provider branch and only if
                    // the listener implements OnNmeaMessageListener.
                    if(listener instanceof OnNmeaMessageListener) {
                        try {
                            locationManager.addNmeaListener((OnNmeaMessageListener) listener);
                        }catch(Exception ignored){

                        }

                    }
                }

                // Stop listening after 15 seconds whether or not a fix arrived.
                Handler uiHandler = new Handler(looper);
                Runnable removeListeners = new Runnable() {
                    @Override
                    public void run() {
                        try
                        {
                            locationManager.removeUpdates(listener);
                        }
                        catch(Exception e){}
                    }
                };
                // 15000L milliseconds; the runnable runs on the same looper and removes location
                // updates only, leaving any NMEA registration in place.
                uiHandler.postDelayed(removeListeners, 15000L);
            }

        }
    }

}
