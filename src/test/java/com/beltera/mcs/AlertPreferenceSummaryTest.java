/*
 * Tests how the preference-row builders choose an icon and a state text from a card's control and
 * alert bitmaps and its alert flags. card() builds a ControlAlertData in which only the two
 * bitmaps and the first two flags vary, with the other constructor arguments fixed. Each test asks
 * a builder for a PreferenceRow and checks its icon resource and state text. The three tests cover
 * the location row, the alert rows under each alert preference, and a spend-limit row that holds
 * only a monthly limit.
 */
package com.beltera.mcs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.beltera.mcs.model.CardSummary;
import com.beltera.mcs.views.controlsalerts.model.ControlAlertBitmap;
import com.beltera.mcs.views.controlsalerts.model.ControlAlertData;
import com.beltera.mcs.views.controlsalerts.model.ControlAlertDynamicAttributeValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AlertPreferenceSummaryTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * off and alwaysOn are passed as the constructor's first two arguments. The card summary gets
     * a "$" currency symbol, and every remaining argument is fixed as false, empty or zero.
     */
    private static ControlAlertData card(int authBits, int alertBits, boolean off, boolean alwaysOn) {
        ControlAlertBitmap bitmap = new ControlAlertBitmap();
        bitmap.setAuthEnabledBitmap(authBits);
        bitmap.setAlertEnabledBitmap(alertBits);
        CardSummary summary = new CardSummary();
        summary.setCurrencySymbol("$");
        return new ControlAlertData(off, alwaysOn, false, bitmap, summary, new ControlAlertDynamicAttributeValue(),
                false, false, false, "", 0);
    }

    @Test
    public void theLocationControlRowListsTheOnPartsInItsOwnOrderOrSaysDisabled() {
        // (1 << 7) | (1 << 5) is 128 + 32 = 160, so two location parts are on. Only the start and
        // end of the text are checked, so the separator between the parts is free to change.
        PreferenceRow row = AlertPreferenceSummary.buildLocationPreference(context, card((1 << 7) | (1 << 5), 0, false, false));
        // The titles are trimmed, so any whitespace around the resource strings does not affect
        // the prefix and suffix checks.
        String region = context.getString(R.string.title_my_region).trim();
        String abroad = context.getString(R.string.title_block_international).trim();
        assertEquals(R.drawable.location_preferences_icon, row.getIconRes());
        assertTrue(row.getStateText().startsWith(region));
        assertTrue(row.getStateText().endsWith(abroad));

        // With no bits set, the row switches to the disabled icon and the state text is exactly
        // the "disabled" string.
        PreferenceRow none = AlertPreferenceSummary.buildLocationPreference(context, card(0, 0, false, false));
        assertEquals(R.drawable.location_preferences_disabeled_icon, none.getIconRes());
        assertEquals(context.getString(R.string.disabled), none.getStateText());
    }

    @Test
    public void anAlertRowSaysDisabledOnlyUnderTheCustomPreference() {
        String disabled = context.getString(R.string.disabled);
        // With both bitmaps zero, the transaction-type row reads "disabled" only when neither flag
        // is set; with off true (next line) or alwaysOn true (the merchant row) the text is empty.
        assertEquals(disabled, AlertPreferenceSummary.buildTransactionTypePreference(context, card(0, 0, false, false), null).getStateText());
        assertEquals("", AlertPreferenceSummary.buildTransactionTypePreference(context, card(0, 0, true, false), null).getStateText());
        assertEquals("", AlertPreferenceSummary.buildMerchantTypePreference(context, card(0, 0, false, true), null).getStateText());
        // The control row keeps its text whatever the alert preference.
        assertEquals(disabled, AlertPreferenceSummary.buildAuthMerchantTypePreference(context, card(0, 0, true, false), null).getStateText());
    }

    @Test
    public void aMonthlyLimitAloneIsShownOnlyWhereMonthlyLimitsAreControlled() {
        // 1 << 9 is 512, a single bit. The spend-limit row shows it only when the builder's third
        // argument is true; when it is false, the row keeps the disabled icon.
        ControlAlertData monthlyOnly = card(1 << 9, 0, false, false);
        assertEquals(R.drawable.threshold_preferences_disabled_icon,
                AlertPreferenceSummary.buildAuthSpendLimitPreference(context, monthlyOnly, false).getIconRes());
        PreferenceRow shown = AlertPreferenceSummary.buildAuthSpendLimitPreference(context, monthlyOnly, true);
        assertEquals(R.drawable.threshold_preferences_icon, shown.getIconRes());
        assertTrue(shown.getStateText().startsWith(context.getString(R.string.app_cards_MonthlySepndLimitPreference_text)));
    }
}
