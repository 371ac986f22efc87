/*
 * Shows a swipeable detail view of card transactions. Loader 0 and loader 1 query
 * TransactionsProvider, and each cursor is handed to a TransactionListTask on a thread pool. The
 * task reports back through onTransactionsLoaded, which orders the list, publishes it to
 * TransactionCache, builds or refreshes the ViewPager2 adapter and jumps to the requested
 * transaction. The selected transaction's ids, time, memo, dispute flag and tag live in the
 * TransactionsCurrentValue singleton, and every request builder here reads them from there.
 * Requests go through activityLock, which is swapped between an ActivityActionHandler and an
 * ActivityRequestHandler as each request needs, and replies come back through onData. A one-time
 * authorization ("OTO") dialog can appear for the selected transaction, and the user's choice is
 * sent through ActionExecutor.
 */
package com.beltera.mcs.views;

import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.viewpager2.widget.ViewPager2;

import com.beltera.mcs.ActivityActionHandler;
import com.beltera.mcs.ActivityRequestHandler;
import com.beltera.mcs.CardQueries;
import com.beltera.mcs.CustomAlertDialog;
import com.beltera.mcs.DateUtils;
import com.beltera.mcs.ErrorLogger;
import com.beltera.mcs.MessageCatalog;
import com.beltera.mcs.AppInitializer2;
import com.beltera.mcs.NoOpListener;
import com.beltera.mcs.R;
import com.beltera.mcs.ServerResponseHandler;
import com.beltera.mcs.SessionPresenter;
import com.beltera.mcs.StringDecryptor;
import com.beltera.mcs.TransactionCache;
import com.beltera.mcs.TransactionListTask;
import com.beltera.mcs.TransactionPageListener;
import com.beltera.mcs.views.transaction.TransactionPagerAdapter;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.database.TransactionsProvider;
import com.beltera.mcs.model.OndotTransaction;
import com.beltera.mcs.model.PushActionHandler;
import com.beltera.mcs.model.TransactionsCurrentValue;
import com.beltera.mcs.push.actions.ActionExecutor;
import com.beltera.mcs.utils.FeatureFlagStore;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotDialogUtils;
import com.beltera.mcs.utils.OnDotAsyncTask;
import com.beltera.mcs.views.controlsalerts.ControlsAlertsActivity;
import com.beltera.mcs.views.transaction.TransactionDetailFragment;
import com.beltera.mcs.widgets.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.builder.CompareToBuilder;

/**
 * Item clicks and loader resets are accepted but ignored. The loader results for ids 0 and 1 are
 * routed into onLoadFinished2, and the list task's results into onTransactionsLoaded.
 */
public class TransactionDetailActivity extends BaseActivity2 implements AdapterView.OnItemClickListener, TransactionPageListener, TransactionListTask.TransactionsCallback {

    /**
     * Projection shared by both CursorLoaders built in onCreateLoader, so the full-list query and
     * the single-transaction query return the same columns for TransactionListTask to read.
     */
    static final String[] TRANSACTION_COLUMNS = {XorStringDecoder.decodeString("", 3), XorStringDecoder.decodeString("", 3),
                                                 XorStringDecoder.decodeString("", 3), XorStringDecoder.decodeString("", 85),
                                                 XorStringDecoder.decodeString("", 893), XorStringDecoder.decodeString("", 135),
                                                 XorStringDecoder.decodeString("", 713), XorStringDecoder.decodeString("", 177),
                                                 XorStringDecoder.decodeString("", 3), XorStringDecoder.decodeString("", 127),
                                                 XorStringDecoder.decodeString("", 5), XorStringDecoder.decodeString("", 665),
                                                 XorStringDecoder.decodeString("", 1927), XorStringDecoder.decodeString("", 242),
                                                 XorStringDecoder.decodeString("", 50), XorStringDecoder.decodeString("", 41),
                                                 XorStringDecoder.decodeString("", 86), XorStringDecoder.decodeString("", 13),
                                                 XorStringDecoder.decodeString("", 1353), XorStringDecoder.decodeString("", 95),
                                                 XorStringDecoder.decodeString("", 72), XorStringDecoder.decodeString("", 212),
                                                 XorStringDecoder.decodeString("", 6), XorStringDecoder.decodeString("", -46),
                                                 XorStringDecoder.decodeString("", 5), XorStringDecoder.decodeString("", 459),
                                                 XorStringDecoder.decodeString("", 703), XorStringDecoder.decodeString("", 5),
                                                 XorStringDecoder.decodeString("", 1287), XorStringDecoder.decodeString("", 5),
                                                 XorStringDecoder.decodeString("", 4), XorStringDecoder.decodeString("", 94),
                                                 XorStringDecoder.decodeString("", 667), XorStringDecoder.decodeString("", 357),
                                                 XorStringDecoder.decodeString("", 1081), XorStringDecoder.decodeString("", 38),
                                                 XorStringDecoder.decodeString("", 97), XorStringDecoder.decodeString("", 70),
                                                 XorStringDecoder.decodeString("", 4), XorStringDecoder.decodeString("", 40),
                                                 XorStringDecoder.decodeString("", 35), XorStringDecoder.decodeString("", 5),
                                                 XorStringDecoder.decodeString("", 115), XorStringDecoder.decodeString("", -41),
                                                 XorStringDecoder.decodeString("", -39), XorStringDecoder.decodeString("", 71),
                                                 XorStringDecoder.decodeString("", 175), XorStringDecoder.decodeString("", 42),
                                                 XorStringDecoder.decodeString("", 1225), XorStringDecoder.decodeString("", 90),
                                                 XorStringDecoder.decodeString("", 3), XorStringDecoder.decodeString("", 441),
                                                 XorStringDecoder.decodeString("", 5), XorStringDecoder.decodeString("", 5),
                                                 XorStringDecoder.decodeString("", 6), XorStringDecoder.decodeString("", 5),
                                                 XorStringDecoder.decodeString("", 147), XorStringDecoder.decodeString("", 975),
                                                 XorStringDecoder.decodeString("", 91)};

