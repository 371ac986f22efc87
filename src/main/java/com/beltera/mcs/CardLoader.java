package com.beltera.mcs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;

import com.beltera.mcs.database.CardsSharedUserProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** The card lists and country lists of the location and travel-plan screens. */
public class CardLoader {

    /** Fills entries with the users who share the card (CardsSharedUserProvider). */
    public static void loadCardEntries(Context context, String cardId, List<CardEntry> entries, boolean refresh) {
        entries.clear();
        try (Cursor cursor = context.getContentResolver().query(CardsSharedUserProvider.CONTENT_URI,
                new String[]{"shared_user_id", "shared_user_name"}, "card_reference_id = ?", new String[]{String.valueOf(cardId)}, null)) {
            while (cursor != null && cursor.moveToNext()) {
                entries.add(new CardEntry(cursor.getString(0), cursor.getString(1)));
            }
        }
    }

    /** The countries a travel plan can name, sorted by name, each with its code and flag. */
    public static List<CountryEntry> loadCountries(Context context, String countryNameKey, int homeCountryId) {
        List<CountryEntry> countries = new ArrayList<>();
        for (String code : Locale.getISOCountries()) {
            String flag = new String(Character.toChars(0x1F1E6 + code.charAt(0) - 'A'))
                    + new String(Character.toChars(0x1F1E6 + code.charAt(1) - 'A'));
            countries.add(new CountryEntry(new Locale("", code).getDisplayCountry(Locale.ENGLISH), code, flag));
        }
        Collections.sort(countries, (a, b) -> a.getName().compareToIgnoreCase(b.getName()));
        return countries;
    }

    /** The country name of an input that starts with the flag of the country chosen. */
    public static String extractCountryName(String text) {
        return text == null ? null : text.replaceFirst("^[^\\p{L}]+", "").trim();
    }

    /** Tells the user about the country of residence that the location controls use. */
    public static void showCountrySelection(Activity activity, String subscriberId, boolean highRisk) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.app_appName_value)
                .setMessage(highRisk ? R.string.app_location_highRiskCountry_text : R.string.app_location_countryOfResidence_text)
                .setPositiveButton(R.string.app_global_ok_text, null)
                .show();
    }
}
