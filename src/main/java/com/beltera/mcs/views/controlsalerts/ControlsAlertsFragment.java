/*
 * Builds one tab of the hub from the ControlAlertKey given to newInstance. onCreateView inflates
 * the layout, then reads the card's data and the hub's transaction and merchant types. On the
 * ALERTS tab it works out the preference from the data's flags, checks the matching radio button
 * and wires it to report each change to the hub, tells the hub which alert groups are on, and adds
 * five summary rows. Any other tab gets four control rows. addRow inflates each non-null row and
 * sends a tap on it back to the hub with the tab type and row type.
 */
package com.beltera.mcs.views.controlsalerts;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.beltera.mcs.AlertPreferenceSummary;
import com.beltera.mcs.ControlAlertKey;
import com.beltera.mcs.PreferenceRow;
import com.beltera.mcs.R;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.views.controlsalerts.model.ControlAlertData;

import java.util.List;

/**
 * One tab of the controls and alerts hub: the summary rows of the card's controls, or the alert preference
 * (all, none, custom) and the summary rows of the card's alerts. A row opens its screen through the hub.
 */
public class ControlsAlertsFragment extends Fragment {

    /**
     * Picks which rows onCreateView builds, and is passed back to the hub on each row tap.
     */
    public enum Type { CONTROLS, ALERTS }

    /**
     * ALL comes from isAlwaysOn, NONE from isOff, and CUSTOM from neither.
     */
    public enum AlertPreference { ALL, NONE, CUSTOM }

    /**
     * Tells the hub which row was tapped: the _CONTROL values belong to the controls tab, the
     * others to the alerts tab.
     */
    public enum PreferenceRowType {
        LOCATION_CONTROL, TRANSACTION_CONTROL, MERCHANT_CONTROL, THRESHOLD_CONTROL,
        LOCATION_ALERT, TRANSACTION_ALERT, MERCHANT_ALERT, THRESHOLD_ALERT, ADDITIONAL_ALERTS
    }

    /** The hub that hosts the tabs: told of the preference chosen, a row tapped and which alert types are on; gives the types. */
    public interface ControlsAlertsCallbacks {
        /**
         * Called only when the user changes the radio choice, right after setAlertPreference with
         * the same value.
         */
        void onAlertPreferenceChanged(AlertPreference preference);

        void onPreferenceRowClicked(Type type, PreferenceRowType rowType);

        /**
         * Called once with the derived preference when the alerts tab is built, and again on each
         * radio change.
         */
        void setAlertPreference(AlertPreference preference);

        /**
         * Called only on the alerts tab: true when bit 6 or bit 9 of the alert-enabled bitmap is
         * set, as OnDotApiUtils.isBitSet counts bits.
         */
        void setControlsReady(boolean controlsReady);

        /**
         * True when bit 2, 5 or 7 of the alert-enabled bitmap is set.
         */
        void setAlertsReady(boolean alertsReady);

        /**
         * True when bit 3 of the alert-enabled bitmap is set.
         */
        void setTransactionsReady(boolean transactionsReady);

        /**
         * True when bit 4 of the alert-enabled bitmap is set.
         */
        void setMerchantsReady(boolean merchantsReady);

        /** The transaction and merchant types that the hub has from the catalog. */
        List<Object> getPreferenceItems();
    }

    /**
     * Source of the tab type and card data; set only by newInstance, so a fragment made any other
     * way shows the bare layout.
     */
    private ControlAlertKey key;
    /**
     * Container that addRow appends to; assigned in onCreateView before any row is added.
     */
    private LinearLayout rows;

