package com.beltera.mcs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;

import com.beltera.mcs.database.CardsSharedUserProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CardLoaderTest {

    @Test
    public void theTravelPlanCountriesAreSortedFlaggedAndFilteredByTheirNamesStart() {
        Context context = RuntimeEnvironment.getApplication();
        List<CountryEntry> countries = CardLoader.loadCountries(context, "", 0);
        for (int i = 1; i < countries.size(); i++) {
            assertTrue(countries.get(i - 1).getName().compareToIgnoreCase(countries.get(i).getName()) <= 0);
        }
        CountryEntry france = null;
        for (CountryEntry country : countries) {
            if ("FR".equals(country.getCode())) france = country;
        }
        assertEquals("France", CardLoader.extractCountryName(france.getFlag() + " France"));

        CountryNameAdapter adapter = new CountryNameAdapter(context, R.layout.app_dropdown_text, R.id.text1, countries, true);
        adapter.getFilter().filter("fra");
        ShadowLooper.idleMainLooper();
        assertTrue(adapter.getCount() > 0);
        for (int i = 0; i < adapter.getCount(); i++) {
            assertTrue(adapter.getItem(i).getName().toLowerCase().startsWith("fra"));
        }
    }

    @Test
    public void aCardsSharedUsersAreTheOnesAChangeToItsLocationSettingsReaches() {
        Context context = RuntimeEnvironment.getApplication();
        String[][] rows = {{"card-1", "u1", "Ann"}, {"card-2", "u2", "Bob"}, {"card-1", "u3", "Cy"}};
        for (String[] row : rows) {
            ContentValues values = new ContentValues();
            values.put("card_reference_id", row[0]);
            values.put("shared_user_id", row[1]);
            values.put("shared_user_name", row[2]);
            context.getContentResolver().insert(CardsSharedUserProvider.CONTENT_URI, values);
        }
        List<CardEntry> shared = new ArrayList<>();
        shared.add(new CardEntry("stale", "stale"));
        CardLoader.loadCardEntries(context, "card-1", shared, false);
        assertEquals(2, shared.size());
        assertEquals("Ann", shared.get(0).getUserName());
        assertEquals("u3", shared.get(1).getUserId());
        CardLoader.loadCardEntries(context, "card-9", shared, false);
        assertTrue(shared.isEmpty());
    }
}
