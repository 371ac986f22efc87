/*
 * Exercises CardLoader's country and shared-user lookups on the Robolectric application. The
 * catalog test swaps in MessageCatalog groups and always resets them in finally. The filter test
 * lets CountryNameAdapter's filter finish on the main looper. The two provider tests insert rows
 * through the content resolver and read them back, one through the dialog opened by
 * showCountrySelection and one through the list filled by loadCardEntries.
 */
package com.beltera.mcs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.widget.ListView;

import com.beltera.mcs.database.CardsSharedUserProvider;
import com.beltera.mcs.database.SubscriberCountryProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CardLoaderTest {

    @Test
    public void theTravelPlanCountriesAreTheCatalogsWhoseGroupLookupStopsAtItsGuard() {
        Context context = RuntimeEnvironment.getApplication();
        HashMap<String, HashMap<String, Object>> groups = new HashMap<>();
        try {
            // MessageCatalog is a singleton shared by every test, so the finally block resets its
            // groups to null for later tests.
            MessageCatalog.getInstance().setGroups(groups);
            // With an empty groups map, loadCountries returns an empty list instead of failing.
            assertTrue(CardLoader.loadCountries(context, "", 840).isEmpty());
            // Adding a "default" group makes the same call go further and throw
            // NumberFormatException instead of returning empty.
            groups.put("default", new HashMap<>());
            // the default group is picked behind an Integer.parseInt("") guard (MessageCatalog.selectGroup)
            assertThrows(NumberFormatException.class, () -> CardLoader.loadCountries(context, "", 840));
        } finally {
            MessageCatalog.getInstance().setGroups(null);
        }
    }

    @Test
    public void theTravelPlanCountriesAreFilteredByTheirNamesStart() {
        Context context = RuntimeEnvironment.getApplication();
        List<CountryEntry> countries = new ArrayList<>();
        // "France" and "French Guiana" start with "fr" when case is ignored and "Germany" does
        // not, which gives the expected count of 2.
        for (String name : new String[]{"France", "Germany", "French Guiana"}) countries.add(new CountryEntry(name, "", ""));
        // Everything before the space is dropped, leaving the bare name.
        assertEquals("France", CardLoader.extractCountryName("\uD83C\uDDEB\uD83C\uDDF7 France"));

        CountryNameAdapter adapter = new CountryNameAdapter(context, R.layout.app_dropdown_text, R.id.text1, countries, true);
        adapter.getFilter().filter("fr");
        // The filter publishes its results through the main looper, so the looper must be idled
        // before getCount reflects them.
        ShadowLooper.idleMainLooper();
        assertEquals(2, adapter.getCount());
        for (int i = 0; i < adapter.getCount(); i++) {
            // Both sides are lowercased, so the check holds whatever the case of the matched
            // names.
            assertTrue(adapter.getItem(i).getName().toLowerCase().startsWith("fr"));
        }
    }

    @Test
    public void theCountryRowOffersTheSubscribersCountriesToChooseFrom() {
        Context context = RuntimeEnvironment.getApplication();
        // Subscriber s1 has France and Japan, and s2 has Peru. The dialog for s1 must list exactly
        // France and Japan, in the order they were inserted.
        String[][] rows = {{"s1", "France"}, {"s2", "Peru"}, {"s1", "Japan"}};
        for (String[] row : rows) {
            ContentValues values = new ContentValues();
            values.put("subscriber_id", row[0]);
            values.put("country_name", row[1]);
            // The insert goes through the content resolver, so the provider registered for
            // CONTENT_URI stores the row.
            context.getContentResolver().insert(SubscriberCountryProvider.CONTENT_URI, values);
        }
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        CardLoader.showCountrySelection(screen, "s1", false);
        // getLatestDialog returns the most recently shown dialog, which here is the one
        // showCountrySelection opened.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("France", list.getAdapter().getItem(0));
        assertEquals("Japan", list.getAdapter().getItem(1));
    }

    @Test
    public void aCardsSharedUsersAreTheOnesAChangeToItsLocationSettingsReaches() {
        Context context = RuntimeEnvironment.getApplication();
        // card-1 has the shared users u1/Ann and u3/Cy, and card-2 has only u2/Bob.
        String[][] rows = {{"card-1", "u1", "Ann"}, {"card-2", "u2", "Bob"}, {"card-1", "u3", "Cy"}};
        for (String[] row : rows) {
            ContentValues values = new ContentValues();
            values.put("card_reference_id", row[0]);
            values.put("shared_user_id", row[1]);
            values.put("shared_user_name", row[2]);
            context.getContentResolver().insert(CardsSharedUserProvider.CONTENT_URI, values);
        }
        List<CardEntry> shared = new ArrayList<>();
        // The list starts with a stale entry, and the expected size of 2 rather than 3 shows that
        // loadCardEntries clears the list before filling it.
        shared.add(new CardEntry("stale", "stale"));
        CardLoader.loadCardEntries(context, "card-1", shared, false);
        assertEquals(2, shared.size());
        assertEquals("Ann", shared.get(0).getUserName());
        assertEquals("u3", shared.get(1).getUserId());
        // A card id with no rows leaves the list empty, so the list is cleared even when nothing
        // matches.
        CardLoader.loadCardEntries(context, "card-9", shared, false);
        assertTrue(shared.isEmpty());
    }
}