    static ControlsAlertsFragment newInstance(ControlAlertKey key) {
        ControlsAlertsFragment fragment = new ControlsAlertsFragment();
        fragment.key = key;
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_controls_alerts, container, false);
        // Looked up before the null-key return so the field matches the current view.
        rows = view.findViewById(R.id.preference_rows);
        RadioGroup preferenceGroup = view.findViewById(R.id.alert_preference_group);
        // With no key, the layout is returned as inflated: no rows, and no hub callbacks are made.
        if (key == null) {
            return view;
        }
        // The host activity must implement ControlsAlertsCallbacks, or this cast throws
        // ClassCastException.
        ControlsAlertsCallbacks activity = (ControlsAlertsCallbacks) requireActivity();
        ControlAlertData data = key.getAlertData();
        // Passed to the transaction and merchant row builders on both tabs.
        List<Object> types = activity.getPreferenceItems();
        if (key.getType() == Type.ALERTS) {
            // isAlwaysOn is tested first, so a card flagged both always-on and off gets ALL.
            AlertPreference preference = data.isAlwaysOn() ? AlertPreference.ALL : data.isOff() ? AlertPreference.NONE : AlertPreference.CUSTOM;
            activity.setAlertPreference(preference);
            preferenceGroup.setVisibility(View.VISIBLE);
            // The button is checked before the listener is attached at the next step, so this
            // initial check does not call onAlertPreferenceChanged.
            preferenceGroup.check(preference == AlertPreference.ALL ? R.id.alert_preference_all
                    : preference == AlertPreference.NONE ? R.id.alert_preference_none : R.id.alert_preference_custom);
            preferenceGroup.setOnCheckedChangeListener((group, checkedId) -> {
                // Any id other than the all or none button maps to CUSTOM.
                AlertPreference chosen = checkedId == R.id.alert_preference_all ? AlertPreference.ALL
                        : checkedId == R.id.alert_preference_none ? AlertPreference.NONE : AlertPreference.CUSTOM;
                activity.setAlertPreference(chosen);
                activity.onAlertPreferenceChanged(chosen);
            });
            // Needs a non-null bitmap from the card's data, or this throws NullPointerException.
            int alertBitmap = data.getControlAlertBitmap().getAlertEnabledBitmap();
            // Example: if only bits 2 and 3 are set, alerts and transactions are ready while
            // merchants and controls are not.
            activity.setAlertsReady(OnDotApiUtils.isBitSet(alertBitmap, 2) || OnDotApiUtils.isBitSet(alertBitmap, 5) || OnDotApiUtils.isBitSet(alertBitmap, 7));
            activity.setTransactionsReady(OnDotApiUtils.isBitSet(alertBitmap, 3));
            activity.setMerchantsReady(OnDotApiUtils.isBitSet(alertBitmap, 4));
            activity.setControlsReady(OnDotApiUtils.isBitSet(alertBitmap, 6) || OnDotApiUtils.isBitSet(alertBitmap, 9));
            Context context = requireContext();
            // Rows appear in call order; a builder that returns null simply leaves its row out.
            addRow(AlertPreferenceSummary.buildLocationAlertPreference(context, data), PreferenceRowType.LOCATION_ALERT);
            addRow(AlertPreferenceSummary.buildTransactionTypePreference(context, data, types), PreferenceRowType.TRANSACTION_ALERT);
            addRow(AlertPreferenceSummary.buildMerchantTypePreference(context, data, types), PreferenceRowType.MERCHANT_ALERT);
            addRow(AlertPreferenceSummary.buildSpendLimitPreference(context, data, true), PreferenceRowType.THRESHOLD_ALERT);
            // Always added, with an empty state text.
            addRow(new PreferenceRow(R.drawable.alert_prefernce_icon, getString(R.string.app_additional_alerts_text), ""), PreferenceRowType.ADDITIONAL_ALERTS);
        } else {
            // Reached for any type other than ALERTS; the radio group keeps its layout state and
            // gets no listener.
            Context context = requireContext();
            addRow(AlertPreferenceSummary.buildLocationPreference(context, data), PreferenceRowType.LOCATION_CONTROL);
            addRow(AlertPreferenceSummary.buildAuthTransactionTypePreference(context, data, types), PreferenceRowType.TRANSACTION_CONTROL);
            addRow(AlertPreferenceSummary.buildAuthMerchantTypePreference(context, data, types), PreferenceRowType.MERCHANT_CONTROL);
            addRow(AlertPreferenceSummary.buildAuthSpendLimitPreference(context, data, true), PreferenceRowType.THRESHOLD_CONTROL);
        }
        return view;
    }

    /**
     * Inflates one summary row into the rows container and routes its tap to the hub; a null row
     * is ignored.
     */
    private void addRow(PreferenceRow row, PreferenceRowType rowType) {
        if (row == null) {
            return;
        }
        // Inflated with attachToRoot false, so it is added to the container explicitly once it is
        // filled in.
        View rowView = getLayoutInflater().inflate(R.layout.row_controls_alerts_preference, rows, false);
        ((ImageView) rowView.findViewById(R.id.preference_icon)).setImageResource(row.getIconRes());
        ((TextView) rowView.findViewById(R.id.preference_title)).setText(row.getTitle());
        ((TextView) rowView.findViewById(R.id.preference_state)).setText(row.getStateText());
        // The activity and the key's type are read at tap time, not when the row is built.
        rowView.setOnClickListener(v -> ((ControlsAlertsCallbacks) requireActivity()).onPreferenceRowClicked(key.getType(), rowType));
        rows.addView(rowView);
    }
}
