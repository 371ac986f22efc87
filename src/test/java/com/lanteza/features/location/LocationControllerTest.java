/*
 * Checks that LocationController, once started against an activity with the GPS provider enabled,
 * posts the first location the location manager reports onto an Otto bus. The test registers
 * itself on the bus, so onLocation stores whatever Location is posted in the posted field, which
 * the assertion then reads.
 */
package com.lanteza.features.location;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.pridalia.coremodule.ui.AlertDialogManager;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.squareup.otto.ThreadEnforcer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The page asks where the user is: the first fix goes on the bus for the main screen to hand on. */
@RunWith(RobolectricTestRunner.class)
public class LocationControllerTest {

    private Location posted;

    @Subscribe
    public void onLocation(Location location) {
        posted = location;
    }

    @Test
    public void firstFixIsPostedOnTheBus() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // Enables GPS on Robolectric's shadow location manager before the controller starts
        // requesting updates.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // ThreadEnforcer.ANY accepts posts from any thread, where Otto's default main-thread
        // enforcer would throw on a post made off the main thread.
        Bus bus = new Bus(ThreadEnforcer.ANY);
        bus.register(this);

        new LocationController(bus, new AlertDialogManager()).startLocationUpdates(activity);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(41.7);
        fix.setLongitude(-71.1);
        shadowOf(manager).simulateLocation(fix);
        // Runs whatever the simulated location left queued on the main looper, so the handler has
        // stored it before posted is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(41.7, posted.getLatitude(), 0.0001);
    }
}
