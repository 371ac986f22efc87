/*
 * Turns a card's ControlAlertData into PreferenceRow summaries, each made of an icon, a title and
 * a state text, for location, transaction type, merchant type and spend limit settings. Each
 * setting has one builder for the alert side and one for the auth (controls) side. A builder reads
 * flags from the ControlAlertBitmap with isBitSet. If a flag is set, it lists the selected items
 * through joinWithSeparator or buildSelectedNames; if not, it switches to the disabled icon and
 * the disabled string, and on the alert side that text is blanked unless getAlertState yields 1.
 * All methods are static and share no state.
 */
package com.beltera.mcs;

import android.content.Context;

import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.controlsalerts.ControlAlertUtility;
import com.beltera.mcs.views.controlsalerts.model.ControlAlertBitmap;
import com.beltera.mcs.views.controlsalerts.model.ControlAlertData;
import com.beltera.mcs.views.controlsalerts.model.ControlAlertDynamicAttributeValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Builds preference summary rows for Controls & Alerts screens.
 */
public class AlertPreferenceSummary {

    // Only state 1 keeps the "disabled" text on alert rows; other states blank it.
    private static int getAlertState(ControlAlertData controlAlertData) {
        // isAlwaysOn is tested before isOff, so data reporting both yields 0. Only data that is
        // neither always-on nor off gets 1; for example, isAlwaysOn false and isOff false gives 1,
        // and the disabled text survives.
        return controlAlertData.isAlwaysOn()
                ? 0
                : controlAlertData.isOff()
                ? 2
                : 1;
    }

    /** Builds location controls summary row. */
    public static PreferenceRow buildLocationPreference(Context context, ControlAlertData controlAlertData) {
        ControlAlertBitmap alertBitmap = controlAlertData.getControlAlertBitmap();
        int iconRes = R.drawable.location_preferences_icon;
        String title = context.getResources().getString(R.string.location_alert);

        // This controls-side row reads the auth-enabled bitmap: bit 5 sets regionEnabled and bit 7
        // sets internationalEnabled. buildLocationAlertPreference reads the same positions from
        // the alert-enabled bitmap.
        boolean regionEnabled = OnDotApiUtils.isBitSet(alertBitmap.getAuthEnabledBitmap(), 5);

        boolean myLocationEnabled;
        // Where the my-location flag comes from depends on the configured API version string,
        // compared ignoring case. On a match, bit 2 of the auth bitmap decides, the same position
        // the alert builder reads; otherwise isMyLocationEnabled on the data object decides.
        if (context.getString(R.string.app_cbesAPIVersion_value).equalsIgnoreCase(StringDecoder.decode("~8$;", 40))) {
            myLocationEnabled = OnDotApiUtils.isBitSet(alertBitmap.getAuthEnabledBitmap(), 2);
        } else {
            myLocationEnabled = controlAlertData.isMyLocationEnabled();
        }
        boolean internationalEnabled = OnDotApiUtils.isBitSet(alertBitmap.getAuthEnabledBitmap(), 7);

        String stateText;
        // Any one of the three flags is enough for the enabled state, and the icon then stays as
        // first set.
        if (regionEnabled || myLocationEnabled || internationalEnabled) {
            List<String> selectedCountryRegions = new ArrayList<String>();
            // The order of these adds, not the bit order, fixes the display order: my location,
            // then region, then international. For example, with my location and international on,
            // the text is the my-location label, the separator, then the international label. The
            // region and international labels are trimmed; the my-location label is not.
            if (myLocationEnabled) {
                selectedCountryRegions.add(context.getResources().getString(R.string.my_location));
            }
            if (regionEnabled) {
                selectedCountryRegions.add(context.getResources().getString(R.string.title_my_region).trim());
            }
            if (internationalEnabled) {
                selectedCountryRegions.add(context.getResources().getString(R.string.title_block_international).trim());
            }
            // joinWithSeparator puts the separator only between items, so a single selected item
            // shows as its label alone.
            stateText = joinWithSeparator(StringDecoder.decode("*'", 6), selectedCountryRegions);
        } else {
            // With no flag set, the row keeps its title but takes the disabled icon and disabled
            // string; this controls-side row never blanks that text.
            iconRes = R.drawable.location_preferences_disabeled_icon;
            stateText = context.getResources().getString(R.string.disabled);
        }

        return new PreferenceRow(iconRes, title, stateText);
    }

