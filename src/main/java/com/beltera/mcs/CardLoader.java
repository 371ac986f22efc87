package com.beltera.mcs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;

import com.beltera.mcs.database.CardsSharedUserProvider;
import com.beltera.mcs.database.SubscriberCountryProvider;
import com.beltera.mcs.utils.OnDotAppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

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

    /**
     * The countries a travel plan can name: the catalog's country list (the one the travel-plan screen finds a name's
     * id in), each named under countryNameKey, but the home country; sorted by name, each with its code and flag.
     */
    public static List<CountryEntry> loadCountries(Context context, String countryNameKey, int homeCountryId) {
        List<CountryEntry> countries = new ArrayList<>();
        String groupId = context.getString(R.string.app_default_group_id);
        for (Object entry : MessageCatalog.getInstance().getEntryList(context, XorStringDecoder.decodeString("", 103),
                XorStringDecoder.decodeString("", 171), groupId)) {
            Map<?, ?> country = (Map<?, ?>) entry;
            String id = String.valueOf(country.get(XorStringDecoder.decodeString("", 22)));
            if (!id.equals(String.valueOf(homeCountryId))) {
                String code = OnDotAppUtils.getCountryCode(context, id, groupId);
                countries.add(new CountryEntry(String.valueOf(country.get(countryNameKey)), code, OnDotAppUtils.getFlagEmoji(code)));
            }
        }
        Collections.sort(countries, (a, b) -> a.getName().compareToIgnoreCase(b.getName()));
        return countries;
    }

    /** The country name of an input that starts with the flag of the country chosen. */
    public static String extractCountryName(String text) {
        return text == null ? null : text.replaceFirst("^[^\\p{L}]+", "").trim();
    }

    /** Offers the subscriber's countries (SubscriberCountryProvider) to choose from, under the country-of-residence text. */
    public static void showCountrySelection(Activity activity, String subscriberId, boolean highRisk) {
        List<String> names = new ArrayList<>();
        try (Cursor cursor = activity.getContentResolver().query(SubscriberCountryProvider.CONTENT_URI,
                new String[]{"country_name"}, "subscriber_id = ?", new String[]{String.valueOf(subscriberId)}, null)) {
            while (cursor != null && cursor.moveToNext()) {
                names.add(cursor.getString(0));
            }
        }
        new AlertDialog.Builder(activity)
                .setTitle(highRisk ? R.string.app_location_highRiskCountry_text : R.string.app_location_countryOfResidence_text)
                .setSingleChoiceItems(names.toArray(new String[0]), -1, null)
                .setPositiveButton(R.string.app_global_ok_text, null)
                .show();
    }
}
