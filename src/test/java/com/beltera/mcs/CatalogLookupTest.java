package com.beltera.mcs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.beltera.mcs.utils.OnDotAppUtils;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CatalogLookupTest {

    /**
     * The location, travel-plan and region screens stop before their country look-ups when started (TravelPlanActivity
     * at FeatureFlagStore's guard in setupLayout, the plan, detail and region screens at their hidden inflater lookups,
     * LocationAlertActivity at saveLocationSettings' guard), so the look-ups are made here as those screens make them:
     * a country id and a group. Unloaded, the catalog first reads the card cache, whose hidden address the provider
     * refuses; loaded, the country's entry in the catalog's country list is its details, time zone and place.
     */
    @Test
    public void aCountryIsTheEntryOfTheCatalogsCountryListThatItsIdNames() {
        Context context = RuntimeEnvironment.getApplication();
        IllegalArgumentException stop = assertThrows(IllegalArgumentException.class,
                () -> OnDotAppUtils.getCountryDetails(context, "45", "g1"));
        assertTrue(stop.getMessage(), stop.getMessage().contains("/fi_asset_id"));

        // the list's category and key and the entry's fields have hidden names, all empty here
        HashMap<String, Object> country = new HashMap<>();
        country.put("", "45");
        List<Object> countries = new ArrayList<>();
        countries.add(country);
        HashMap<String, Object> category = new HashMap<>();
        category.put("", countries);
        HashMap<String, HashMap<String, Object>> groups = new HashMap<>();
        groups.put("g0", new HashMap<>());
        groups.put("g1", new HashMap<>());
        groups.get("g1").put("", category);
        MessageCatalog.getInstance().setGroups(groups);
        try {
            assertSame(country, OnDotAppUtils.getCountryTimeZoneInfo(context, "45", "g1"));
            assertSame(country, OnDotAppUtils.getTimeZoneDetails(context, "45", "g1"));
            assertEquals(new LatLng(45, 45), OnDotAppUtils.getLocationForId(context, 45, "g1"));
            assertNull(OnDotAppUtils.getCountryDetails(context, "46", "g1"));
        } finally {
            MessageCatalog.getInstance().setGroups(null);
        }
    }

    /** A status's text, as the card-on-file and spend rows ask for it, is read from the catalog up to the card cache's hidden address. */
    @Test
    public void aStatusTextIsReadFromTheCatalogUpToTheCardCachesHiddenAddress() {
        Context context = RuntimeEnvironment.getApplication();
        IllegalArgumentException stop = assertThrows(IllegalArgumentException.class,
                () -> SpendInsightUtils.resolveDisplayName(context, "P", "g1"));
        assertTrue(stop.getMessage(), stop.getMessage().contains("/fi_asset_id"));
    }
}
