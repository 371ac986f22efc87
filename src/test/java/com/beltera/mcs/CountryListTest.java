package com.beltera.mcs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CountryListTest {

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
}
