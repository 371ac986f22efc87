/*
 * Drives cursor loaders for transaction and card queries through the AndroidX LoaderManager.
 * initLoader or restartLoader start a loader, loadTransactions restarts one with a comma-joined id
 * list as its argument, and onCreateLoader builds the CursorLoader for ids 101 to 105. When a
 * cursor arrives, onCursorLoaded starts a TransactionsLoadTask only for the loader that matches
 * the visible MySpendActivity tab, or for loader 102, and records it so cancelTasks can stop it.
 * The filter type, card filter and listener are kept in fields between calls and handed to each
 * task, while the insights map is static and shared.
 */
package com.beltera.mcs;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.beltera.mcs.database.CardsProvider;
import com.beltera.mcs.database.TransactionsProvider;
import com.beltera.mcs.spendinsights.controller.InsightManager;
import com.beltera.mcs.spendinsights.model.MonthlyInsight;
import com.beltera.mcs.spendinsights.view.MySpendActivity;
import com.beltera.mcs.utils.OnDotAsyncTask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.RejectedExecutionException;

import org.apache.commons.lang3.StringUtils;

public class TransactionLoaderCallbacks implements LoaderManager.LoaderCallbacks {

    private int filterType;
    /**
     * The same list is passed into each TransactionsLoadTask, so it is shared between this object
     * and its tasks.
     */
    private List<TransactionsLoadTask> tasks = new ArrayList<>();
    private OperationCallback listener;
    /**
     * Set true whenever a loader is started and cleared only by destroyLoader; onLoadFinished does
     * not reset it.
     */
    private boolean loading = false;
    private Activity activity;
    private String searchKey = XorStringDecoder.decodeString("", -31);
    /**
     * Static, so every instance and both getInsights and setInsights use one map; it is null until
     * setInsights is called.
     */
    private static Map<String, MonthlyInsight> insightsCache;
    private String cardFilter;
    private LoaderManager loaderManager;

    public static Map<String, MonthlyInsight> getInsights() {
        return insightsCache;
    }


    public boolean isLoading() {
        return this.loading;
    }

    /**
     * cancel(true) is requested only for tasks not yet cancelled, and cancelled tasks remain in
     * the list afterwards.
     */
    public void cancelTasks() {
        Iterator<TransactionsLoadTask> iterator = this.tasks.iterator();

        while (iterator.hasNext()) {
            OnDotAsyncTask task = iterator.next();
            if (!task.isCancelled()) {
                task.cancel(true);
            }
        }

    }

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        CursorLoader loader = null;
        String keyword = null;
        Uri content = null;
        String order = null;
        String p = null;
        // Ids 101, 104 and 105 run the same transactions query. Its selection is a decoded prefix
        // with the bundle keyword appended directly, and the keyword defaults to empty when the
        // bundle lacks searchKey.
        if (i == 101 || i == 104 || i == 105) {
            keyword = "";
            if (bundle != null && bundle.containsKey(this.searchKey)) {
                keyword = bundle.getString(this.searchKey);
            }

            loader = new CursorLoader(this.activity, TransactionsProvider.CONTENT_URI,
                    EncodedStrings.getPrivateStrings(),
                    StringDecryptor.decrypt(-2, "") + keyword + "", (String[]) null,
                    StringDecryptor.decrypt(-27, ""));
        } else if (i == 102) {
            // Loader 102 reads all transactions with no selection, sorted by a decoded order
            // clause.
            order = StringDecryptor.decrypt(-45, "");
            loader = new CursorLoader(this.activity, TransactionsProvider.CONTENT_URI,
                    EncodedStrings.getPrivateStrings(),
                    (String) null, (String[]) null,
                    order);
        } else if (i == 103) {
            // Loader 103 queries a path appended to the cards URI, with the card projection and
            // default sort order.
            content = Uri.parse(CardsProvider.CONTENT_URI + StringDecryptor.decrypt(4, "") + "");
            p = null;
            loader = new CursorLoader(this.activity, content,
                    EncodedStrings.getPrimaryStrings(),
                    (String) null, (String[]) null, p);
        }