    /**
     * Ordered list behind the pager, where list index i is pager page i. refreshData creates it,
     * and onTransactionsLoaded clears and refills it on every load, so indexes held from an
     * earlier load may point at a different transaction.
     */
    ArrayList<OndotTransaction>       transactions;
    /**
     * Stays null until the first non-empty load reaches updatePager. Later loads reuse the same
     * adapter and only notify it.
     */
    private TransactionPagerAdapter   pagerAdapter;
    /**
     * Created on first use by openNavigator and reused afterwards.
     */
    private AppInitializer2 navigator;
    /**
     * Ids handed in by the launch intent as a list extra. When non-empty they replace the
     * single-id extra in setupLayout, and they are passed to both TransactionListTasks.
     */
    private ArrayList<String> pendingIds;
    private ViewPager2 pager;
    /**
     * Source string from the launch intent. It is forwarded to ControlsAlertsActivity and to
     * MessageCatalog when message text is formatted.
     */
    private String                    notificationSource;
    /**
     * Converts loader 0's cursor. A still-running task is cancelled before a new one replaces it,
     * and again in onDestroy.
     */
    private TransactionListTask       loadTask;
    /**
     * Converts loader 1's cursor, created with the task flag set to true. It is cancelled under
     * the same rules as loadTask.
     */
    private TransactionListTask       cursorTask;
    /**
     * Non-null only while the OTO dialog is on screen. Its dismiss listener resets it, so at most
     * one such dialog exists at a time.
     */
    private CustomAlertDialog         otoPopup;
    /**
     * Last transaction passed to showOtoPopup. The dialog button handlers read it when clicked,
     * not when the dialog was built.
     */
    private OndotTransaction          currentTransaction;
    /**
     * Read from the intent in refreshData. The values 500 and 501 trigger the navigator when no
     * cards exist, and can send onUpdateComplete to TransactionActivity.
     */
    int           resultCode           = -1;
    /**
     * Set after the first refreshAdjacentPages call and not cleared anywhere here, so neighbouring
     * pages are rebound at most once per activity instance.
     */
    private boolean neighborsUpdated = false;
    /**
     * Chooses which key identifies a transaction everywhere in this class: page lookup, index
     * search, request parameters and the loader 1 URI prefix. False means the reference id is
     * used.
     */
    private boolean useTransactionId = false;
    /**
     * When true, loader 1 is never started and loaded lists are only sorted, skipping the status
     * partition.
     */
    private boolean skipLoader       = false;
    /**
     * Set in onCreate from isLaunchFromPush. It controls whether loaded lists are kept in
     * pendingTransactions and whether onUpdateComplete may restart loader 0.
     */
    boolean       fromNotification     = false;
    /**
     * Lets onResume skip the refresh request on the activity's first resume.
     */
    private boolean firstResume        = true;
    /**
     * Last non-empty list loaded during a notification launch. While it stays empty,
     * onUpdateComplete may restart loader 0.
     */
    private List<OndotTransaction> pendingTransactions = new ArrayList<>();
    /**
     * One click handler for the detail panels, exposed to the pages through getClickListener and
     * dispatched by view id.
     */
    private View.OnClickListener      clickListener2      = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag and memo screens are opened for a result with request code 0. When such a
            // screen returns result code 100, onReceiveActivityResult re-requests the transaction.
            if (v.getId() == R.id.tag_panel) {
                Intent intent = new Intent(getApplicationContext(), TagListActivity.class);
                // Passes the tag currently published in TransactionsCurrentValue, which
                // updateCurrentTransaction and onTransactionsLoaded set through mapTagIndex.
                intent.putExtra(XorStringDecoder.decodeString("", 1881),
                                TransactionsCurrentValue.getSharedInstance().getSelectedTag());
                getMenuHelper().openForResult(intent, 0, TransactionDetailActivity.this);
            } else if (v.getId() == R.id.email_Panel) {
                // The email screen is started without a result, so nothing here refreshes when it
                // closes.
                startActivity(new Intent(getApplicationContext(), SendEmailActivity.class));
            } else if (v.getId() == R.id.Memo_Panel || v.getId() == R.id.memo_panel) {
                Intent intent = new Intent(getApplicationContext(), TransactionMemoActivity.class);
                intent.putExtra(XorStringDecoder.decodeString("", 5), 0);
                getMenuHelper().openForResult(intent, 0, TransactionDetailActivity.this);
            } else if (v.getId() == R.id.disputepanel) {
                // Dispute goes through a confirmation dialog first; DisputeConfirmListener acts
                // only after the user confirms.
                showDisputeConfirm();
            }
        }
    };

    /**
     * Parses the text as epoch milliseconds and compares it with the current clock. Null or empty
     * text counts as not in the future, and non-numeric text throws from Long.parseLong. Example:
     * "1000" against a clock of 1500 gives j = -500, so the result is false.
     */
    private boolean isTimestampInFuture(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        long millis = Long.parseLong(str);
        long currentTimeMillis = System.currentTimeMillis();
        long j = millis - currentTimeMillis;
        // The parsed time, the current time and their difference are logged at debug level before
        // the result is returned.
        ErrorLogger errorLogger = logger;
        String decodeString = XorStringDecoder.decodeString("", 132);
        StringBuilder sb = new StringBuilder();
        sb.append(XorStringDecoder.decodeString("", 2397));
        sb.append(millis);
        sb.append(XorStringDecoder.decodeString("", 255));
        sb.append(currentTimeMillis);
        sb.append(XorStringDecoder.decodeString("", 45));
        sb.append(j);
        errorLogger.debug(decodeString, sb.toString());
        // The comparison is strict, so a timestamp exactly equal to now already counts as expired.
        return j > 0;
    }

    /**
     * Builds a two-button dialog around an HTML message. An empty or null message shows nothing.
     * The first button leads to the controls screen for the current transaction's card, and the
     * second only closes the dialog.
     */
    private void showTimeExpiredDialog(String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        CustomAlertDialog ondotCustomAlertDialog = new CustomAlertDialog(this, getString(R.string.app_global_cancel_text), getString(R.string.app_instant_view_override_time_expired_controls));
        // Touching outside does not close the dialog; one of the buttons must be used.
        ondotCustomAlertDialog.setCanceledOnTouchOutside(false);
        ondotCustomAlertDialog.setTitle(getString(R.string.app_instant_view_override_time_expired_title));
        ondotCustomAlertDialog.setMessageStyle(Html.fromHtml(str), getColor(R.color.lighter_black), 14);
        ondotCustomAlertDialog.setIconResource(R.mipmap.app_icon);
        ondotCustomAlertDialog.setFirstButton(getString(R.string.app_instant_view_override_time_expired_controls), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the controls screen starts, so it is not left
                // behind under the new activity.
                ondotCustomAlertDialog.dismiss();
                Intent intent = new Intent(TransactionDetailActivity.this, ControlsAlertsActivity.class);
                intent.putExtra(StringDecryptor.decrypt(6, ""), 6);
                intent.putExtra(StringDecryptor.decrypt(3, ""), StringDecryptor.decrypt(861, ""));
                // The card reference is read from currentTransaction at click time, that is, the
                // transaction last given to showOtoPopup.
                intent.putExtra(StringDecryptor.decrypt(609, ""), TransactionDetailActivity.this.currentTransaction.getCardReferenceId());
                intent.putExtra(StringDecryptor.decrypt(63, ""), TransactionDetailActivity.this.notificationSource);
                TransactionDetailActivity.this.startActivity(intent);
            }
        });
        ondotCustomAlertDialog.setSecondButton(getString(R.string.app_global_cancel_text), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ondotCustomAlertDialog.dismiss();
            }
        });
        ondotCustomAlertDialog.show();
    }

    /**
     * Initializes the same AppInitializer2 on every call and creates it only on the first one.
     */
    private void openNavigator() {
        if (this.navigator == null) {
            this.navigator = new AppInitializer2(this, this);
        }
        this.navigator.initialize(this);
    }

    /**
     * Sends the user's dialog choice for one transaction reference. TransactionPushCallback
     * receives this activity together with the reference and the action string.
     */
    private void executePushAction(String str, String str2) {
        new ActionExecutor(this, new TransactionPushCallback(this, str, str2)).execute();
    }

    /**
     * Sorts the list with sortTransactions, then splits it stably: transactions whose status
     * matches the constant come first, the rest after, each group keeping the sorted order.
     * Example: sorted [A matches, B, C matches] is appended as [A, C, B]. The list is appended to
     * transactions, not cleared here; onTransactionsLoaded clears it first.
     */
    private void partitionTransactions(List<OndotTransaction> list) {
        sortTransactions(list);
        ArrayList<OndotTransaction> arrayList = new ArrayList<>();
        ArrayList<OndotTransaction> arrayList2 = new ArrayList<>();
        for (OndotTransaction ondotTransaction : list) {
            // A null status falls into the second group instead of failing the case-insensitive
            // compare.
            if (ondotTransaction.gettransStatus() != null && ondotTransaction.gettransStatus().equalsIgnoreCase(XorStringDecoder.decodeString("", 9))) {
                arrayList.add(ondotTransaction);
            } else {
                arrayList2.add(ondotTransaction);
            }
        }
        this.transactions.addAll(arrayList);
        this.transactions.addAll(arrayList2);
    }

    /**
     * Keeps the given order as is; onTransactionsLoaded sorts the list before calling this.
     */
    private void appendTransactions(List<OndotTransaction> list) {
        this.transactions.addAll(list);
    }

    /**
     * True only when the intent has extras, contains the key and carries a true boolean for it.
     * addIdToParams uses this to pick the parameter name for the id.
     */
    private boolean isFlagSet() {
        return getIntent().getExtras() != null && getIntent().hasExtra(XorStringDecoder.decodeString("", 20)) && getIntent().getBooleanExtra(XorStringDecoder.decodeString("", 6), false);
    }

    private boolean isNotificationLaunch() {
        return isLaunchFromPush(getIntent());
    }

    /**
     * Fills TransactionCache with the current list and key mode before the adapter is created or
     * notified, since the adapter gets only the key mode here. The page-change callback is
     * registered only when the adapter is first created, so later loads do not stack duplicate
     * callbacks.
     */
    private void updatePager() {
        TransactionCache.getInstance().setTransactions(this.transactions, this.useTransactionId);
        TransactionPagerAdapter pagerAdapter2 = this.pagerAdapter;
        if (pagerAdapter2 != null) {
            pagerAdapter2.notifyDataSetChanged();
            return;
        }
        this.pagerAdapter = new TransactionPagerAdapter(this, this.useTransactionId);
        this.pager.setAdapter(this.pagerAdapter);
        this.pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int i, float f, int position2) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageSelected(int i) {
                // A selected page shows the OTO dialog for its transaction when eligible, and then
                // publishes that transaction's fields as the current one.
                if (i >= 0 && TransactionDetailActivity.this.transactions != null) {
                    TransactionDetailActivity.this.showOtoPopup(TransactionDetailActivity.this.transactions.get(i));
                    TransactionDetailActivity.this.updateCurrentTransaction(i);
                }
            }
        });
    }

    /**
     * Returns the key used to find this index's page: the transaction id in id mode, otherwise the
     * reference id.
     */
    private String getTransactionKey(int i) {
        if (this.useTransactionId) {
            return this.transactions.get(i).getTransactionId();
        }
        return this.transactions.get(i).getTransactionReferenceId();
    }

    /**
     * Rebinds the already created fragments just before and after index i and makes them reload.
     * The edges are skipped by the bounds checks. Example: with 3 transactions and i = 0, only
     * index 1 is refreshed. A neighbour whose fragment does not exist yet is skipped, and the
     * whole step runs only once per instance.
     */
    private void refreshAdjacentPages(int i) {
        if (!this.neighborsUpdated) {
            if (i > 0) {
                TransactionDetailFragment previousPage = this.pagerAdapter.findPage(getTransactionKey(i - 1));
                if (previousPage != null) {
                    previousPage.setTransaction(this.transactions.get(i - 1)).checkPrefsAndLoad();
                }
            }
            if (i < this.transactions.size() - 1) {
                TransactionDetailFragment nextPage = this.pagerAdapter.findPage(getTransactionKey(i + 1));
                if (nextPage != null) {
                    nextPage.setTransaction(this.transactions.get(i + 1)).checkPrefsAndLoad();
                }
            }
            this.neighborsUpdated = true;
        }
    }

    /**
     * Ignores indexes beyond the list. For a valid index it refreshes neighbours, publishes the
     * transaction's reference id, id, time, memo, dispute flag and mapped tag, and then checks
     * stored preferences for a pending expired-override notice.
     */
    private void updateCurrentTransaction(int i) {
        if (this.transactions != null) {
            if (this.transactions.size() > i) {
                refreshAdjacentPages(i);
                String str = this.useTransactionId ? this.transactions.get(i).getTransactionId() : this.transactions.get(i).getTransactionReferenceId();
                TransactionsCurrentValue instance = TransactionsCurrentValue.getSharedInstance();
                instance.setCurrentTransactionReferenceId(this.transactions.get(i).getTransactionReferenceId());
                TransactionsCurrentValue.getSharedInstance().setCurrentTransactionId(this.transactions.get(i).getTransactionId());
                TransactionsCurrentValue.getSharedInstance().setCurrentTransactionTime(this.transactions.get(i).getTransDate());
                TransactionsCurrentValue.getSharedInstance().setCurrentMemo(this.transactions.get(i).getMemo());
                TransactionsCurrentValue.getSharedInstance().setDispute(this.transactions.get(i).isDispute());
                // The tag text must be numeric, because Integer.parseInt throws on anything else.
                // mapTagIndex then maps the parsed code to the tag index.
                TransactionsCurrentValue.getSharedInstance().setSelectedTag(mapTagIndex(Integer.parseInt(this.transactions.get(i).gettag())));
                if (str != null) {
                    SharedPreferences sharedPreferences = getSharedPreferences(StringDecryptor.decrypt(4, ""), 0);
                    String str3 = sharedPreferences.getString(StringDecryptor.decrypt(437, "") + str, "");
                    int i2 = sharedPreferences.getInt(StringDecryptor.decrypt(-79, "") + str, 0);
                    // A non-empty stored value for this key means a notice was recorded. The
                    // dialog appears only when that value equals the key ignoring case, but both
                    // stored entries are removed whether or not it matches, so the notice is shown
                    // at most once.
                    if (str3 != null && str3.length() > 0) {
                        if (str3.equalsIgnoreCase(str)) {
                            // The stored int is the message code that showTimeExpiredDialogCode
                            // looks up in MessageCatalog.
                            showTimeExpiredDialogCode(i2);
                        }
                        SharedPreferences.Editor edit = sharedPreferences.edit();
                        // commit writes synchronously, so the entries are gone before another page
                        // selection can read them.
                        edit.remove(StringDecryptor.decrypt(182, "") + str).commit();
                        sharedPreferences.edit().remove(StringDecryptor.decrypt(56, "") + str).commit();
                    }
                }
            }
        }
    }

    /**
     * Makes sure activityLock is an ActivityRequestHandler and registers its receiver when
     * replacing it. It then sends the current reference id and time with the given status text and
     * a fixed 1, where sendPositionRequest sends a fixed 2.
     */
    public void sendStatusUpdate(String str) {
        if (!(this.activityLock instanceof ActivityRequestHandler)) {
            this.activityLock = new ActivityRequestHandler(this, this);
            this.activityLock.registerSessionReceiver();
        }
        Map<String, Object> param = new HashMap<>();
        param.put(XorStringDecoder.decodeString("", 6), TransactionsCurrentValue.getSharedInstance().getCurrentTransactionReferenceId());
        param.put(XorStringDecoder.decodeString("", 1769), TransactionsCurrentValue.getSharedInstance().getCurrentTransactionTime());
        param.put(XorStringDecoder.decodeString("", 35), str);
        param.put(XorStringDecoder.decodeString("", 9), 1);
        SessionPresenter sessionPresenter = this.activityLock;
        String decodeString = XorStringDecoder.decodeString("", 1705);
        sessionPresenter.handleRequest(decodeString, param);
    }

    /**
     * Requests the launched transaction or transactions from the server through an
     * ActivityActionHandler. The reply is handled in onData.
     */
    @Override
    public void setupLayout() {
        if (!(this.activityLock instanceof ActivityActionHandler)) {
            this.activityLock = new ActivityActionHandler(this, this);
            this.activityLock.registerSessionReceiver();
        }
        ArrayList<String> ids = new ArrayList<>();
        ArrayList<Long> times = new ArrayList<>();
        // A non-empty pendingIds list wins. Otherwise the single id extra is sent, and it is added
        // even when the extra is missing, so the list can hold null.
        if (this.pendingIds != null && !this.pendingIds.isEmpty()) {
            ids = this.pendingIds;
        } else {
            ids.add(getIntent().getStringExtra(XorStringDecoder.decodeString("", 74)));
        }
        // Long.MIN_VALUE marks an absent time extra. Only positive times are sent, and only in
        // transaction-id mode.
        long longExtra = getIntent().getLongExtra(XorStringDecoder.decodeString("", -5), Long.MIN_VALUE);
        if (longExtra > 0) {
            times.add(Long.valueOf(longExtra));
        }
        Map<String, Object> hashMap = new HashMap<>();
        // Id mode sends the ids together with the optional times under one set of keys. Reference
        // mode sends the ids alone under another key.
        if (this.useTransactionId) {
            hashMap.put(XorStringDecoder.decodeString("", 154), ids);
            if (!times.isEmpty()) {
                hashMap.put(XorStringDecoder.decodeString("", 4), times);
            }
        } else {
            hashMap.put(XorStringDecoder.decodeString("", 30), ids);
        }
        // The feature flag adds the third value to the requested bitmask
        if (FeatureFlagStore.getInstance(this).isFeatureEnabled(XorStringDecoder.decodeString("", 6))) {
            // bitmaskOf combines the listed values into the single number sent for this key.
            hashMap.put(XorStringDecoder.decodeString("", -30), OnDotApiUtils.bitmaskOf(new int[]{0, 2, 1}));
        } else {
            hashMap.put(XorStringDecoder.decodeString("", -30), OnDotApiUtils.bitmaskOf(new int[]{0, 2}));
        }
        hashMap.put(XorStringDecoder.decodeString("", 275), XorStringDecoder.decodeString("", 6));
        SessionPresenter sessionPresenter = this.activityLock;
        sessionPresenter.handleRequest(XorStringDecoder.decodeString("", 157), hashMap);
    }

    /**
     * Moves one page forward while the current item is below the adapter's item count. The two
     * image parameters are not used.
     */
    public void goToNextPage(CircleImageView circleImageView, CircleImageView circleImageView2) {
        if ((Integer.parseInt("") != 0 ? 1 : this.pager.getCurrentItem()) < this.pagerAdapter.getItemCount()) {
            ViewPager2 pager2 = this.pager;
            pager2.setCurrentItem(pager2.getCurrentItem() + 1);
        }
    }

    /**
     * Pages attach this listener to their panels, so all panel clicks end up in clickListener2.
     */
    public View.OnClickListener getClickListener() {
        return this.clickListener2;
    }

    /**
     * Null until the first non-empty load has gone through updatePager.
     */
    public TransactionPagerAdapter getPagerAdapter() {
        return this.pagerAdapter;
    }

    /**
     * Asks the user to confirm a dispute. The confirm and cancel labels come from global strings,
     * and the final null is passed straight to showConfirmDialog.
     */
    public void showDisputeConfirm() {
        DisputeConfirmListener disputeConfirmListener = new DisputeConfirmListener(this);
        String string = getString(R.string.are_you_sure);
        String string2 = getString(R.string.itsnotme_confirmation);
        String string3 = getString(R.string.app_global_continue_text);
        String string4 = getString(R.string.app_global_cancel_text);
        showConfirmDialog(disputeConfirmListener, string, string2, string3, string4, null);
    }

    /**
     * Re-requests the currently published transaction from the server. It is called from later
     * onResume calls, from onReceiveActivityResult with result 100 and from successful replies in
     * onData that have no other handler.
     */
    public void requestTransactionUpdate() {
        if (!(this.activityLock instanceof ActivityActionHandler)) {
            this.activityLock = new ActivityActionHandler(this, this);
            this.activityLock.registerSessionReceiver();
        }
        ArrayList<String> arrayList = new ArrayList<>();
        ArrayList<Long> arrayList2 = new ArrayList<>();
        Map<String, Object> hashMap = new HashMap<>();
        // The time is checked for null before it is unboxed, because unboxing a null Long would
        // throw. It is added only when positive.
        if (TransactionsCurrentValue.getSharedInstance().getCurrentTransactionTime() != null) {
            long longValue = TransactionsCurrentValue.getSharedInstance().getCurrentTransactionTime();
            if (longValue > 0) {
                arrayList2.add(Long.valueOf(longValue));
            }
        }
        // As in setupLayout, id mode also sends the time list when one exists, while reference
        // mode sends only the reference id.
        if (this.useTransactionId) {
            arrayList.add(TransactionsCurrentValue.getSharedInstance().getCurrentTransactionId());
            hashMap.put(XorStringDecoder.decodeString("", 441), arrayList);
            if (!arrayList2.isEmpty()) {
                hashMap.put(XorStringDecoder.decodeString("", 5), arrayList2);
            }
        } else {
            arrayList.add(TransactionsCurrentValue.getSharedInstance().getCurrentTransactionReferenceId());
            hashMap.put(XorStringDecoder.decodeString("", 5), arrayList);
        }
        if (FeatureFlagStore.getInstance(this).isFeatureEnabled(XorStringDecoder.decodeString("", 5))) {
            hashMap.put(XorStringDecoder.decodeString("", 3), OnDotApiUtils.bitmaskOf(new int[]{0, 2, 1}));
        } else {
            hashMap.put(XorStringDecoder.decodeString("", 3), OnDotApiUtils.bitmaskOf(new int[]{0, 2}));
        }
        hashMap.put(XorStringDecoder.decodeString("", 28), XorStringDecoder.decodeString("", 55));
        SessionPresenter sessionPresenter = this.activityLock;
        String decodeString = XorStringDecoder.decodeString("", 50);
        sessionPresenter.handleRequest(decodeString, hashMap);
    }

    /**
     * Looks up the current page by reference id. If there is no adapter, no such page, or
     * collapseDetails reports nothing left to collapse, the landing page is opened and normal back
     * handling finishes this screen. Otherwise this back press only collapses the page's details.
     */
    @Override
    public void onBackPressed() {
        if (this.pagerAdapter == null || this.pagerAdapter.findPage(TransactionsCurrentValue.getSharedInstance().getCurrentTransactionReferenceId()) == null || this.pagerAdapter.findPage(TransactionsCurrentValue.getSharedInstance().getCurrentTransactionReferenceId()).collapseDetails()) {
            launchLandingPage();
            super.onBackPressed();
        }
    }

    /**
     * Starts loader 0 and reads the launch intent: pending id list, notification flag, push-action
     * data, notification source and transaction time. Push data is shown right away as a dialog
     * and then cleared from PushActionHandler.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LoaderManager.getInstance(this).initLoader(0, null, this);
        if (getIntent().getExtras() != null
                && getIntent().getExtras().containsKey(StringDecryptor.decrypt(665, ""))) {
            // The extra is cast to ArrayList without a type check, so its elements are assumed to
            // be strings.
            this.pendingIds = (ArrayList) getIntent().getExtras().get(StringDecryptor.decrypt(74, ""));
        }
        this.fromNotification = isNotificationLaunch();
        boolean hasExtra = getIntent().hasExtra(StringDecryptor.decrypt(5, ""));
        if (hasExtra && getIntent().getBooleanExtra(StringDecryptor.decrypt(240, ""), false)) {
            SharedPreferences sharedPreferences = getSharedPreferences(StringDecryptor.decrypt(78, ""), 0);
            int i = sharedPreferences.getInt(StringDecryptor.decrypt(10, ""), -1);
            int i2 = getIntent().getIntExtra(StringDecryptor.decrypt(3, ""), -1);
            // The push data is accepted only when a stored id exists (not -1) and equals the id in
            // the intent.
            if (i != -1 && i == i2) {
                PushActionHandler.getSharedInstance().setActionNotification(true);
                PushActionHandler sharedInstance = PushActionHandler.getSharedInstance();
                sharedInstance.setPushDataString(getIntent().getStringExtra(StringDecryptor.decrypt(1845, "")));
                // The stored id is reset to -1 after use, so the same notification cannot match
                // again on a later launch.
                sharedPreferences.edit().putInt(StringDecryptor.decrypt(259, ""), -1).commit();
            }
        }
        // This also reacts to a flag that other code set on the shared PushActionHandler, not only
        // to the match above. The values are reset after showing, so the dialog appears once.
        if (PushActionHandler.getSharedInstance().isActionNotification()) {
            try {
                // Any failure while showing the push dialog is logged, and the screen carries on
                // loading.
                showJsonDialog(PushActionHandler.getSharedInstance().getPushDataString(), false);
            } catch (Exception e) {
                ErrorLogger errorLogger = logger;
                errorLogger.error(StringDecryptor.decrypt(377, ""), e.getMessage());
            }
            PushActionHandler.getSharedInstance().resetValues();
        }
        if (getIntent().hasExtra(StringDecryptor.decrypt(Integer.parseInt("") != 0 ? 1 : 6, ""))
            && getIntent().getStringExtra(
                    StringDecryptor.decrypt(Integer.parseInt("") != 0 ? 1 : 6, "")) != null) {
            this.notificationSource = getIntent().getStringExtra(StringDecryptor.decrypt(1197, ""));
        }
        // Long.MIN_VALUE marks an absent extra. Only a positive time is published as the current
        // transaction time.
        long longExtra = getIntent().getLongExtra(StringDecryptor.decrypt(181, ""), Long.MIN_VALUE);
        if (longExtra > 0) {
            TransactionsCurrentValue.getSharedInstance().setCurrentTransactionTime(Long.valueOf(longExtra));
        }
    }

    /**
     * Loader 0 queries the provider by URI. When either extra is missing, the first extra's value
     * is appended to the provider URI's text (a missing one is appended as "null"); when both are
     * present, the whole table URI is used. Loader 1 is created only when its extra exists, with a
     * prefix added in id mode. Other ids or a missing extra fall back to the base class.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        if (i == 0) {
            String stringExtra = getIntent().getStringExtra(XorStringDecoder.decodeString("", 3));
            String stringExtra2 = getIntent().getStringExtra(XorStringDecoder.decodeString("", 3));
            Uri uri;
            if (stringExtra == null || stringExtra2 == null) {
                StringBuilder sb2 = new StringBuilder();
                sb2.append(TransactionsProvider.CONTENT_URI);
                sb2.append("");
                sb2.append(stringExtra);
                uri = Uri.parse(sb2.toString());
            } else {
                uri = TransactionsProvider.CONTENT_URI;
            }
            // The last argument is the sort order passed to the provider.
            return new CursorLoader(this, uri, TRANSACTION_COLUMNS, null, null, XorStringDecoder.decodeString("", 5));
        } else if (i == 1) {
            String stringExtra3 = getIntent().getStringExtra(XorStringDecoder.decodeString("", 5));
            if (stringExtra3 != null) {
                String prefix = "";
                if (useTransactionId) {
                    prefix = XorStringDecoder.decodeString("", 73);
                }
                StringBuilder sb3 = new StringBuilder();
                sb3.append(TransactionsProvider.CONTENT_URI);
                sb3.append(prefix);
                sb3.append(stringExtra3);
                return new CursorLoader(this, Uri.parse(sb3.toString()), TRANSACTION_COLUMNS, null, null, XorStringDecoder.decodeString("", 101));
            }
        }
        return super.onCreateLoader(i, bundle);
    }

    /**
     * Handles server replies by response type. A null map is ignored. One type reruns the startup
     * check, three types are dropped, one type triggers a follow-up request, and the rest are
     * handled by the nested status code. A status of 0 means success, -1 or 2 shows an error
     * message, and any other code shows nothing.
     */
    @Override
    public void onData(Map<String, Object> map) {
        if (map == null) {
            return;
        }
        // encodeParams extracts the response type string from the reply; every branch below
        // compares against it.
        String encodeParams = encodeParams(map);
        if (encodeParams.equalsIgnoreCase(XorStringDecoder.decodeString("", 25))) {
            requestStartupCheck(false);
            return;
        }
        if (!encodeParams.equalsIgnoreCase(XorStringDecoder.decodeString("", 109))
                && !encodeParams.equalsIgnoreCase(XorStringDecoder.decodeString("", -54))
                && !XorStringDecoder.decodeString("", 48).equalsIgnoreCase(encodeParams)) {
            if (encodeParams.equalsIgnoreCase(XorStringDecoder.decodeString("", 45))) {
                // The follow-up request needs an ActivityActionHandler, so any other handler is
                // replaced and its receiver registered first.
                if (!(this.activityLock instanceof ActivityActionHandler)) {
                    this.activityLock = new ActivityActionHandler(this, this);
                    this.activityLock.registerSessionReceiver();
                }
                Map<String, Object> hashMap = new HashMap<>();
                if (this.useTransactionId) {
                    // addIdToParams picks the parameter name from isFlagSet, and the id itself
                    // depends on the key mode.
                    addIdToParams(TransactionsCurrentValue.getSharedInstance().getCurrentTransactionId(), hashMap);
                } else {
                    addIdToParams(TransactionsCurrentValue.getSharedInstance().getCurrentTransactionReferenceId(), hashMap);
                }
                hashMap.put(XorStringDecoder.decodeString("", 76), TransactionsCurrentValue.getSharedInstance().getCurrentTransactionTime());
                hashMap.put(XorStringDecoder.decodeString("", 190), XorStringDecoder.decodeString("", 36));
                this.activityLock.handleRequest(XorStringDecoder.decodeString("", 459), hashMap);
            }
            if (map.containsKey(XorStringDecoder.decodeString("", 197))) {
                Map map2 = (Map) map.get(XorStringDecoder.decodeString("", -50));
                if (map2 == null) {
                    return;
                }
                // The status is read as text and then parsed, so it works whether the reply holds
                // a number or a numeric string. Example: a status of "2" goes to the error branch
                // below.
                int parseInt = Integer.parseInt(map2.get(XorStringDecoder.decodeString("", 18)).toString());
                if (parseInt != -1 && parseInt != 2) {
                    if (parseInt == 0) {
                        if (encodeParams.equals(XorStringDecoder.decodeString("", -48))) {
                            // A success for this type is passed to ServerResponseHandler instead
                            // of being handled here.
                            new ServerResponseHandler(this, this).onResponse(map);
                        } else if (encodeParams.equalsIgnoreCase(XorStringDecoder.decodeString("", 5))) {
                            String str;
                            // Explicit non-empty text from the reply is preferred; otherwise
                            // MessageCatalog formats the message from the reply's code and
                            // notificationSource.
                            if (hasMapValue(map2, XorStringDecoder.decodeString("", 22))
                                    && map2.get(XorStringDecoder.decodeString("", 81)).toString().length() > 0) {
                                str = map2.get(XorStringDecoder.decodeString("", 5)).toString();
                            } else {
                                str = MessageCatalog.getInstance().getFormattedText(this,
                                        map2.get(XorStringDecoder.decodeString("", 145)).toString(), this.notificationSource);
                            }
                            // The template is filled only when the reply carries the value and the
                            // text contains the placeholder; otherwise the text is shown
                            // unchanged.
                            String message = map2.containsKey(XorStringDecoder.decodeString("", 113))
                                    && str.contains(XorStringDecoder.decodeString("", 1833))
                                    ? MessageCatalog.fillTemplate(str, map2.get(XorStringDecoder.decodeString("", 5))) : str;
                            showConfirmDialog((NoOpListener) null, getString(R.string.app_appName_value), message,
                                    getString(R.string.app_global_ok_text), (String) null, (String) null);
                        } else {
                            // Any other successful type re-fetches the current transaction so the
                            // page shows the server's new state.
                            requestTransactionUpdate();
                        }
                    }
                } else {
                    String str2;
                    // Error text comes from the reply when present and non-empty, falls back to a
                    // catalog lookup by code, and is empty when neither exists.
                    if (map2.containsKey(XorStringDecoder.decodeString("", 179))
                            && map2.get(XorStringDecoder.decodeString("", 143)) != null
                            && map2.get(XorStringDecoder.decodeString("", 163)).toString().length() > 0) {
                        str2 = map2.get(XorStringDecoder.decodeString("", 5)).toString();
                    } else if (map2.containsKey(XorStringDecoder.decodeString("", 69))
                            && map2.get(XorStringDecoder.decodeString("", -38)) != null) {
                        str2 = MessageCatalog.getInstance().getFormattedText(this,
                                map2.get(XorStringDecoder.decodeString("", 517)).toString(), this.notificationSource);
                    } else {
                        str2 = "";
                    }
                    if (map2.containsKey(XorStringDecoder.decodeString("", -10))
                            && str2.contains(XorStringDecoder.decodeString("", 187))) {
                        str2 = MessageCatalog.fillTemplate(str2, map2.get(XorStringDecoder.decodeString("", 451)));
                    }
                    // An expired override window shows its own dialog instead of the plain message
                    if (encodeParams.equalsIgnoreCase(XorStringDecoder.decodeString("", -89))
                            && TextUtils.equals(map2.get(XorStringDecoder.decodeString("", 105)).toString(),
                                    XorStringDecoder.decodeString("", 39))) {
                        showTimeExpiredDialog(str2);
                    } else if (encodeParams.equalsIgnoreCase(XorStringDecoder.decodeString("", 915))) {
                        // This type shows the error in a plain OK dialog. Any other type not
                        // matched above hands the text to openPage.
                        showConfirmDialog((NoOpListener) null, getString(R.string.app_appName_value), str2,
                                getString(R.string.app_global_ok_text), (String) null, (String) null);
                    } else {
                        openPage(str2, false);
                    }
                }
                // Applies after either status branch. When the nested value for this type equals
                // 4, a partial-success page opens.
                if (encodeParams.equalsIgnoreCase(XorStringDecoder.decodeString("", 165))) {
                    Map<String, Object> extractNestedMap = extractNestedMap(map);
                    if (getIntValue(extractNestedMap) == 4) {
                        openPage(getApplicationContext().getString(R.string.app_partial_success_transactions), true);
                    }
                }
            }
        }
    }

    /**
     * Cancels only tasks whose status is RUNNING, with interruption, so a finished task is left
     * alone and a late result does not reach a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.loadTask != null && this.loadTask.getStatus() == OnDotAsyncTask.Status.RUNNING) {
            this.loadTask.cancel(true);
        }
        if (this.cursorTask != null && this.cursorTask.getStatus() == OnDotAsyncTask.Status.RUNNING) {
            this.cursorTask.cancel(true);
        }
    }

    /**
     * Both loaders deliver through onLoadFinished2, which dispatches by loader id.
     */
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        onLoadFinished2(loader, cursor);
    }

    /**
     * Only result code 100 from a child screen triggers a refresh; all other results are left to
     * the base class.
     */
    @Override
    public void onReceiveActivityResult(int i, int i2, Intent intent) {
        super.onReceiveActivityResult(i, i2, intent);
        if (i2 == 100) {
            requestTransactionUpdate();
        }
    }

    /**
     * The first resume is left to the loaders started in onCreate and refreshData. Every later
     * resume, such as returning from the memo or tag screens, re-requests the current transaction.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!this.firstResume) {
            requestTransactionUpdate();
        }
        this.firstResume = false;
    }

    /**
     * For one kind of completed update, result code 500 or 501 replaces this screen with
     * TransactionActivity. Otherwise a notification launch that has not yet loaded any
     * transactions restarts loader 0 to read the provider again.
     */
    @Override
    public void onUpdateComplete(String str) {
        super.onUpdateComplete(str);
        if (str != null) {
            if (!str.equalsIgnoreCase("")
                || !(this.resultCode == 500 || this.resultCode == 501)) {
                if (str.equalsIgnoreCase("")
                    && this.fromNotification
                    && this.pendingTransactions.isEmpty()) {
                    LoaderManager.getInstance(this).restartLoader(0, null, this);
                }
            } else {
                startActivity(new Intent(this, TransactionActivity.class));
                finish();
            }
        }
    }

    /**
     * Converts the UI choice with toStatusCode (1→1, 2→2, 3→4, anything else→0). It sends the
     * result with the current reference id, the current time and a fixed 2 through an
     * ActivityRequestHandler.
     */
    public void sendPositionRequest(int i) {
        if (!(this.activityLock instanceof ActivityRequestHandler)) {
            this.activityLock = new ActivityRequestHandler(this, this);
            this.activityLock.registerSessionReceiver();
        }
        Map<String, Object> hashMap = new HashMap<>();
        if (Integer.parseInt("") == 0) {
            hashMap.put(StringDecryptor.decrypt(425, ""), TransactionsCurrentValue.getSharedInstance().getCurrentTransactionReferenceId());
        }
        if (Integer.parseInt("") == 0) {
            hashMap.put(StringDecryptor.decrypt(4, ""), TransactionsCurrentValue.getSharedInstance().getCurrentTransactionTime());
        }
        if (Integer.parseInt("") == 0) {
            hashMap.put(StringDecryptor.decrypt(4, ""), Integer.valueOf(toStatusCode(i)));
        }
        if (Integer.parseInt("") == 0) {
            hashMap.put(StringDecryptor.decrypt(19, ""), 2);
        }
        this.activityLock.handleRequest(StringDecryptor.decrypt(Integer.parseInt("") != 0 ? 1 : 475, ""), hashMap);
    }

    /**
     * Moves one page back; on the first page it does nothing.
     */
    public void goToPreviousPage(CircleImageView circleImageView, CircleImageView circleImageView2) {
        int currentItem = this.pager.getCurrentItem();
        if (currentItem > 0) {
            this.pager.setCurrentItem(currentItem - 1);
        }
    }

    /**
     * Records the transaction as current even when no dialog is shown. A dialog appears only when
     * none is already open, the transaction is not yet marked as shown, its valid-until time lies
     * in the future and all four texts are non-empty.
     */
    private void showOtoPopup(OndotTransaction transaction) {
        this.currentTransaction = transaction;
        if (this.otoPopup == null && transaction != null) {
            String introMsg = transaction.getOtoIntroMessage();
            String actionMsg = this.currentTransaction.getOtoActionMessage();
            String authorizeBtn = this.currentTransaction.getOtoAuthorizeBtnLabel();
            String cancelBtn = this.currentTransaction.getOtoCancelBtnLabel();
            // Shown once per transaction and only while its authorization window is still open
            if (!TextUtils.equals(this.currentTransaction.getOtoPopupIsShown(), "") &&
                    isTimestampInFuture(currentTransaction.getOtoValidTimestamp()) &&
                    !TextUtils.isEmpty(introMsg) &&
                    !TextUtils.isEmpty(actionMsg) &&
                    !TextUtils.isEmpty(authorizeBtn) &&
                    !TextUtils.isEmpty(cancelBtn)) {

                // The dialog is built with both button labels and stored in otoPopup before it is
                // configured, so a second selection during setup cannot open another one.
                CustomAlertDialog customAlertDialog = new CustomAlertDialog(this, new String[]{cancelBtn, authorizeBtn});
                this.otoPopup = customAlertDialog;

                customAlertDialog.setCanceledOnTouchOutside(false);

                this.otoPopup.setTitle("");

                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(introMsg);
                stringBuilder.append(actionMsg);

                // The intro and action texts are joined without a separator and rendered as HTML,
                // in the same colour and 14 size as the expired-override dialog.
                Spanned messageStyle = Html.fromHtml(stringBuilder.toString());
                int colorInt = getColor(R.color.lighter_black);
                int textSize = 14;
                this.otoPopup.setMessageStyle(messageStyle, colorInt, textSize);
                this.otoPopup.setIconResource(R.mipmap.app_icon);
                // Both buttons dismiss first and then send their action for the current
                // transaction's reference id through executePushAction; only the action string
                // differs.
                this.otoPopup.setFirstButton(authorizeBtn, view -> {
                    otoPopup.dismiss();
                    String transactionRef = currentTransaction.getTransactionReferenceId();
                    String actionConfirmed = StringDecryptor.decrypt(158, "");
                    executePushAction(transactionRef, actionConfirmed);
                });
                this.otoPopup.setSecondButton(cancelBtn, view -> {
                    otoPopup.dismiss();
                    String transactionRef = currentTransaction.getTransactionReferenceId();
                    String actionNo = XorStringDecoder.decodeString("", 132);
                    executePushAction(transactionRef, actionNo);
                });
                // Clearing the field on dismiss lets a later page selection show a dialog for
                // another transaction.
                this.otoPopup.setOnDismissListener(dialog -> otoPopup = null);
                otoPopup.show();
                // The shown marker is saved right after show, so returning to this transaction
                // does not show the dialog again.
                markOtoShown(currentTransaction);
            }
        }
    }

    /**
     * Orders transactions newest day first, then non-off-network before off-network, then newer
     * transDate first, then reference id in descending order. The day is the formatted local date
     * compared as text, so this tie-break follows the format string. Example: two transactions on
     * the same day, where only the second is off-network, keep the first ahead.
     */
    private void sortTransactions(List<OndotTransaction> list) {
        String decodeString = Integer.parseInt("") == 0 ? XorStringDecoder.decodeString("", 51) : "";
        Collections.sort(list, new Comparator<OndotTransaction>() {
            @Override
            public int compare(OndotTransaction transaction, OndotTransaction transaction2) {
                CompareToBuilder compareToBuilder = null;
                String formatLocalDate = Integer.parseInt("") != 0 ? null : DateUtils.formatLocalDate(getApplicationContext(), transaction.getTransDate(), decodeString, false);
                String formatLocalDate2 = Integer.parseInt("") != 0 ? null : DateUtils.formatLocalDate(getApplicationContext(), transaction2.getTransDate(), decodeString, false);
                if (Integer.parseInt("") == 0) {
                    compareToBuilder = new CompareToBuilder();
                }
                // Passing the second transaction's value first reverses the natural order, which
                // is what makes the date keys descending.
                CompareToBuilder append = compareToBuilder.append(formatLocalDate2, formatLocalDate);
                boolean isOffNetwork = Integer.parseInt("") != 0 ? false : transaction.getIsOffNetwork();
                return (Integer.parseInt("") != 0 ? null : append.append(isOffNetwork, transaction2.getIsOffNetwork()).append(transaction2.getTransDate(), transaction.getTransDate())).append(transaction2.getTransactionReferenceId(), transaction.getTransactionReferenceId()).toComparison();
            }
        });
    }

    /**
     * Writes the shown marker to the provider row addressed by the reference id appended to the
     * content URI. The in-memory transaction is updated only when at least one row changed.
     */
    private void markOtoShown(OndotTransaction transaction) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(TransactionsProvider.CONTENT_URI);
        stringBuilder.append("");
        String referenceId = transaction.getTransactionReferenceId();
        Uri uri = Uri.parse(stringBuilder.append(referenceId).toString());
        ContentValues contentValues = new ContentValues();
        contentValues.put(StringDecryptor.decrypt(16, ""), "");
        // Both loaders are destroyed before the update, so the provider change does not make a
        // CursorLoader reload and rebuild the list under the open dialog.
        LoaderManager.getInstance(this).destroyLoader(0);
        LoaderManager.getInstance(this).destroyLoader(1);
        if (getContentResolver().update(uri, contentValues, null, null) > 0) {
            transaction.setOtoPopupIsShown("");
        }
    }

    /**
     * Inflates and installs the detail layout, reads the launch flags, starts loader 1 unless it
     * is skipped, publishes the initial transaction key and prepares the pager. The flags have to
     * be set before the loader starts, because onCreateLoader and the list callbacks read them.
     */
    @Override
    public void refreshData() {
        Object systemService = getSystemService(XorStringDecoder.decodeString("", 38));
        View inflate = ((LayoutInflater) systemService).inflate(R.layout.mcs_layout_transaction_details, null);
        loadLayoutViews(inflate);
        configureTitleBar(true, true, false, getString(R.string.app_title_transaction_details));
        this.resultCode = getIntent().getIntExtra(XorStringDecoder.decodeString("", 945), -1);
        // Codes 500 and 501 start the navigator, but only when CardQueries reports that no cards
        // are stored.
        if (this.resultCode == 500 || this.resultCode == 501) {
            if (!(CardQueries.hasCards())) {
                 openNavigator();
            }
        }
        // useTransactionId changes only when the key is present; otherwise it stays false and
        // reference ids are used.
        if (getIntent().getExtras() != null
                && getIntent().getExtras().containsKey(XorStringDecoder.decodeString("", -28))) {
            this.useTransactionId =
                    getIntent().getBooleanExtra(XorStringDecoder.decodeString("", -30), false);
        }
        if (getIntent().getExtras() != null) {
            if (Integer.parseInt("") == 0 &&
             (getIntent().getExtras().containsKey(XorStringDecoder.decodeString("", 668 / 147)))) {
                 this.skipLoader =
                              (getIntent().getBooleanExtra(XorStringDecoder.decodeString("", 55), false));
            }
        }
        if (!this.skipLoader) {
            LoaderManager.getInstance(this).initLoader(1, null, this);
        }
        // Only the key that matches the mode is published from the intent; the other id keeps
        // whatever value TransactionsCurrentValue already held.
        if (this.useTransactionId) {
            TransactionsCurrentValue instance = TransactionsCurrentValue.getSharedInstance();
            String stringExtra = getIntent().getStringExtra(XorStringDecoder.decodeString("", 77));
            instance.setCurrentTransactionId(stringExtra);
        } else {
            TransactionsCurrentValue instance2 = TransactionsCurrentValue.getSharedInstance();
            String stringExtra2 = getIntent().getStringExtra(XorStringDecoder.decodeString("", 27));
            instance2.setCurrentTransactionReferenceId(stringExtra2);
        }
        // With an offscreen limit of 1, the pager keeps one page on each side of the current one,
        // which are the pages refreshAdjacentPages looks up.
        this.pager = (ViewPager2) findViewById(R.id.myViewPager);
        (this.pager).setOffscreenPageLimit(1);
        // The list is created empty here; onTransactionsLoaded also creates it if it is still
        // null.
        this.transactions = new ArrayList<>();
    }

    /**
     * Converts loader 1's cursor on the shared thread pool, after cancelling any still-running
     * earlier conversion and hiding the progress banner. The task is created with the flag set to
     * true, unlike the primary task.
     */
    private void startSecondaryLoadTask(Cursor cursor) {
        if (this.cursorTask != null && this.cursorTask.getStatus() == OnDotAsyncTask.Status.RUNNING) {
            this.cursorTask.cancel(true);
        }
        if (Integer.parseInt("") == 0) {
            showProgressBanner(View.GONE, 0, 0, null);
            this.cursorTask = new TransactionListTask(this, cursor, this.pendingIds, this, true);
        }
        this.cursorTask.executeOnExecutor(OnDotAsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    /**
     * Sends two strings and, when a location is given, its longitude and latitude through an
     * ActivityActionHandler. A null location sends the request without coordinates.
     */
    public void sendLocationRequest(String str, String str2, Location location) {
        Map<String, Object> param = null;
        if (!(this.activityLock instanceof ActivityActionHandler)) {
            this.activityLock = new ActivityActionHandler(this, this);
            this.activityLock.registerSessionReceiver();
        }
        if (Integer.parseInt("") == 0) {
            param = new HashMap<>();
        }
        if (Integer.parseInt("") == 0) {
            param.put(StringDecryptor.decrypt(85, ""), str);
        }
        param.put(StringDecryptor.decrypt(17, ""), str2);
        if (location != null) {
            param.put(StringDecryptor.decrypt(637, ""), Double.valueOf(location.getLongitude()));
            param.put(StringDecryptor.decrypt(935, ""), Double.valueOf(location.getLatitude()));
        }
        SessionPresenter sessionPresenter = this.activityLock;
        String decrypt = StringDecryptor.decrypt(Integer.parseInt("") != 0 ? 1 : 441, "");
        sessionPresenter.handleRequest(decrypt, param);
    }

    /**
     * Puts the id under one of two parameter names, chosen by isFlagSet.
     */
    private void addIdToParams(String str, Map<String, Object> map) {
        if (isFlagSet()) {
            map.put(XorStringDecoder.decodeString("", -37), str);
        } else {
            map.put(XorStringDecoder.decodeString("", 2401), str);
        }
    }

    /**
     * Loader 0 starts a primary conversion on every delivery. Loader 1 starts a secondary
     * conversion only when its cursor has rows, and in any case loader 1 is destroyed 1000 ms
     * later on the main thread, so later provider changes no longer redeliver it.
     */
    @Override
    public void onLoadFinished2(Loader<Cursor> loader, Cursor cursor) {
        super.onLoadFinished2(loader, cursor);
        if (loader.getId() == 0) {
            startPrimaryLoadTask(cursor);
        } else if (loader.getId() == 1) {
            if (cursor.getCount() > 0) {
                startSecondaryLoadTask(cursor);
            }
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    LoaderManager.getInstance(TransactionDetailActivity.this).destroyLoader(1);
                }
            }, 1000);
        }
    }

    /**
     * Linear search by the key that matches the mode. An id that is not in the list yields 0, so
     * the pager falls back to the first page. Example: keys [x, y, z] and "y" give 1, while "w"
     * gives 0.
     */
    private int indexOfTransaction(String str, ArrayList<OndotTransaction> arrayList) {
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            OndotTransaction next = (OndotTransaction)it.next();
            if (this.useTransactionId) {
                if (next.getTransactionId().equals(str)) {
                    return arrayList.indexOf(next);
                }
            } else if (next.getTransactionReferenceId().equals(str)) {
                return arrayList.indexOf(next);
            }
        }
        return 0;
    }

    /**
     * Same pattern as startSecondaryLoadTask, but for loader 0's cursor and with the task flag set
     * to false.
     */
    private void startPrimaryLoadTask(Cursor cursor) {
        if (this.loadTask != null && this.loadTask.getStatus() == OnDotAsyncTask.Status.RUNNING) {
            this.loadTask.cancel(true);
        }
        if (Integer.parseInt("") == 0) {
            showProgressBanner(View.GONE, 0, 0, null);
            this.loadTask = new TransactionListTask(this, cursor, this.pendingIds, this, false);
        }
        this.loadTask.executeOnExecutor(OnDotAsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    /**
     * Redraws the current page without enrichment after a failed update. Any exception, including
     * a missing adapter or page, is logged rather than thrown.
     */
    @Override
    public void onUpdateFailed(String error, String errorMessage) {
        try {
            this.pagerAdapter
                    .findPage(TransactionsCurrentValue.getSharedInstance()
                            .getCurrentTransactionReferenceId())
                    .refreshAll(false);
        } catch (Exception occurred) {
            logger.error(XorStringDecoder.decodeString("", 122), occurred.getMessage(), occurred);
        }
    }

    /**
     * Rebuilds the list from the task's result, shows it in the pager, moves to the requested
     * transaction and refreshes its page. The progress banner is hidden at the end even when the
     * result is null or empty.
     */
    @Override
    public void onTransactionsLoaded(List<OndotTransaction> newTransactions) {
        if (this.transactions == null) {
            this.transactions = new ArrayList<>();
        } else {
            this.transactions.clear();
        }

        // Only a non-empty result replaces pendingTransactions, so an empty load during a
        // notification launch keeps the earlier list.
        if (this.fromNotification) {
            if (newTransactions != null && !newTransactions.isEmpty()) {
                this.pendingTransactions = newTransactions;
            }
        }

        if (newTransactions != null && !newTransactions.isEmpty()) {
            if (this.skipLoader) {
                sortTransactions(newTransactions);
                appendTransactions(newTransactions);
            } else {
                partitionTransactions(newTransactions);
            }

            // A finishing activity stops after the list is rebuilt but before the adapter or pager
            // is touched.
            if (isFinishing()) {
                return;
            }

            updatePager();

            // The target is the key published by refreshData or by the last page selection,
            // matching the mode.
            String targetFragmentTransactionId;
            if (this.useTransactionId) {
                targetFragmentTransactionId = TransactionsCurrentValue.getSharedInstance().getCurrentTransactionId();
            } else {
                targetFragmentTransactionId = TransactionsCurrentValue.getSharedInstance().getCurrentTransactionReferenceId();
            }

            TransactionDetailFragment targetFragment = getPagerAdapter().findPage(targetFragmentTransactionId);

            int startIndex = indexOfTransaction(targetFragmentTransactionId, this.transactions);

            // This always holds for a non-empty list, because indexOfTransaction returns either a
            // found index or 0.
            if (this.transactions.size() > startIndex) {

                // The jump has no animation (false). The memo, dispute and tag for the target are
                // published directly below rather than through updateCurrentTransaction.
                pager.setCurrentItem(startIndex, false);
                if (targetFragment != null) {
                    targetFragment.selectTransaction(startIndex);
                    targetFragment.updateNavigationButtons();
                }

                OndotTransaction transaction = this.transactions.get(startIndex);

                TransactionsCurrentValue.getSharedInstance().setCurrentMemo(transaction.getMemo());
                TransactionsCurrentValue.getSharedInstance().setDispute(transaction.isDispute());

                TransactionsCurrentValue instance = TransactionsCurrentValue.getSharedInstance();
                String tagStr = transaction.gettag();
                // The tag text is parsed as an int, so a non-numeric tag throws here just as it
                // does in updateCurrentTransaction.
                int tagIndex = mapTagIndex(Integer.parseInt(tagStr));
                instance.setSelectedTag(tagIndex);
            }

            if (targetFragment != null) {
                int transactionIndex = startIndex;
                FeatureFlagStore featureFlagStore = FeatureFlagStore.getInstance(this);
                String debugKey = StringDecryptor.decrypt(713, "");
                // When this feature is on and the transaction has no enrichment data yet, the page
                // refreshes with enrichment (true); otherwise it refreshes without it.
                boolean enrichOnStart = featureFlagStore.isFeatureEnabled(debugKey);
                TransactionCache transactionCache = TransactionCache.getInstance();

                // The transaction is taken from TransactionCache at the same index; updatePager
                // filled the cache from this list.
                OndotTransaction selectedTransaction = transactionCache.getTransaction(transactionIndex);

                if (enrichOnStart && this.transactions.get(transactionIndex).getEnrichmentData() == null) {
                    try {
                        targetFragment.setTransaction(selectedTransaction).refreshAll(true);
                    } catch (Exception ignored) {
                    }
                } else {
                    try {
                        targetFragment.setTransaction(selectedTransaction).refreshAll(false);
                    } catch (Exception ignored) {
                    }
                }

                // The OTO dialog check also runs for the start page, since selecting it with
                // setCurrentItem may not have fired the page callback.
                showOtoPopup(selectedTransaction);
            }
        }

        showProgressBanner(View.GONE, View.GONE, 0, null);
    }

    @Override
    public void onUnhandledData(String str, Object obj) {
    }

    /**
     * Maps the UI choice to the code sent by sendPositionRequest: 1→1, 2→2, 3→4, anything else→0.
     * Example: 3 passes both inner tests and returns 4.
     */
    protected int toStatusCode(int i) {
        int i2 = 1;
        if (i != 1) {
            i2 = 2;
            if (i != 2) {
                if (i != 3) {
                    return 0;
                }
                return 4;
            }
        }
        return i2;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    /**
     * Maps the stored tag code to the tag index: 1→1, 2→2, 4→3, anything else (3 included)→0.
     * Example: 4 returns 3, and 3 returns 0.
     */
    int mapTagIndex(int i) {
        int i2 = 1;
        if (i != 1) {
            i2 = 2;
            if (i != 2) {
                if (i != 4) {
                    return 0;
                }
                return 3;
            }
        }
        return i2;
    }

    /** A push notification's intent carries the code 500 that refreshData reads as the result code. */
    private boolean isLaunchFromPush(Intent intent) {
        // A null intent or a missing extra (read as -1) gives false; only exactly 500 gives true,
        // so 501 is not treated as a push launch.
        return intent != null && intent.getIntExtra(XorStringDecoder.decodeString("", 945), -1) == 500;
    }

    /**
     * Looks up the message for the numeric code with no notification source, then shows it in the
     * expired-override dialog. An empty catalog text shows nothing.
     */
    private void showTimeExpiredDialogCode(int code) {
        showTimeExpiredDialog(MessageCatalog.getInstance().getFormattedText(this, String.valueOf(code), null));
    }

    /**
     * The landing page is started before onBackPressed finishes this screen, so back leads there
     * rather than to the previous activity.
     */
    private void launchLandingPage() {
        startActivity(new Intent(this, LandingPageActivity.class));
    }

    /** Shows the text a push notification carried. */
    private void showJsonDialog(String text, boolean finishAfter) {
        // onCreate passes false, so the screen stays open behind the dialog; only a true value
        // would finish it.
        OnDotDialogUtils.showDialog(this, getString(R.string.app_appName_value), text);
        if (finishAfter) {
            finish();
        }
    }

    /**
     * True only when the map exists and holds a non-null value for the key; an empty string still
     * counts as present.
     */
    private boolean hasMapValue(Map map, String key) {
        return map != null && map.get(key) != null;
    }

    /**
     * The inflated detail layout becomes this activity's page view through the base class's
     * setPageView.
     */
    private void loadLayoutViews(View view) {
        setPageView(view);
    }
}