    /** Builds location alerts summary row with alert state handling. */
    public static PreferenceRow buildLocationAlertPreference(Context context, ControlAlertData controlAlertData) {
        // Stays null if the exception below is thrown, so callers of this builder must allow for a
        // null row. The other builders construct a row whenever they return normally.
        PreferenceRow preferenceRow = null;

        try {
            ControlAlertBitmap alertBitmap = controlAlertData.getControlAlertBitmap();
            int iconRes = R.drawable.location_preferences_icon;
            String title = context.getResources().getString(R.string.location_alert);

            // All three flags come from the alert-enabled bitmap here, including bit 2 for my
            // location, with no API-version branch.
            boolean regionEnabled = OnDotApiUtils.isBitSet(alertBitmap.getAlertEnabledBitmap(), 5);
            boolean myLocationEnabled = OnDotApiUtils.isBitSet(alertBitmap.getAlertEnabledBitmap(), 2);
            boolean internationalEnabled = OnDotApiUtils.isBitSet(alertBitmap.getAlertEnabledBitmap(), 7);

            String stateText;
            if (regionEnabled || myLocationEnabled || internationalEnabled) {
                List<String> selectedCountryRegions = new ArrayList<String>();
                if (myLocationEnabled) {
                    selectedCountryRegions.add(context.getResources().getString(R.string.my_location));
                }
                if (regionEnabled) {
                    selectedCountryRegions.add(context.getResources().getString(R.string.title_my_region).trim());
                }
                if (internationalEnabled) {
                    selectedCountryRegions.add(context.getResources().getString(R.string.title_block_international).trim());
                }
                stateText = joinWithSeparator(KeyedStringDecoder.decode(44, " -"), selectedCountryRegions);
            } else {
                iconRes = R.drawable.location_preferences_disabeled_icon;
                stateText = context.getResources().getString(R.string.disabled);
                // With alert state 0 or 2, the row shows the disabled icon with empty state text.
                if (getAlertState(controlAlertData) != 1) {
                    stateText = "";
                }
            }

            preferenceRow = new PreferenceRow(iconRes, title, stateText);
        } catch (ControlAlertUtility.ArrayOutOfBoundsException e) {
            // No row is built; null is returned.
        }

        return preferenceRow;
    }

    /** Builds transaction type summary row for alerts configuration. */
    public static PreferenceRow buildTransactionTypePreference(Context context, ControlAlertData controlAlertData, List<Object> transactionTypes) {
        ControlAlertBitmap alertBitmap = controlAlertData.getControlAlertBitmap();
        int iconRes = R.drawable.transactions_preference_icon;
        String title = context.getString(R.string.threshold_transaction_type);

        String stateText;
        // Bit 3 of the alert-enabled bitmap switches the listing on. The names themselves come
        // from the separate alert transaction type bitmap, matched against the caller's
        // transactionTypes list.
        if (OnDotApiUtils.isBitSet(alertBitmap.getAlertEnabledBitmap(), 3)) {
            // If bit 3 is set but no entry's bit is set in the type bitmap, buildSelectedNames
            // returns the none string. The row then keeps the enabled icon and reads as none
            // selected rather than disabled.
            stateText = buildSelectedNames(context, alertBitmap.getAlertTransactionTypeBitmap(), transactionTypes);
        } else {
            iconRes = R.drawable.transactions_preference_disabled_icon;
            stateText = context.getResources().getString(R.string.disabled);
            if (getAlertState(controlAlertData) != 1) {
                stateText = "";
            }
        }

        return new PreferenceRow(iconRes, title, stateText);
    }

    /** Builds transaction type summary row for controls. */
    public static PreferenceRow buildAuthTransactionTypePreference(Context context, ControlAlertData controlAlertData, List<Object> transactionTypes) {
        ControlAlertBitmap alertBitmap = controlAlertData.getControlAlertBitmap();
        int iconRes = R.drawable.transactions_preference_icon;
        String title = context.getString(R.string.threshold_transaction_type);

        String stateText;
        // Same bit 3 as the alert version but read from the auth bitmaps; this controls row never
        // blanks the disabled text.
        if (OnDotApiUtils.isBitSet(alertBitmap.getAuthEnabledBitmap(), 3)) {
            stateText = buildSelectedNames(context, alertBitmap.getAuthTransactionTypeBitmap(), transactionTypes);
        } else {
            iconRes = R.drawable.transactions_preference_disabled_icon;
            stateText = context.getResources().getString(R.string.disabled);
        }

        return new PreferenceRow(iconRes, title, stateText);
    }

    /** Builds merchant type summary row for alerts configuration. */
    public static PreferenceRow buildMerchantTypePreference(Context context, ControlAlertData controlAlertData, List<Object> merchantTypes) {
        ControlAlertBitmap alertBitmap = controlAlertData.getControlAlertBitmap();
        int iconRes = R.drawable.merchant_preferences_icon;
        String title = context.getString(R.string.threshold_merchant_type);

        String stateText;
        // Bit 4 gates the merchant listing, and the names are picked from merchantTypes by the
        // alert merchant type bitmap.
        if (OnDotApiUtils.isBitSet(alertBitmap.getAlertEnabledBitmap(), 4)) {
            stateText = buildSelectedNames(context, alertBitmap.getAlertMerchantTypeBitmap(), merchantTypes);
        } else {
            iconRes = R.drawable.merchant_preferences_disabled_icon;
            stateText = context.getResources().getString(R.string.disabled);
            if (getAlertState(controlAlertData) != 1) {
                stateText = "";
            }
        }

        return new PreferenceRow(iconRes, title, stateText);
    }

