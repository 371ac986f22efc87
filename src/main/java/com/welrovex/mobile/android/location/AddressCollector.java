/*
 * Reverse-geocodes the most recent location fix into country code, administrative area and
 * locality entries in a DeviceInfo values map. start stores the DeviceInfo and builds a US-locale
 * Geocoder. If a permission check passes, a Geocoder backend is present, configuration is enabled
 * and LocationCollector.lastLocation is set, start then launches a GeocodeTask on a background
 * thread. The task stores at most one address in the static addresses field, or writes an
 * IOException message into the stored DeviceInfo. collect reads addresses later, so it adds
 * address fields only after a lookup has stored a non-empty result.
 */
package com.welrovex.mobile.android.location;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;

import androidx.core.view.WindowInsetsControllerCompat$1;

import com.welrovex.mobile.android.FraudForceConfiguration;
import com.welrovex.mobile.android.config.ConfigProvider;
import com.welrovex.mobile.android.device.DataCollector;
import com.welrovex.mobile.android.device.DeviceInfo;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlinx.coroutines.AwaitKt$1;

public class AddressCollector implements DataCollector
{

    /**
     * Built in start with Locale.US, so returned Address fields follow US-English conventions;
     * used by GeocodeTask on its worker thread.
     */
    public Geocoder geocoder;
    /**
     * Supplies the fix that GeocodeTask geocodes; lastLocation is static in LocationCollector, so
     * this reads the same value as LocationCollector.lastLocation.
     */
    public LocationCollector locationSource;
    /**
     * DeviceInfo from the latest start call, kept so the background task can record an error after
     * start has returned.
     */
    public DeviceInfo resultSink;

    public AddressCollector(LocationCollector locationSource)
    {
        this.locationSource = locationSource;
    }

    /**
     * Static and shared by every instance; written by GeocodeTask on a background thread and read
     * by collect, which sees null until a lookup has stored a result.
     */
    public static List<Address> addresses;

