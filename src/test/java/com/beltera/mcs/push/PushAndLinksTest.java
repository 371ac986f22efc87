/*
 * Covers smaller push and link pieces: ActionExecutor's location lookup, DynamicLinkParser, the
 * row built by DynamicLinkRowBinder, and AppSettingsActivity's hand-off to the system settings.
 * fetchLocation collects whatever ActionExecutor reports into a list, so each test checks both
 * which callback fired and that it fired once. Location state comes from Robolectric's shadow
 * LocationManager and from permission grants on the shadow application.
 */
package com.beltera.mcs.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import com.beltera.mcs.DynamicLinkCallback;
import com.beltera.mcs.DynamicLinkParser;
import com.beltera.mcs.DynamicLinkRowBinder;
import com.beltera.mcs.R;
import com.beltera.mcs.push.actions.ActionExecutor;
import com.beltera.mcs.views.AppSettingsActivity;
import com.beltera.mcs.views.dynamiclink.DynamicLink;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushAndLinksTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private List<Object> fetchLocation() {
        // The list is returned straight after execute, so only callbacks delivered during execute
        // are seen.
        final List<Object> results = new ArrayList<>();
        new ActionExecutor(app, new ActionExecutor.LocationCallback2() {
            @Override
            public void onLocationFound(Location location) {
                results.add(location);
            }

            @Override
            public void onLocationUnavailable() {
                results.add("unavailable");
            }
        }).execute();
        return results;
    }

    @Test
    public void actionablePushLocationFetcherHandsOnTheLastKnownLocation() {
        // Fine permission, an enabled GPS provider and a simulated location together give the
        // executor a fix to hand on.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(41.9);
        location.setLongitude(-71.1);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(location);

        List<Object> results = fetchLocation();
        assertEquals(1, results.size());
        // The latitude is compared with a tolerance of 0.0001, as it is a double.
        assertEquals(41.9, ((Location) results.get(0)).getLatitude(), 0.0001);
    }

    @Test
    public void locationFetcherWithoutPermissionOrFixReportsUnavailable() {
        // Without any permission the result is one "unavailable"; granting coarse permission
        // alone, with no simulated fix, still yields exactly one "unavailable".
        assertEquals(Collections.<Object>singletonList("unavailable"), fetchLocation());
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        assertEquals(Collections.<Object>singletonList("unavailable"), fetchLocation());
    }

    @Test
    public void serverLinkMapParsesIntoADynamicLinkWithItsActions() {
        // Even a map holding only an unrelated key parses into a link with a pre-action API call
        // and a post-action dialog, but without a link URL.
        Map<String, Object> data = new HashMap<>();
        data.put("unrelated", "value");
        DynamicLink link = new DynamicLinkParser(data).parse();
        assertNotNull(link);
        assertNotNull(link.getPreAction().getDynamicLinkActionAPICall());
        assertNotNull(link.getPostAction().getDynamicLinkShowDialog());
        assertNull(link.getLinkUrl());
    }

    @Test
    public void emptyOrMissingLinkMapGivesNoLink() {
        // An empty map and a null map both give null, unlike the single-entry map above.
        assertNull(new DynamicLinkParser(new HashMap<String, Object>()).parse());
        assertNull(new DynamicLinkParser(null).parse());
    }

    @Test
    public void linkRowShowsItsLabelsAndHandsTheTappedLinkOn() {
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        DynamicLink link = new DynamicLink();
        link.setLinkLabel1("Lock card");
        final List<Object> tapped = new ArrayList<>();
        // Only onDynamicLinkClick records, so a tap routed to onLinkClick would leave the list
        // empty and fail the check.
        DynamicLinkCallback callback = new DynamicLinkCallback() {
            @Override
            public void onDynamicLinkClick(DynamicLink clicked, Object row) {
                tapped.add(clicked);
            }

            @Override
            public void onLinkClick(DynamicLink clicked, Object row) {
            }
        };
        // Only the first label is set, so label 1 is visible and label 2 is hidden with GONE.
        View row = new DynamicLinkRowBinder(activity, link, callback).createView();
        TextView label1 = row.findViewById(R.id.tv_label_1);
        assertEquals("Lock card", label1.getText().toString());
        assertEquals(View.VISIBLE, label1.getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.tv_label_2).getVisibility());
        // Tapping the row as a whole passes the same link instance to the callback, exactly once.
        row.performClick();
        assertEquals(Collections.<Object>singletonList(link), tapped);
    }

    @Test
    public void theSettingsLinksScreenHandsOverToTheDevicesSettingsOfTheApp() {
        AppSettingsActivity activity = Robolectric.buildActivity(AppSettingsActivity.class).setup().get();
        // The started intent opens the system's app-details settings for this package through a
        // "package:" data URI, and the activity finishes itself after starting it.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, opened.getAction());
        assertEquals("package:" + app.getPackageName(), opened.getDataString());
        assertEquals(true, activity.isFinishing());
    }
}