    /** Builds merchant type summary row for controls. */
    public static PreferenceRow buildAuthMerchantTypePreference(Context context, ControlAlertData controlAlertData, List<Object> merchantTypes) {
        ControlAlertBitmap alertBitmap = controlAlertData.getControlAlertBitmap();
        int iconRes = R.drawable.merchant_preferences_icon;
        String title = context.getString(R.string.threshold_merchant_type);

        String stateText;
        // The controls version reads bit 4 and the auth merchant type bitmap, and keeps the
        // disabled text in every case.
        if (OnDotApiUtils.isBitSet(alertBitmap.getAuthEnabledBitmap(), 4)) {
            stateText = buildSelectedNames(context, alertBitmap.getAuthMerchantTypeBitmap(), merchantTypes);
        } else {
            iconRes = R.drawable.merchant_preferences_disabled_icon;
            stateText = context.getResources().getString(R.string.disabled);
        }

        return new PreferenceRow(iconRes, title, stateText);
    }

    /** Builds spend limits summary row for alerts; the monthly limit is listed only if isControlSpendLimits is set. */
    public static PreferenceRow buildSpendLimitPreference(Context context, ControlAlertData controlAlertData, boolean isControlSpendLimits) {
        ControlAlertBitmap alertBitmap = controlAlertData.getControlAlertBitmap();
        int iconRes;
        String title;
        String stateText;

        // In the alert-enabled bitmap, bit 6 adds the minimum transaction amount row and bit 9 the
        // monthly spend row.
        boolean txnInAlert = OnDotApiUtils.isBitSet(alertBitmap.getAlertEnabledBitmap(), 6);
        boolean mslInAlert = OnDotApiUtils.isBitSet(alertBitmap.getAlertEnabledBitmap(), 9);

        iconRes = R.drawable.threshold_preferences_icon;
        title = context.getString(R.string.control_spend_limits);

        // The currency symbol is read before branching, so getCardSummary is called even when the
        // row ends up disabled.
        String currencySymbol = controlAlertData.getCardSummary().getCurrencySymbol();

        if (txnInAlert || mslInAlert) {
            // If only bit 9 is set and isControlSpendLimits is false, nothing can be listed. The
            // row then falls to the disabled icon and text, without the alert-state blanking; for
            // example, bit 6 off, bit 9 on and the flag false shows the disabled string even when
            // the alert state is 0.
            if (txnInAlert || isControlSpendLimits) {
                ControlAlertDynamicAttributeValue controlAlertDynamicAttributeValue = controlAlertData.getDynamicAttributeValue();
                List<String> rows = new ArrayList<String>();
                if (txnInAlert) {
                    // The stored amount goes through Double.valueOf and is formatted with the
                    // card's currency symbol. The row text is the label, a decoded joining piece,
                    // then the amount.
                    Double alertMinimumTransactionAmount = Double.valueOf(controlAlertDynamicAttributeValue.getAlertMinimumTransactionAmount());
                    rows.add(context.getString(R.string.app_cards_TransactionPreference_text) + StringDecoder.decode(">%", 4) + OnDotAppUtils.formatAmount(context, alertMinimumTransactionAmount, currencySymbol));
                }
                if (mslInAlert && isControlSpendLimits) {
                    Double alertMonthlyAmount = Double.valueOf(controlAlertDynamicAttributeValue.getAlertMonthlySpend());
                    rows.add(context.getString(R.string.app_cards_MonthlySepndLimitPreference_text) + StringDecoder.decode("0+", 10) + OnDotAppUtils.formatAmount(context, alertMonthlyAmount, currencySymbol));
                }
                // With both bits set and the flag true, the transaction row comes first and the
                // monthly row second.
                stateText = joinWithSeparator(StringDecoder.decode("ej", 73), rows);
            } else {
                iconRes = R.drawable.threshold_preferences_disabled_icon;
                stateText = context.getResources().getString(R.string.disabled);
            }
        } else {
            iconRes = R.drawable.threshold_preferences_disabled_icon;
            stateText = context.getResources().getString(R.string.disabled);
            // Reached only when neither bit 6 nor bit 9 is set.
            if (getAlertState(controlAlertData) != 1) {
                stateText = "";
            }
        }

        return new PreferenceRow(iconRes, title, stateText);
    }

