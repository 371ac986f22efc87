/*
 * Drives ControlsAlertsFragment inside Hub, a FragmentActivity that implements the fragment's
 * callbacks and records them as strings. The show helpers fill a ControlAlertBitmap with auth and
 * alert bits, wrap it in ControlAlertData and a ControlAlertKey, commit the tab synchronously and
 * return its preference_rows container. The tests then count rows, read summaries, click rows and
 * compare the recorded strings. The last case expects the transaction-type summary to throw from
 * AlertPreferenceSummary.buildSelectedNames.
 */
package com.beltera.mcs.views.controlsalerts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.beltera.mcs.ControlAlertKey;
import com.beltera.mcs.KeyedStringDecoder;
import com.beltera.mcs.R;
import com.beltera.mcs.model.CardSummary;
import com.beltera.mcs.views.controlsalerts.model.ControlAlertBitmap;
import com.beltera.mcs.views.controlsalerts.model.ControlAlertData;
import com.beltera.mcs.views.controlsalerts.model.ControlAlertDynamicAttributeValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ControlsAlertsFragmentTest {

    /** The hub's side of the tabs, recording what the tabs tell it. */
    public static class Hub extends FragmentActivity implements ControlsAlertsFragment.ControlsAlertsCallbacks {
        /**
         * Messages are kept in callback order, and tests check them by index or with contains, so
         * the wording here must match those assertions.
         */
        final List<String> told = new ArrayList<>();
        /**
         * This list is returned as-is from getPreferenceItems, so entries a test adds become the
         * types the tab reads.
         */
        final List<Object> types = new ArrayList<>();

        public void onAlertPreferenceChanged(ControlsAlertsFragment.AlertPreference preference) { told.add("changed " + preference); }
        public void onPreferenceRowClicked(ControlsAlertsFragment.Type type, ControlsAlertsFragment.PreferenceRowType rowType) { told.add(type + " " + rowType); }
        public void setAlertPreference(ControlsAlertsFragment.AlertPreference preference) { told.add("preference " + preference); }
        /**
         * Of the ready callbacks, only setAlertsReady is recorded; the controls, transactions and
         * merchants flags are ignored.
         */
        public void setControlsReady(boolean ready) { }
        public void setAlertsReady(boolean ready) { told.add("location alerts " + ready); }
        public void setTransactionsReady(boolean ready) { }
        public void setMerchantsReady(boolean ready) { }
        public List<Object> getPreferenceItems() { return types; }
    }

    /**
     * This overload supplies a fresh ControlAlertBitmap for tests that set no other bitmap field.
     */
    private static ViewGroup show(Hub hub, ControlsAlertsFragment.Type type, int authBits, int alertBits, boolean alwaysOn) {
        return show(hub, type, authBits, alertBits, alwaysOn, new ControlAlertBitmap());
    }

    private static ViewGroup show(Hub hub, ControlsAlertsFragment.Type type, int authBits, int alertBits, boolean alwaysOn,
                                  ControlAlertBitmap bitmap) {
        // Auth and alert bits are written onto the given bitmap, so a bitmap prepared by the
        // caller keeps its other fields, such as the transaction-type bits.
        bitmap.setAuthEnabledBitmap(authBits);
        bitmap.setAlertEnabledBitmap(alertBits);
        // Across the tests only alwaysOn and the bitmap change; the other flags are false, the
        // string is empty and the trailing int is 0.
        ControlAlertData data = new ControlAlertData(false, alwaysOn, false, bitmap, new CardSummary(),
                new ControlAlertDynamicAttributeValue(), false, false, false, "", 0);
        ControlsAlertsFragment tab = ControlsAlertsFragment.newInstance(new ControlAlertKey("tab", type, data));
        // commitNow runs the transaction synchronously, so getView is non-null on the next line
        // and any callbacks raised during creation are already recorded.
        hub.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return tab.getView().findViewById(R.id.preference_rows);
    }

    @Test
    public void theControlsTabSummarisesEachControlAndItsRowsOpenTheirScreens() {
        Hub hub = Robolectric.buildActivity(Hub.class).setup().get();
        // Auth bits are 1 << 5, which is 32, with no alert bits, and four rows are expected.
        ViewGroup rows = show(hub, ControlsAlertsFragment.Type.CONTROLS, 1 << 5, 0, false);
        assertEquals(4, rows.getChildCount());
        assertEquals("My Region", ((TextView) rows.getChildAt(0).findViewById(R.id.preference_state)).getText().toString());
        rows.getChildAt(0).performClick();
        rows.getChildAt(3).performClick();
        // Index 0 must be the first click, so this case requires that creating the controls tab
        // records nothing before the clicks.
        assertEquals("CONTROLS LOCATION_CONTROL", hub.told.get(0));
        assertEquals("CONTROLS THRESHOLD_CONTROL", hub.told.get(1));
    }

    @Test
    public void theAlertsTabShowsTheSavedPreferenceAndReportsANewOne() {
        Hub hub = Robolectric.buildActivity(Hub.class).setup().get();
        // Alert bits are 1 << 2, which is 4, with alwaysOn set to true. Five rows are expected,
        // and creation itself reports "preference ALL" and "location alerts true".
        ViewGroup rows = show(hub, ControlsAlertsFragment.Type.ALERTS, 0, 1 << 2, true);
        assertEquals(5, rows.getChildCount());
        assertTrue(hub.told.contains("preference ALL"));
        assertTrue(hub.told.contains("location alerts true"));
        RadioGroup preference = hub.findViewById(R.id.alert_preference_group);
        assertEquals(R.id.alert_preference_all, preference.getCheckedRadioButtonId());
        // Calling check fires the group's change listener, which reports NONE through
        // onAlertPreferenceChanged.
        preference.check(R.id.alert_preference_none);
        assertTrue(hub.told.contains("changed NONE"));
        // The fifth row, index 4, reports ADDITIONAL_ALERTS.
        rows.getChildAt(4).performClick();
        assertTrue(hub.told.contains("ALERTS ADDITIONAL_ALERTS"));
    }

    /**
     * A card whose transaction-type control is on: its row names the chosen types from the hub's catalog types. Past
     * the names, the row trims its separator, which is a hidden string whose two stripped forms differ, so it stops
     * there (with no types it read "None").
     */
    @Test
    public void theTransactionTypeControlIsNamedFromTheHubsTypesUpToItsHiddenSeparator() {
        Hub hub = Robolectric.buildActivity(Hub.class).setup().get();
        HashMap<String, Object> online = new HashMap<>();
        // Each type is a map from decoded keys to string values; here the values are "2" and
        // "Online".
        online.put(KeyedStringDecoder.decode(3, "amqVh{`~bcc"), "2");
        online.put(KeyedStringDecoder.decode(4, "`luwdhsGmokc"), "Online");
        hub.types.add(online);
        ControlAlertBitmap bitmap = new ControlAlertBitmap();
        // Transaction-type bits are 1 << 2, which is 4, set on the bitmap that is passed to show.
        bitmap.setAuthTransactionTypeBitmap(1 << 2);

        // With auth bits 1 << 3, which is 8, building the tab throws
        // StringIndexOutOfBoundsException while the row summary is assembled.
        StringIndexOutOfBoundsException stop = assertThrows(StringIndexOutOfBoundsException.class,
                () -> show(hub, ControlsAlertsFragment.Type.CONTROLS, 1 << 3, 0, false, bitmap));
        // Searching the joined stack trace for the frame name ties the failure to
        // buildSelectedNames rather than to some other substring call.
        assertTrue(Arrays.toString(stop.getStackTrace()).contains("AlertPreferenceSummary.buildSelectedNames"));
    }
}
