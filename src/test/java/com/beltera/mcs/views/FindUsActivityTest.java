/*
 * Checks the branch and ATM finder: its screen stops while being created, and its background
 * search, run directly against a local places server, reports to a listener. search() points the
 * app's base URL at the server. It then runs OndotBranchLocationSearchTask with a recording Screen
 * as both context and listener and waits for the background work. Finally it drains the main
 * looper so the results posted back get recorded. Each test compares the full, ordered list of
 * events.
 */
package com.beltera.mcs.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.beltera.mcs.LocationResultListener;
import com.beltera.mcs.PlacesResultListener;
import com.beltera.mcs.R;
import com.beltera.mcs.location.OndotBranchLocationSearchTask;
import com.beltera.mcs.location.OndotBranchLocationTaskRequest;
import com.beltera.mcs.location.Place;
import com.beltera.mcs.location.PlacesList;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import places.PlacesServer;

@RunWith(RobolectricTestRunner.class)
public class FindUsActivityTest {

    private final Application context = RuntimeEnvironment.getApplication();

    /** What the finder hears from its search, in order. */
    static class Screen extends ContextWrapper implements LocationResultListener, PlacesResultListener {
        /**
         * One string per callback, in call order; onGeocodeResponse and onProgressChanged add
         * nothing, so they never appear here.
         */
        final List<String> events = new ArrayList<>();

        Screen(Context base) {
            super(base);
        }

        public void onLoadingStarted() {
            events.add("loading");
        }

        public void onPlacesFound(PlacesList places, Location location) {
            // Titles follow in the order the task hands them; an empty list gives just "places:".
            StringBuilder titles = new StringBuilder("places:");
            for (Place place : places.getPlaces()) {
                titles.append(' ').append(place.getTitle());
            }
            events.add(titles.toString());
        }

        public void onLocationFound(String resultMessage, Location location) {
            // A null location adds no coordinate, so a failed search reads "done searchFailed"; a
            // successful one with a null message reads like "done null at 41.701".
            events.add("done " + resultMessage + (location == null ? "" : " at " + location.getLatitude()));
        }

        public void onGeocodeResponse(JSONObject response, String sourceAddress) {
        }

        public void onProgressChanged(boolean isVisible) {
        }
    }

    private List<String> search(String baseUrl, OndotBranchLocationTaskRequest request) throws Exception {
        // commit() writes synchronously, so the task reads the server's URL when it starts.
        context.getSharedPreferences("ondot_app_utils", Context.MODE_PRIVATE).edit().putString("base_url", baseUrl).commit();
        Screen screen = new Screen(context);
        // Blocks until the background work ends, or fails the test after 10 seconds.
        new OndotBranchLocationSearchTask(screen, true).execute(request).get(10, TimeUnit.SECONDS);
        // Callbacks posted to the main thread run only when the looper is idled; without this the
        // later events would be missing.
        shadowOf(Looper.getMainLooper()).idle();
        return screen.events;
    }

    /** The finder asks for its layout inflater by a hidden service name, gets none and stops before its map and search. */
    @Test
    public void theFinderOpensUpToItsPagesHiddenInflaterLookup() {
        NullPointerException stop = assertThrows(NullPointerException.class, () -> Robolectric.buildActivity(FindUsActivity.class).create());
        // The top frame must be refreshData, which shows where creation stops.
        assertEquals("refreshData", stop.getStackTrace()[0].getMethodName());
    }

    /** The finder's first search: around the device's location, within the finder's range, for the bank's own ATMs. */
    @Test
    public void aSearchAroundTheDeviceHandsTheNearPlacesOfItsCriteriaToTheScreen() throws Exception {
        // The bank's own ATM criterion from resources; only places given it can match.
        String myAtms = context.getString(R.string.app_findus_myAtmSearchCriteria_value);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(41.7010);
        here.setLongitude(-71.1500);
        // The permission and a last known GPS fix at 41.7010, -71.1500 give the search its centre
        // without a real device.
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        try (PlacesServer server = new PlacesServer()) {
            server.addPlace("p1", "Main Street branch", myAtms, "1 Main St, Fall River 02720", "508-555-0101", 41.7005, -71.1550);
            server.addPlace("p2", "Mall ATM", myAtms, "2 Mall Rd, Fall River 02721", null, 41.6900, -71.1400);
            server.addPlace("p3", "Boston ATM", myAtms, "3 State St, Boston 02109", null, 42.3601, -71.0589);
            // Of the four places, the Boston one lies far outside the range and the last has
            // another criterion, so only the first two should come back, in that order.
            server.addPlace("p4", "Another bank's ATM", "other", "4 Main St, Fall River 02720", null, 41.7000, -71.1510);

            // true with an empty second argument searches around the device; the range comes from
            // resources.
            List<String> events = search(server.getUrl(), new OndotBranchLocationTaskRequest(myAtms, "", true,
                    context.getResources().getInteger(R.integer.app_findus_proximityRange_value)));

            // 41.7010 prints as 41.701, and the result message is null when the search succeeds.
            assertEquals(Arrays.asList("loading", "places: Main Street branch Mall ATM", "done null at 41.701"), events);
        }
    }

    /** A search of the map's centre that the service doesn't answer ends with no places and says why. */
    @Test
    public void aSearchTheServiceDoesNotAnswerEndsWithNoPlaces() throws Exception {
        String url;
        // The server is closed before the search, so its URL reaches nothing that answers.
        try (PlacesServer server = new PlacesServer()) {
            url = server.getUrl();
        }
        // false with a LatLng searches around the given map centre, within 8046.
        List<String> events = search(url, new OndotBranchLocationTaskRequest("", new LatLng(41.70, -71.15), false, 8046));

        // A failed request still reports an empty place list before the searchFailed message.
        assertEquals(Arrays.asList("loading", "places:", "done searchFailed"), events);
    }
}