    /** Builds spend limits summary row for controls; the monthly limit is listed only if isControlSpendLimits is set. */
    public static PreferenceRow buildAuthSpendLimitPreference(Context context, ControlAlertData controlAlertData, boolean isControlSpendLimits) {
        int iconRes;
        String title;
        String stateText;

        ControlAlertBitmap alertBitmap = controlAlertData.getControlAlertBitmap();
        // Same bits 6 and 9, but read from the auth-enabled bitmap; the transaction row shows the
        // maximum amount, not the minimum.
        boolean txnInAuth = OnDotApiUtils.isBitSet(alertBitmap.getAuthEnabledBitmap(), 6);
        boolean mslInAuth = OnDotApiUtils.isBitSet(alertBitmap.getAuthEnabledBitmap(), 9);

        iconRes = R.drawable.threshold_preferences_icon;
        title = context.getString(R.string.control_spend_limits);

        if (txnInAuth || mslInAuth) {
            if (txnInAuth || isControlSpendLimits) {
                List<String> rows = new ArrayList<String>();
                if (txnInAuth) {
                    // Here the currency symbol is looked up inside each row, so getCardSummary is
                    // called only when a row is built.
                    Double authMaxTransactionAmount = Double.valueOf(controlAlertData.getDynamicAttributeValue().getAuthMaxTransactionAmount());
                    rows.add(context.getString(R.string.app_cards_TransactionPreference_text) + KeyedStringDecoder.decode(513, ";\"") + OnDotAppUtils.formatAmount(context, authMaxTransactionAmount, controlAlertData.getCardSummary().getCurrencySymbol()));
                }

                if (mslInAuth && isControlSpendLimits) {
                    Double authMonthlySpend = Double.valueOf(controlAlertData.getDynamicAttributeValue().getAuthMonthlySpend());
                    rows.add(context.getString(R.string.app_cards_MonthlySepndLimitPreference_text) + KeyedStringDecoder.decode(3, "9$") + OnDotAppUtils.formatAmount(context, authMonthlySpend, controlAlertData.getCardSummary().getCurrencySymbol()));
                }

                stateText = joinWithSeparator(KeyedStringDecoder.decode(525, "!."), rows);
            } else {
                // Neither disabled branch of this controls builder blanks the text.
                iconRes = R.drawable.threshold_preferences_disabled_icon;
                stateText = context.getResources().getString(R.string.disabled);
            }
        } else {
            iconRes = R.drawable.threshold_preferences_disabled_icon;
            stateText = context.getResources().getString(R.string.disabled);
        }

        return new PreferenceRow(iconRes, title, stateText);
    }

    /**
     * Each entry of types is cast to a HashMap. One key holds a bit index, parsed with
     * Integer.parseInt, and another holds the display name. A name is appended, followed by
     * decoded text, when its bit is set in selectedBitmap; for example, with entries at indexes 1
     * and 3 and only bit 3 set, only the second entry's name is kept. A value that is not an
     * integer throws NumberFormatException to the caller.
     */
    private static String buildSelectedNames(Context context, int selectedBitmap, List<Object> types) {
        StringBuilder selectedNames = new StringBuilder();
        if (types != null && !types.isEmpty()) {
            for (Object type : types) {
                HashMap<String, Object> current = (HashMap<String, Object>) type;
                if (OnDotApiUtils.isBitSet(selectedBitmap, Integer.parseInt(current.get(KeyedStringDecoder.decode(3, "amqVh{`~bcc")).toString()))) {
                    selectedNames.append(current.get(KeyedStringDecoder.decode(4, "`luwdhsGmokc")).toString()).append(KeyedStringDecoder.decode(4, "(%"));
                }
            }
        }

        // A non-empty result is cut at the last occurrence of the decoded text. An empty builder,
        // which comes from a null list, an empty list or no matching bits, yields the none string
        // instead.
        return selectedNames.length() > 0
                ? selectedNames.substring(0, selectedNames.lastIndexOf(KeyedStringDecoder.decode(3, "/$")))
                : context.getResources().getString(R.string.none);
    }

    /**
     * Returns an empty string for a null or empty list; otherwise it returns the elements with the
     * separator between each adjacent pair. For example, A, B and C joined with a comma give three
     * items and two commas. StringBuilder writes a null element or a null separator as the text
     * null.
     */
    public static String joinWithSeparator(String separator, List<String> elements) {
        String result = "";
        try {
            if (elements != null && !elements.isEmpty()) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < elements.size(); i++) {
                    sb.append(elements.get(i));
                    // No separator follows the last index, so a one-element list comes back
                    // unchanged.
                    if (i != elements.size() - 1) {
                        sb.append(separator);
                    }
                }
                result = sb.toString();
            }
        } catch (ControlAlertUtility.ArrayOutOfBoundsException e) {
            // If that exception arises, the result is null rather than an empty string, so callers
            // can receive either.
            return null;
        }
        return result;
    }
}
