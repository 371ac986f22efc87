/*
 * Acts both as the app-widget receiver and as the fast-balance view the presenter reports to. Each
 * onUpdate saves the application context, picks the row layout from the saved theme, starts the
 * presenter and asks it for the balances. The presenter answers through one of the view methods,
 * and each one sets or clears the static list, stops the presenter and redraws every widget of
 * this provider. The list and row layout are public statics, so other classes in the process can
 * read them without a reference to this receiver.
 */
package com.lanteza.features.fastbalance.widget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RemoteViews;

import com.bristolcountysavings.imobile.R;
import com.pridalia.coremodule.Session;
import com.pridalia.coremodule.mobilitirestclient.ErrorPrompt;
import com.pridalia.coremodule.mobilitirestclient.MobilitiRestClientCallback;
import com.lanteza.features.accounts.services.models.Account;
import com.lanteza.features.fastbalance.FastBalanceContract;
import com.lanteza.features.fastbalance.FastBalancePresenter;
import com.lanteza.utils.AccessibilityUtils;
import com.lanteza.utils.DateFormatUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import nz.co.lorvario.toolkit.core.MobilitiDataAdapter2;

/**
 * Home-screen widget that lists the fast balances: each update asks the bank for them (as the
 * login screen's drawer does) and binds the rows through {@link FastBalanceWidgetService}.
 */
public class FastBalanceWidgetProvider extends Hilt_FastBalanceWidgetProvider implements FastBalanceContract.View {

    /** Data-adapter key of the row theme that the configuration screen picked. */
    public static final String KEY_DARK_THEME = "fastBalanceWidgetDarkTheme";

    /**
     * Replaced, never changed in place, by the view methods; any message path leaves it empty.
     */
    public static List<Account> fastBalanceList = new ArrayList<>();
    /**
     * Row layout resource, set from the theme flag at each update; the light layout is the
     * default.
     */
    public static int listItemLayoutTheme = R.layout.widget_fast_balance_item;

    @Inject
    FastBalancePresenter mPresenter;
    @Inject
    DateFormatUtils mDateFormatUtils;
    @Inject
    AccessibilityUtils mAccessibilityUtils;
    @Inject
    Session mSession;
    @Inject
    MobilitiDataAdapter2 mobilitiDataAdapter;
    @Inject
    MobilitiRestClientCallback callback;

    /**
     * Saved in onUpdate; the view methods use it, so they must run after onUpdate.
     */
    private Context mContext;

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // The application context outlives this broadcast, so later presenter callbacks can still
        // use it.
        mContext = context.getApplicationContext();
        // A missing flag reads as false, so the light row layout is used: "true" selects the dark
        // layout.
        listItemLayoutTheme = mobilitiDataAdapter.get(KEY_DARK_THEME, false)
                ? R.layout.widget_fast_balance_item_dark : R.layout.widget_fast_balance_item;
        // The presenter gets this view and is started before the request, so its answer reaches a
        // registered view. appWidgetIds is not used, because updateWidgets redraws all of this
        // provider's widgets.
        mPresenter.onCreate(this);
        mPresenter.onStart();
        mPresenter.onFastBalancesButtonClicked();
    }

    private void updateWidgets(String message) {
        AppWidgetManager manager = AppWidgetManager.getInstance(mContext);
        // Looks up every placed widget of this provider, not only the ids passed to onUpdate.
        int[] ids = manager.getAppWidgetIds(new ComponentName(mContext, FastBalanceWidgetProvider.class));
        for (int id : ids) {
            RemoteViews views = new RemoteViews(mContext.getPackageName(), R.layout.widget_fast_balance);
            Intent serviceIntent = new Intent(mContext, FastBalanceWidgetService.class)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
            // Setting the intent's own URI as its data makes each widget's intent distinct. Extras
            // alone do not tell intents apart when the system matches them, so this gives each
            // widget its own adapter.
            serviceIntent.setData(Uri.parse(serviceIntent.toUri(Intent.URI_INTENT_SCHEME)));
            views.setRemoteAdapter(R.id.lv_fast_balances, serviceIntent);
            views.setTextViewText(R.id.tv_widget_message, message);
            // A null message, the success path, hides the message line; any text shows it.
            views.setViewVisibility(R.id.tv_widget_message, message == null ? View.GONE : View.VISIBLE);
            // Every redraw stamps the current time in the full date format, including redraws that
            // show a message.
            views.setTextViewText(R.id.tv_widget_updated, mDateFormatUtils.format(new Date(), DateFormatUtils.Companion.getFULL_DATE_FORMAT()));
            manager.updateAppWidget(id, views);
        }
        // Tells the list adapters to reload their rows from the newly stored list.
        manager.notifyAppWidgetViewDataChanged(ids, R.id.lv_fast_balances);
    }

    private void showMessage(String message) {
        // Clears the rows so a message is never shown next to old balances.
        fastBalanceList = new ArrayList<>();
        // Stops the presenter once an answer arrives; the next onUpdate starts it again.
        mPresenter.onStop();
        updateWidgets(message);
    }

    @Override
    public void showFastBalancesList(List<Account> fastBalances) {
        fastBalanceList = fastBalances;
        mPresenter.onStop();
        updateWidgets(null);
    }

    @Override
    public void showFastBalancesTutorial() {
        showMessage(mContext.getString(R.string.fastbalance_widget_not_registered));
    }

    @Override
    public void showNoChosenFastBalances() {
        showMessage(mContext.getString(R.string.fastbalance_widget_no_accounts));
    }

    @Override
    public void showFastBalancesError(ErrorPrompt errorPrompt) {
        // With no error prompt, the widget's generic error string is shown; otherwise the prompt's
        // own message is shown.
        showMessage(errorPrompt == null ? mContext.getString(R.string.fastbalance_widget_error) : errorPrompt.getMessage());
    }
}