    @Override
    public String getKey()
    {
        int seed;
        int divisor;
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
            keyIndex = -59;
            divisor = seed;
        }
        return WindowInsetsControllerCompat$1.split(keyIndex, seed * 3 % divisor != 0 ? AwaitKt$1.substring("", 42) : "");
    }


    @Override
    public void collect(Context context, DeviceInfo deviceInfo)
    {
        String name;
        String value;
        FraudForceConfiguration configuration = ConfigProvider.getInstance().configuration;
        // Address fields are considered only when configuration exists and is enabled and some fix
        // exists; otherwise the else branch writes a single entry with an empty value.
        if(configuration != null && configuration.enabled && LocationCollector.lastLocation != null)
        {
            int seed = AwaitKt$1.substring();
            String addressKey = AwaitKt$1.substring(seed * 2 % seed == 0 ? ""
                : WindowInsetsControllerCompat$1.split(33, ""), 77);
            Map<String, String> values = deviceInfo.values;
            if(Integer.parseInt("") == 0)
            {
                // Puts an empty value under the address key first, so the key is present even when
                // no address is available and the method returns early below.
                values.put(addressKey, "");
            }
            List<Address> found = addresses;
            // Null means no lookup has stored a result yet; an empty list means the geocoder found
            // nothing. Either way only the empty entry above remains.
            if(found == null || found.isEmpty())
            {
                return;
            }
            // Only the first address is used; GeocodeTask asks the geocoder for at most one.
            Address address = addresses.get(0);
            // Each component is written only when non-null, so a partly filled Address yields only
            // the keys it has values for.
            if(address.getCountryCode() != null)
            {
                seed = AwaitKt$1.substring();
                String countryKey = AwaitKt$1.substring(seed * 2 % seed != 0
                    ? WindowInsetsControllerCompat$1.split(84, "") : "", 124);
                deviceInfo.values.put(countryKey, address.getCountryCode());
            }
            if(address.getAdminArea() != null)
            {
                seed = AwaitKt$1.substring();
                String adminAreaKey = AwaitKt$1.substring(seed * 2 % seed == 0 ? ""
                    : WindowInsetsControllerCompat$1.split(94, ""), 495);
                deviceInfo.values.put(adminAreaKey, address.getAdminArea());
            }
            // A missing locality returns early, so the shared put at the end never stores a null
            // value.
            if(address.getLocality() == null)
            {
                return;
            }
            seed = AwaitKt$1.substring();
            name = AwaitKt$1.substring(seed * 3 % seed != 0
                ? AwaitKt$1.substring("", 40) : "", -44);
            value = address.getLocality();
        }
        else
        {
            int seed = AwaitKt$1.substring();
            name = AwaitKt$1.substring(seed * 2 % seed == 0 ? ""
                : AwaitKt$1.substring("", 20), 3009);
            value = "";
        }
        // Single put shared by the locality case and the disabled or no-fix case.
        deviceInfo.values.put(name, value);
    }


    @Override
    public void start(Context context, DeviceInfo deviceInfo)
    {
        // Stored before the task starts so its catch block has a map to write into.
        resultSink = deviceInfo;
        geocoder = new Geocoder(context, Locale.US);
        ConfigProvider config = ConfigProvider.getInstance();
        int seed = WindowInsetsControllerCompat$1.split();
        // Geocoding needs both the permission and Geocoder.isPresent(); without a backend,
        // getFromLocation cannot resolve addresses.
        if(context.
            checkCallingOrSelfPermission(
            WindowInsetsControllerCompat$1.split(1519, seed * 3 % seed == 0 ? ""
                : AwaitKt$1.substring("", 119))) == PackageManager.PERMISSION_GRANTED && Geocoder.isPresent())
        {
            FraudForceConfiguration configuration = config.configuration;
            if(configuration != null && configuration.enabled){
                if(LocationCollector.lastLocation != null)
                {
                    // A new task is created on each call because an AsyncTask instance can be
                    // executed only once.
                    GeocodeTask task = new GeocodeTask();
                    int index = 0;
                    int step;
                    LocationCollector source = null;
                    Location[] target;
                    Location[] params;
                    if(Integer.parseInt("") != 0)
                    {
                        step = 15;
                        target = null;
                        params = null;
                    }
                    else
                    {
                        params = new Location[1];
                        step = 3;
                        target = params;
                    }
                    if(step != 0)
                    {
                        source = locationSource;
                    }
                    else
                    {
                        index = 1;
                    }
                    // The array passed to the task holds lastLocation, but doInBackground ignores
                    // params and reads locationSource.lastLocation again, so a newer fix arriving
                    // in between is the one geocoded.
                    target[index] = source.lastLocation;
                    task.execute(params);
                }
            }
        }
    }

    public class GeocodeTask extends AsyncTask<Location, Object, Object>
    {

        @Override
        public Object doInBackground(Location... params)
        {
            try
            {
                // A maxResults of 1 caps the list at one address; the result replaces the static
                // list even when it is empty.
                addresses = geocoder.getFromLocation(locationSource.lastLocation.getLatitude(), locationSource.lastLocation.getLongitude(), 1);
            }
            catch(IOException e)
            {
                // On IOException, addresses keeps whatever it held before, and the exception
                // message, which may be null, goes into resultSink's map.
                String message;
                DeviceInfo sink;
                if(Integer.parseInt("") != 0)
                {
                    message = null;
                    sink = null;
                }
                else
                {
                    sink = resultSink;
                    message = e.getMessage();
                }
                Map<String, String> values = sink.values;
                int base;
                int step;
                int offset;
                if(Integer.parseInt("") != 0)
                {
                    base = 0;
                    step = 10;
                    offset = 0;
                }
                else
                {
                    step = 15;
                    offset = 115;
                    base = 94;
                }
                int keyIndex;
                int seed;
                if(step != 0)
                {
                    keyIndex = base + offset;
                    seed = WindowInsetsControllerCompat$1.split();
                }
                else
                {
                    keyIndex = 1;
                    seed = 1;
                }
                values.put(WindowInsetsControllerCompat$1.split(keyIndex,
                    seed * 2 % seed == 0 ? "" : AwaitKt$1.substring("", 78)), message);
            }
            // Nothing is published back to the caller; results travel only through the static
            // field and resultSink.
            return null;
        }

    }

}
