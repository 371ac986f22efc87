/*
 * Runs when a widget is placed. It reads the widget id from the launching intent and closes at
 * once if there is none. Otherwise it waits for a tap on the light or dark button, stores the
 * choice, broadcasts an update for this widget to the provider, and returns OK with the same id.
 */
package com.lanteza.features.fastbalance.widget;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.bristolcountysavings.imobile.R;
import com.lanteza.utils.DateFormatUtils;
import com.squareup.otto.Bus;

import javax.inject.Inject;

import nz.co.lorvario.toolkit.core.MobilitiDataAdapter2;

/**
 * Shown when the widget is placed: the user picks a light or dark row theme, then the widget is
 * updated and the host told that placing it succeeded.
 */
public class FastBalanceWidgetConfiguration extends Hilt_FastBalanceWidgetConfiguration {

    @Inject
    MobilitiDataAdapter2 sMobilitiDataAdapter;
    @Inject
    DateFormatUtils mDateFormatUtils;
    @Inject
    Bus mBus;

    /**
     * Stays INVALID_APPWIDGET_ID when the intent has no extras or no id, which ends the activity
     * in onCreate.
     */
    private int mAppWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Leaving by Back cancels placing the widget.
        setResult(RESULT_CANCELED);
        setContentView(R.layout.activity_fast_balance_widget_configuration);
        if (getIntent().getExtras() != null) {
            mAppWidgetId = getIntent().getExtras().getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }
        // Finishing here returns the canceled result set above.
        if (mAppWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish();
            return;
        }
        InstrumentationCallbacks.setOnClickListenerCalled(findViewById(R.id.button_theme_light), v -> choose(false));
        InstrumentationCallbacks.setOnClickListenerCalled(findViewById(R.id.button_theme_dark), v -> choose(true));
    }

    private void choose(boolean dark) {
        // Stored as the text "true" or "false" under one key for all widgets, so the latest choice
        // sets the theme of every placed widget. The provider reads it with a default of false.
        sMobilitiDataAdapter.set(FastBalanceWidgetProvider.KEY_DARK_THEME, String.valueOf(dark));
        // An explicit broadcast carrying only this widget's id, so the provider's onUpdate runs
        // and fetches rows with the new theme.
        sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE, null, this, FastBalanceWidgetProvider.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{mAppWidgetId}));
        // The result carries the same widget id it was launched with.
        setResult(RESULT_OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId));
        finish();
    }
}