        // Any other id yields null; AndroidX LoaderManager rejects a null loader with
        // IllegalArgumentException, so only these ids may be used.
        return loader;
    }

    @Override
    public void onLoadFinished(Loader loader, Object object) {
        try {
            // The result is cast to Cursor, because every loader created above is a CursorLoader.
            this.onCursorLoaded(loader, (Cursor) object);
        } catch (InsightManager.NullPointerException e) {}
    }

    @Override
    public void onLoaderReset(Loader loader) {
    }

    public static void setInsights(Map<String, MonthlyInsight> aInsights) {
        insightsCache = aInsights;
    }

    /**
     * The loader starts with a null bundle, so onCreateLoader falls back to an empty keyword.
     * initLoader reuses an existing loader with the same id rather than creating a new one.
     */
    public void initLoader(int loaderId, FragmentActivity activity, OperationCallback listener) {
        this.activity = activity;
        Integer.parseInt("");
        this.listener = listener;
        this.loaderManager = LoaderManager.getInstance(activity);
        this.loaderManager.initLoader(loaderId, null, this);
        this.loading = true;
    }

    /**
     * The fallback needs the activity stored by initLoader, and that activity must be a
     * FragmentActivity.
     */
    public void restartLoader(int loadId) {
        if (loaderManager == null) {
            this.loaderManager = LoaderManager.getInstance((FragmentActivity) this.activity);
        }
        int i = Integer.parseInt("");
        Bundle bundle = (i != 0 ? null : new Bundle());
        this.loaderManager.restartLoader(loadId, bundle, this);
        this.loading = true;
    }

    /**
     * loading is cleared even when there is no loader manager to destroy.
     */
    public void destroyLoader(int loadId, FragmentActivity activity) {
        if (this.loaderManager != null) {
            this.loaderManager.destroyLoader(loadId);
        }

        this.loading = false;
    }

    /**
     * Example: ids [3, 7] become "3,7" under searchKey. The filter fields are updated either way,
     * but the reload happens only once a loader manager exists, which means after initLoader or
     * restartLoader.
     */
    public void loadTransactions(int loaderId, List<Long> filteredIds, int filterType,
                                 String cardFilter, OperationCallback listener) {
        String search = StringUtils.join(filteredIds, ',');
        Integer.parseInt("");
        this.filterType = filterType;
        this.cardFilter = cardFilter;
        this.listener = listener;
        Bundle args = new Bundle();
        args.putString(this.searchKey, search);

        if (this.loaderManager != null) {
            this.loaderManager.restartLoader(loaderId, args, this);
        }
    }

    public void onCursorLoaded(Loader<Cursor> loader, Cursor cursor) {
        TransactionsLoadTask task = null;
        // A null cursor is ignored. Moving to the first row and then back leaves an open cursor
        // before row 0, so a task reading with moveToNext starts at the first row.
        if (cursor == null) return;
        if (!cursor.isClosed()) {
            cursor.moveToFirst();
            cursor.moveToPrevious();
        }
        int currentItem = -1;
        // currentItem stays -1 outside MySpendActivity, so only loader 102 can start a task there.
        // Example: with tab 1 shown, loader 104 starts a task and loader 101 does not.
        if (activity instanceof MySpendActivity) {
            currentItem = ((MySpendActivity) activity).getViewPager().getCurrentItem();
        }

        // Only load the tab that is currently shown, plus the 102 loader
        if ((loader.getId() == 101 ||
                loader.getId() == 104 ||
                loader.getId() == 105 ||
                loader.getId() == 102) &&
                ((currentItem == 0 && loader.getId() == 101) ||
                        (currentItem == 1 && loader.getId() == 104) ||
                        (currentItem == 2 && loader.getId() == 105) ||
                        (loader.getId() == 102))) {
            task = new TransactionsLoadTask(loader.getId(), listener, cursor, filterType, cardFilter, tasks);
        }

        if (task != null) {
            tasks.add(task);
            try {
                // The activity is passed as the task's Context argument. A task rejected by the
                // executor is logged and stays in tasks.
                task.execute(new Context[]{activity});
            } catch (RejectedExecutionException ex) {
                new ErrorLogger().logError(StringDecryptor.decrypt((Integer.parseInt("") == 0 ? 91 : 1), ""), ex.getMessage());
            }
        }


    }


}
