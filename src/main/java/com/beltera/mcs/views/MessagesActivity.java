/*
 * Shows the user's stored messages grouped into sections and routes a tapped message to the
 * matching detail screen, API request or workflow. onCreate reads an optional card filter from the
 * launch intent and starts a CursorLoader on MessageProvider. onLoadFinished2 copies each row into
 * an OndotMessage and calls buildListItems, which refills the listItems list that refreshData
 * handed to MessageListAdapter and then notifies the adapter. onItemClick reads the MessageItem
 * stored as the row's view tag and chooses where to go by alert type. Replies from
 * ApiRequestHandler and the workflow arrive through onData, onResponse and the onError overloads,
 * and results of launched screens arrive through onReceiveActivityResult.
 */
package com.beltera.mcs.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.beltera.mcs.ApiRequestHandler;
import com.beltera.mcs.ApiRequestSender;
import com.beltera.mcs.CardSummaryRepository;
import com.beltera.mcs.DateUtils;
import com.beltera.mcs.DeploymentConfigHolder;
import com.beltera.mcs.EventReporter;
import com.beltera.mcs.FlowController;
import com.beltera.mcs.MessageCatalog;
import com.beltera.mcs.R;
import com.beltera.mcs.RequestHandlerImpl;
import com.beltera.mcs.SpendInsightUtils;
import com.beltera.mcs.StringDecoder;
import com.beltera.mcs.StringDecryptor;
import com.beltera.mcs.WorkFlowSettings;
import com.beltera.mcs.WorkflowCallback;
import com.beltera.mcs.database.MessageProvider;
import com.beltera.mcs.dynamicworkflow.data.model.McsApiResponse;
import com.beltera.mcs.model.OndotMessage;
import com.beltera.mcs.sdk.CardAppDeploymentConfiguration;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.cardonfile.COFMerchantActivity;
import com.beltera.mcs.views.cardonfile.COFMerchantDetailsActivity;
import com.beltera.mcs.views.fraudalert.FraudAlertWorkFlowActivity;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.commons.text.StringEscapeUtils;

/**
 * The activity registers itself as the list's item click listener, passes itself as the loader
 * callbacks in startLoader, and passes itself as the WorkflowCallback to ApiRequestHandler and
 * FlowController.
 */
public class MessagesActivity extends BaseActivity2 implements AdapterView.OnItemClickListener, WorkflowCallback {
    /**
     * Loader id used by initLoader, restartLoader and the switches in onCreateLoader and
     * onLoadFinished2; any other id gets no loader and no handling.
     */
    private static final int MSG_LIST_LOADER = 0;
    /**
     * Request code for screens launched through getMenuHelper().launchForResult; an OK result
     * deletes the message whose id comes back in the result intent.
     */
    private static final int REQ_DELETE_ITEM = 1008;
    /**
     * When a result arrives with this code, the message loader is restarted so the list is queried
     * again.
     */
    private static final int REQ_CARD_DETAIL = 1009;
    /**
     * Column names requested from MessageProvider, built once when the class loads;
     * onLoadFinished2 looks columns up by name with getColumnIndex, so each name read there must
     * be present in this projection.
     */
    static final String[] projection = new String[]{
            StringDecoder.decode("", 1113)
            , StringDecoder.decode("", 14)
            , StringDecoder.decode("", -42)
            , StringDecoder.decode("", 48)
            , StringDecoder.decode("", 2501)
            , StringDecoder.decode("", -47)
            , StringDecoder.decode("", -64)
            , StringDecoder.decode("", 113)
            , StringDecoder.decode("", 32)
            , StringDecoder.decode("", 225)
            , StringDecoder.decode("", 5)
            , StringDecoder.decode("", -4)
            , StringDecoder.decode("", 1989)
            , StringDecoder.decode("", 1505)
            , StringDecoder.decode("", 357)
            , StringDecoder.decode("", 4)
            , StringDecoder.decode("", 122)
            , StringDecoder.decode("", 17)
    };
    /**
     * Holds a MessageListAdapter; buildListItems casts it to BaseAdapter to call
     * notifyDataSetChanged.
     */
    private ListAdapter adapter;
    private TextView emptyView;
    /**
     * The same list instance is given to the adapter in refreshData, so buildListItems must clear
     * and refill it in place rather than replace it, or the adapter would keep showing the old
     * list.
     */
    private ArrayList<ListItem> listItems;
    /**
     * Messages from the most recent load, in the sort order requested in onCreateLoader;
     * buildListItems walks them to build the rows.
     */
    private ArrayList<OndotMessage> messages;
    /**
     * Card id from the launch intent; when non-empty it is appended to the selection clause so
     * only that card's messages are loaded.
     */
    private String cardIdFilter;
    /**
     * Created lazily by fetchCardDetails or fetchData, with this activity passed as both
     * constructor arguments.
     */
    private ApiRequestHandler apiRequestHandler;
    /**
     * Set by onItemClick before any routing; openMerchantScreen reads it later when an API reply
     * arrives, so it must not be null by then.
     */
    private OndotMessage selectedMessage;

    /**
     * Finds the first catalog entry whose code value, as a string, equals code, and returns that
     * entry's boolean flag; a null or empty list, an entry missing its keys, or no match gives
     * false, and null elements are skipped.
     */
    private boolean isAlertEnabled(List<Object> list, String code) {
        if (list != null && !list.isEmpty()) {
            for (Object object : list) {
                if (object == null) continue;

                // Each element is expected to be a Map; any other type throws ClassCastException
                // here.
                Map<String, Object> entry = (Map<String, Object>) object;

                if (!entry.containsKey(StringDecoder.decode("", 206)) || entry.get(StringDecoder.decode("", 5)) == null)
                    continue;

                // The comparison is case-sensitive, and the first matching entry decides the
                // result, so later entries with the same code are never read.
                if (entry.get(StringDecoder.decode("", 207)).toString().equals(code)) {
                    // message text is assembled but not used
                    StringBuilder builder = new StringBuilder();
                    builder.append(StringDecoder.decode("", -19)).append(code)
                            .append(StringDecoder.decode("", 1015)).append(object.toString());

                    // The flag is unboxed only after checking that the key exists and its value is
                    // non-null; a present but false flag returns false.
                    return entry.containsKey(StringDecoder.decode("", 4)) &&
                            entry.get(StringDecoder.decode("", 903)) != null &&
                            (boolean) entry.get(StringDecoder.decode("", 6));
                }
            }
        }
        return false;
    }

    /**
     * Makes one pass over messages in load order and puts a separator and a header before the
     * first message of each category; headerList records which headers exist, so each header
     * appears at most once. For example, categories [transaction, others, transaction] give
     * separator, transaction header, message, separator, others header, message, message: the
     * third message has no header of its own.
     */
    private void buildListItems() {
        if (listItems == null)
            listItems = new ArrayList<>();
        listItems.clear();

        // Card-only apps show a card header in place of the card-and-account header text.
        String cardAndAccountHeader = getString(R.string.app_message_cardAndAccountHeader_text);
        if (OnDotAppUtils.isCardOnlyApp(this)) {
            cardAndAccountHeader = getString(R.string.app_message_cardHeader_text);
        }

        String cofHeader = getString(R.string.app_message_cofHeader_text);
        String transactionHeader = getString(R.string.app_message_transactionHeader_text);
        String othersHeader = getString(R.string.app_message_othersHeader_text);

        // Both fraud header strings come from the same resource, so once either fraud branch adds
        // its header, the headerList check stops the other branch from adding a duplicate.
        String fraudHeader = getString(R.string.app_message_fraudHeader_text);

        String fraudHeaderText = getString(R.string.app_message_fraudHeader_text);
        ArrayList<String> headerList = new ArrayList<>();
        for (OndotMessage message : messages) {
            String alertType = message.getAlertType();
            // A message with no alert type is skipped entirely and gets no row.
            if (alertType == null)
                continue;

            // Alert types that match none of the branches below still get a message row, placed
            // under whichever header came before it.
            if (alertType.equalsIgnoreCase(StringDecoder.decode("", 72)) && !headerList.contains(transactionHeader)) {
                headerList.add(transactionHeader);

                listItems.add(new SeparatorItem(this));
                listItems.add(new HeaderItem(transactionHeader, this));
            } else if (alertType.equalsIgnoreCase(StringDecoder.decode("", 2337)) && !headerList.contains(othersHeader)) {
                headerList.add(othersHeader);

                listItems.add(new SeparatorItem(this));
                listItems.add(new HeaderItem(othersHeader, this));
            } else if (!alertType.equalsIgnoreCase(StringDecoder.decode("", 4))
                    && !alertType.equalsIgnoreCase(StringDecoder.decode("", 6))) {
                if (alertType.equalsIgnoreCase(StringDecoder.decode("", 25)) && !headerList.contains(cofHeader)) {
                    if (!headerList.contains(cofHeader)) {
                        headerList.add(cofHeader);

                        listItems.add(new SeparatorItem(this));
                        listItems.add(new HeaderItem(cofHeader, this));
                    }
                } else if (alertType.equalsIgnoreCase(StringDecoder.decode("", 74)) && !headerList.contains(fraudHeader)) {
                    headerList.add(fraudHeader);

                    listItems.add(new SeparatorItem(this));
                    listItems.add(new HeaderItem(fraudHeader, this));
                } else if (alertType.equalsIgnoreCase(StringDecoder.decode("", 4)) && !headerList.contains(fraudHeaderText)) {
                    headerList.add(fraudHeaderText);

                    listItems.add(new SeparatorItem(this));
                    listItems.add(new HeaderItem(fraudHeaderText, this));
                }
            } else if (!headerList.contains(cardAndAccountHeader)) {
                headerList.add(cardAndAccountHeader);

                listItems.add(new SeparatorItem(this));
                listItems.add(new HeaderItem(cardAndAccountHeader, this));
            }

            // Every message that passed the null check adds exactly one row after its header, if
            // one was added.
            listItems.add(new MessageItem(message));
        }

        ((BaseAdapter) adapter).notifyDataSetChanged();
        // emptyView and adapter are set in refreshData, so this method relies on refreshData
        // having run first; the empty text shows only when no rows were built.
        emptyView.setVisibility(View.GONE);
        if (listItems.isEmpty())
            emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Inflates the message list page, installs it, and wires a new adapter to a new empty
     * listItems list; rows built earlier are dropped until buildListItems runs again, while the
     * messages field is kept.
     */
    @Override
    public void refreshData() {
        // The LayoutInflater is fetched through getSystemService, using a service name from
        // StringDecryptor.
        LayoutInflater inflater = (LayoutInflater) getSystemService(StringDecryptor.decrypt(60, ""));
        View content = inflater.inflate(R.layout.layout_message_list, null);
        setPageView(content);
        emptyView = (TextView) findViewById(R.id.txtNoMessages);
        // The "no messages" text starts visible and is hidden by buildListItems once rows exist.
        emptyView.setVisibility(View.VISIBLE);

        ListView msgListView = (ListView) findViewById(R.id.msglistview);
        // Registers this activity as the click listener through the instrumentation wrapper, which
        // ends in onItemClick.
        InstrumentationCallbacks.setOnItemClickListenerCalled(msgListView, this);

        listItems = new ArrayList<>();
        adapter = new MessageListAdapter(this, listItems);
        msgListView.setAdapter(adapter);

        configureTitleBar(true, true, false, getString(R.string.app_message_titleMessage_text));

        // Sets the accessibility reading order: the left title icon is read after the title text,
        // and the list after that icon.
        imageLeft.setAccessibilityTraversalAfter(R.id.titlebar_text);
        msgListView.setAccessibilityTraversalAfter(R.id.titlebar_icon_left);
    }

    /**
     * The card filter must be read before startLoader, because onCreateLoader builds its selection
     * from cardIdFilter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent serviceActivityIntent = getIntent();
        cardIdFilter = serviceActivityIntent.getStringExtra(StringDecryptor.decrypt(140, ""));
        startLoader();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

        // After a one-second delay, and only when accessibility is enabled, sends a focus event to
        // the second title text so it gets accessibility focus when the screen resumes.
        Runnable task = () -> {
            if (OnDotAppUtils.isAccessibilityEnabled(getApplicationContext())) {
                titleText2.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            }
        };

        ScheduledExecutorService worker =
                Executors.newSingleThreadScheduledExecutor();
        // shutdown right after schedule still lets the delayed task run, because a scheduled
        // executor by default runs delayed tasks that were already queued before shutdown, and the
        // thread then ends.
        worker.schedule(task, 1000, TimeUnit.MILLISECONDS);
        worker.shutdown();
    }

    /**
     * initLoader reuses an existing loader with this id if one exists; otherwise it calls
     * onCreateLoader. Either way, results are delivered to onLoadFinished.
     */
    protected void startLoader() {
        try {
            LoaderManager loaderManager = LoaderManager.getInstance(this);
            loaderManager.initLoader(MSG_LIST_LOADER, null, this);
        } catch (MessagesActivityIOException e) {
        }
    }

    /**
     * Builds the delete clause by appending the id to a fixed prefix and deletes through the
     * content resolver with no selection arguments; a missing id extra arrives here as -1 and is
     * passed through unchanged.
     */
    protected void deleteMessage(int transactionId) {
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecryptor.decrypt(-5, ""))
                .append(transactionId);
        getContentResolver().delete(MessageProvider.CONTENT_URI, builder.toString(), null);
    }

    @Override
    public void onReceiveActivityResult(int requestCode, int resultCode, Intent data) {
        super.onReceiveActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQ_DELETE_ITEM:
                if (resultCode == RESULT_OK) {
                    // -1 is the default when the result intent has no id extra.
                    deleteMessage(data.getIntExtra(StringDecoder.decode("", 29), -1));
                }
                break;

            case REQ_CARD_DETAIL:
                try {
                    LoaderManager loaderManager = LoaderManager.getInstance(this);
                    // restartLoader drops the current loader and creates a new one, so the query
                    // runs again and onLoadFinished2 rebuilds the list; a NullPointerException is
                    // logged instead of thrown.
                    loaderManager.restartLoader(MSG_LIST_LOADER, new Bundle(), this);
                } catch (NullPointerException e) {
                    logger.logError(StringDecoder.decode("", 960 / 239),
                            StringDecoder.decode("", 105 + 43) + e.toString());
                }
                break;
        }
    }

    /**
     * Wraps the card id, parsed as an int, in a single-element list and sends it with a fixed
     * second parameter as a named API request; an id that is not numeric throws
     * NumberFormatException before any request is sent.
     */
    public void fetchCardDetails(String cardId) {
        if (apiRequestHandler == null) {
            apiRequestHandler = new ApiRequestHandler(this, this);
        }
        Map<String, Object> params = new HashMap<>();
        ArrayList<Integer> cardIds = new ArrayList<>();
        cardIds.add(Integer.valueOf(Integer.parseInt(cardId)));
        params.put(StringDecryptor.decrypt(6, ""), cardIds);
        params.put(StringDecryptor.decrypt(5, ""), StringDecryptor.decrypt(22, ""));
        apiRequestHandler.handleRequest(StringDecryptor.decrypt(35, ""), params);
    }

    /**
     * Sends a named request with no parameters through the same lazily created handler.
     */
    public void fetchData() {
        if (apiRequestHandler == null) {
            apiRequestHandler = new ApiRequestHandler(this, this);
        }
        ApiRequestHandler handler = apiRequestHandler;
        handler.handleRequest(StringDecoder.decode("", 19 * 51), null);
    }

    /**
     * Only MSG_LIST_LOADER gets a loader; for any other id this returns null.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        switch (id) {
            case MSG_LIST_LOADER:
                String selection = null;
                if (!TextUtils.isEmpty(cardIdFilter)) {
                    // The card id is concatenated straight into the selection text, with no
                    // selection arguments, and the sort order comes from a fixed string.
                    selection = StringDecryptor.decrypt(30, "") + cardIdFilter;
                }
                return new CursorLoader(this, MessageProvider.CONTENT_URI,
                        projection, selection, null,
                        StringDecryptor.decrypt(77, ""));
        }
        return null;
    }

    /**
     * Delegates to onLoadFinished2; Range lint is suppressed because getColumnIndex can return -1
     * and the value is passed to getString unchecked.
     */
    @Override
    @SuppressLint("Range")
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        try {
            onLoadFinished2(loader, (Cursor) cursor);
        } catch (MessagesActivityIOException e) {
        }
    }

    @Override
    @SuppressLint("Range")
    public void onLoadFinished2(Loader<Cursor> loader, Cursor cursor) {
        // The base class handles the load first, then the message loader's rows are processed
        // here.
        super.onLoadFinished2(loader, cursor);

        switch (loader.getId()) {
            case MSG_LIST_LOADER:
                // A null cursor leaves the previous messages and rows unchanged.
                if (cursor == null)
                    return;

                // The list is reused and cleared, so each load replaces the earlier contents
                // instead of adding to them.
                if (messages == null)
                    messages = new ArrayList<>();

                messages.clear();
                // moveToNext starts before the first row, so every row is read once; the cursor
                // belongs to the loader and is not closed here.
                while (cursor.moveToNext()) {
                    // Each field is read as a string by column name and copied into a new
                    // OndotMessage, so no cursor reference is kept after this loop.
                    OndotMessage msg = new OndotMessage();
                    msg.setMsgId(cursor.getString(
                            cursor.getColumnIndex(StringDecryptor.decrypt(5, ""))));
                    msg.setActId(cursor.getString(
                            cursor.getColumnIndex(StringDecryptor.decrypt(84, ""))));
                    msg.setcardId(cursor.getString(
                            cursor.getColumnIndex(StringDecryptor.decrypt(5, ""))));
                    msg.setTxnId(cursor.getString(
                            cursor.getColumnIndex(StringDecryptor.decrypt(-44, ""))));
                    msg.setFraudId(cursor.getString(
                            cursor.getColumnIndex(StringDecryptor.decrypt(3, ""))));
                    msg.setAlertTypeCode(cursor.getString(
                            cursor.getColumnIndex(StringDecryptor.decrypt(6, ""))));
                    msg.setAlertType(cursor.getString(
                            cursor.getColumnIndex(StringDecryptor.decrypt(819, ""))));
                    msg.setDesc(cursor.getString(
                            cursor.getColumnIndex(StringDecryptor.decrypt(5, ""))));
                    msg.setRefrenceId(cursor.getString(
                            cursor.getColumnIndex(StringDecryptor.decrypt(189, ""))));
                    msg.setStatusId(cursor.getString(
                            cursor.getColumnIndex(StringDecryptor.decrypt(129, ""))));
                    msg.setResponseCode(cursor.getString(
                            cursor.getColumnIndex(StringDecryptor.decrypt(5, ""))));
                    msg.setRead(cursor.getString(
                            cursor.getColumnIndex(StringDecryptor.decrypt(3, ""))));
                    msg.setMsgTime(cursor.getString(
                            cursor.getColumnIndex(StringDecryptor.decrypt(5, ""))));
                    msg.setMerchantCode(cursor.getString(
                            cursor.getColumnIndex(StringDecryptor.decrypt(39, ""))));
                    msg.setMsgGroupId(cursor.getString(
                            cursor.getColumnIndex(StringDecryptor.decrypt(225, ""))));
                    msg.setMerchantClass(cursor.getString(
                            cursor.getColumnIndex(StringDecryptor.decrypt(78, ""))));
                    msg.setMerchantClassId(cursor.getString(
                            cursor.getColumnIndex(StringDecryptor.decrypt(-56, ""))));

                    messages.add(msg);
                }

                // The rows are rebuilt only after every cursor row has been copied.
                buildListItems();
                break;
        }
    }

    /**
     * Nothing to release: rows were copied into OndotMessage objects, so the list keeps showing
     * the last loaded messages.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    /**
     * Handles an API payload. It pulls out the nested map and an action code, returns early for
     * some action codes, then builds page text and acts on the status value and on specific action
     * codes.
     */
    @Override
    public void onData(Map<String, Object> input) {
        if (input == null)
            return;

        Map<String, Object> nestedParams = extractNestedMap(input);
        String actionCode = encodeParams(input);

        // One action code triggers requestStartupCheck(false) and ends the handling.
        if (actionCode.equalsIgnoreCase(StringDecoder.decode("", 50))) {
            requestStartupCheck(false);
            return;
        }

        if (actionCode.equals(StringDecoder.decode("", 50)) || actionCode.equalsIgnoreCase(StringDecoder.decode("", 935))
                || actionCode.equalsIgnoreCase(StringDecoder.decode("", 77)))
            return;

        // Status comes from the nested map; the values 0, 2 and 4 are compared below.
        int status = getIntValue(nestedParams);

        // pageUrl starts empty so that, when neither branch below sets it, the length check at
        // status 2 skips openPage.
        String pageUrl = "";
        if (nestedParams == null)
            return;

        try {
            // A non-empty direct value in the nested map is used as is; otherwise, when a group id
            // is present, its formatted catalog text is used and filled as a template when the
            // fill key exists and the text contains the marker.
            if (hasNonNullKey(nestedParams, StringDecoder.decode("", 3))
                    && nestedParams.get(StringDecoder.decode("", 259)).toString().length() > 0)
                pageUrl = nestedParams.get(StringDecoder.decode("", 231)).toString();
            else if (hasNonNullKey(nestedParams, StringDecoder.decode("", 615))) {
                String grpId = nestedParams.get(StringDecoder.decode("", 2385)).toString();
                String fmsg = MessageCatalog.getInstance().getFormattedText(getApplicationContext(), grpId, null);
                pageUrl = fmsg;
                if (nestedParams.containsKey(StringDecoder.decode("", 2)) && fmsg.contains(StringDecoder.decode("", 1))) {
                    pageUrl = MessageCatalog.fillTemplate(fmsg, nestedParams.get(StringDecoder.decode("", 87)));
                }
            }
        } catch (ClassCastException e) {
            logger.logError(StringDecoder.decode("", 89), StringDecoder.decode("", 27) + e.toString());
        }
        // Status 2 shows the page text; status 0 together with a matching field in the top-level
        // input calls deleteMessage with -1.
        if (status == 2) {
            if (pageUrl.length() > 0)
                openPage(pageUrl, false);
        } else if (status == 0 && StringDecoder.decode("", 3).equalsIgnoreCase((String) input.get(StringDecoder.decode("", -16)))) {
            deleteMessage(-1);
        }

        // Status 4 with this action opens the partial-success text with true as the second
        // argument, unlike the false used at status 2.
        if (actionCode.equalsIgnoreCase(StringDecoder.decode("", 28)) && status == 4) {
            openPage(getApplicationContext().getString(R.string.app_partial_success_messages), true);
        } else if (actionCode.equalsIgnoreCase(StringDecoder.decode("", 45)) && status == 0) {
            // Only the first entry of the returned list is read; an empty list does nothing.
            ArrayList<Map<String, Object>> billPayments = (ArrayList<Map<String, Object>>) input.get(StringDecoder.decode("", 113));
            if (!billPayments.isEmpty()) {
                Map<String, Object> merchant = billPayments.get(0);
                // Each flag is true only when its key is present, non-null and true, and a null
                // entry makes both flags false.
                boolean status2FA = merchant != null && hasNonNullKey(merchant, StringDecoder.decode("", 1755))
                        && (boolean) merchant.get(StringDecoder.decode("", 240));
                boolean status2FI = merchant != null && hasNonNullKey(merchant, StringDecoder.decode("", 2793))
                        && (boolean) merchant.get(StringDecoder.decode("", 114));

                // openMerchantScreen reads selectedMessage, so this path depends on onItemClick
                // having set it.
                openMerchantScreen(status2FA, status2FI);
            }
        }
    }

    /**
     * All three onError overloads end in the no-argument version, which dismisses the dialog and
     * then calls the base error handling.
     */
    @Override
    public void onError(McsApiResponse<?> response) {
        onError();
    }

    /**
     * Dismisses the dialog and lets handleDeepLink consume the reply first; otherwise any non-zero
     * status shows the response message when it is non-empty.
     */
    @Override
    public void onResponse(Map<String, Object> response) {
        try {
            dismissDcsDialog();

            Map<String, Object> params = extractNestedMap(response);
            int status = getIntValue(params);

            if (handleDeepLink(encodeParams(response))) {
                return;
            }
            if (status != 0) {
                String msg = extractMessage(params);
                if (msg.length() > 0)
                    openPage(msg, false);
            }
        } catch (MessagesActivityIOException ex) {
        }
    }

    @Override
    public void onError(int statusCode, String errorCode) {
        onError();
    }

    @Override
    public void onError() {
        try {
            dismissDcsDialog();
            super.onError();
        } catch (MessagesActivityIOException e) {

        }
    }

    /**
     * Asks the base class for the response message with no default; an exception gives null.
     */
    private String extractMessage(Map<String, Object> params) {
        try {
            return getResponseMessage(params, (String) null);
        } catch (MessagesActivityIOException ex) {
            return null;
        }
    }

    /**
     * Any workflow state change dismisses the dialog.
     */
    @Override
    public void progressedToNextState(String workFlowState) {
        dismissDcsDialog();
    }

    /**
     * handleBackNavigation runs before the default back behaviour.
     */
    @Override
    public void onBackPressed() {
        try {
            handleBackNavigation();
            super.onBackPressed();
        } catch (MessagesActivityIOException ex) {

        }
    }

    /**
     * Only message rows carry a MessageItem tag, set at the end of getView; header and separator
     * views fail the instanceof check, so taps on them are ignored.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (view.getTag() instanceof MessageItem) {
            MessageItem messageItem = (MessageItem) view.getTag();
            if (messageItem == null)
                return;

            if (messageItem.isHeader())
                return;

            // Stored first so that API replies handled later in onData can use it.
            selectedMessage = messageItem.getMessage();
            if (selectedMessage == null)
                return;

            // Looks up catalog entries for the message's group id; when isAlertEnabled is true the
            // tap does nothing, which matches getView hiding the arrow in that case.
            MessageCatalog msgCatalog = MessageCatalog.getInstance();
            String pageName = StringDecryptor.decrypt(14, "");
            String actionCode = StringDecryptor.decrypt(5, "");
            String groupId = messageItem.getMessage().getMsgGroupId();
            List<Object> msgEntry = msgCatalog.getEntryList(this,
                    pageName, actionCode, groupId);

            boolean isAlertEnabled = isAlertEnabled(msgEntry, selectedMessage.getAlertTypeCode());
            if (isAlertEnabled) {
                return;
            }

            // intent stays null in the branches that send a request, start a workflow or return
            // early, so nothing is started at the end for them.
            Intent intent = null;
            String txnId = "";

            // This branch sends fetchCardDetails instead of opening a screen.
            if (messageItem.getMessage().getAlertType().equalsIgnoreCase(StringDecryptor.decrypt(85 + 20, "")) && messageItem.getMessage().getCardId() != null) {
                fetchCardDetails(messageItem.getMessage().getCardId());
            } else if (messageItem.getMessage().getAlertType().equalsIgnoreCase(StringDecryptor.decrypt(5 * 51, "")) && messageItem.getMessage().getTransId() != null) {
                intent = new Intent(this, TransactionDetailActivity.class);
                intent.putExtra(StringDecryptor.decrypt(385, ""), messageItem.getMessage().getMsgGroupId());
                txnId = messageItem.getMessage().getTransId();
            } else if (messageItem.getMessage().getAlertType().equalsIgnoreCase(StringDecryptor.decrypt(10 - 38, "")) && messageItem.getMessage().getCardId() != null) {
                intent = new Intent(this, CardDetailFragmentActivity.class);
                if (StringDecryptor.decrypt(18 - 43, "").equalsIgnoreCase(messageItem.getMessage().getAlertTypeCode())) {
                    intent = new Intent(this, SharedUserAction.class);
                    intent.putExtra(StringDecryptor.decrypt(2809, ""), messageItem.getMessage().getMsgId());
                    intent.putExtra(StringDecryptor.decrypt(4, ""), messageItem.getMessage().getMsgDetail());
                    intent.putExtra(StringDecryptor.decrypt(111, ""), messageItem.getMessage().getMsgGroupId());
                }
                String _cardId = messageItem.getMessage().getCardId();
                txnId = _cardId;
                ArrayList<Map<String, Object>> _params = new ArrayList<>();
                intent.putExtra(StringDecryptor.decrypt(124, ""), _cardId);
                intent.putExtra(StringDecryptor.decrypt(126, ""), _params);
            } else if (messageItem.getMessage().getAlertType().equalsIgnoreCase(StringDecryptor.decrypt(61 * 33, "")) && messageItem.getMessage().getActId() != null) {
                intent = new Intent(this, AccountDetailActivity.class);
                String actId = messageItem.getMessage().getActId();
                if (actId != null && actId.length() > 0 && !OnDotAppUtils.isCardOnlyApp((Context) this)) {
                    intent.putExtra(StringDecryptor.decrypt(3245, ""), actId);
                    intent.putExtra(StringDecryptor.decrypt(33, ""), messageItem.getMessage().getMsgGroupId());
                    startActivity(intent);
                }
                return;
            } else if (messageItem.getMessage().getAlertType().equalsIgnoreCase(StringDecryptor.decrypt(39 * 37, ""))) {
                intent = new Intent(this, OFWTransactionActivity.class);
                intent.putExtra(StringDecryptor.decrypt(126, ""), messageItem.getMessage().getMsgGroupId());
            } else if (messageItem.getMessage().getAlertType().equalsIgnoreCase(StringDecryptor.decrypt(51 * 7, ""))) {
                openFraudAlertStatus(messageItem.getMessage().getFraudId(), messageItem.getMessage().getCardId());
                return;
            }

            // One alert type code is launched for a result with REQ_DELETE_ITEM, so an OK result
            // deletes the message; all others get the txnId extra and start normally. The
            // for-result path does not add that extra.
            if (intent != null) {
                if (StringDecryptor.decrypt(17, "").equalsIgnoreCase(messageItem.getMessage().getAlertTypeCode())) {
                    getMenuHelper().launchForResult(intent, REQ_DELETE_ITEM, this);
                } else {
                    intent.putExtra(StringDecryptor.decrypt(142, ""), txnId);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Serves rows from the shared listItems list. getItem returns null and getItemId returns 0, so
     * click handling identifies a row only through its view tag.
     */
    class MessageListAdapter extends BaseAdapter {
        Context context;
        List<ListItem> items;
        LayoutInflater inflater;

        public MessageListAdapter(Context context, List<ListItem> items) {
            this.context = context;
            this.items = items;
            inflater = (LayoutInflater) context.getSystemService(StringDecoder.decode("", 4));
        }

        /**
         * Starts the shimmer before the Picasso request and shows the category placeholder until
         * the image loads; the image view and shimmer layout are handed to ImageLoadCallback.
         */
        private void loadMerchantLogo(ImageView imageView, String merchantLogoUrl,
                                      ShimmerFrameLayout shimmerFrameLayout) {
            shimmerFrameLayout.startShimmer();

            RequestCreator rd = Picasso.get().load(merchantLogoUrl);
            rd.placeholder(R.drawable.ic_category_others).into(imageView, new ImageLoadCallback(this, imageView, shimmerFrameLayout));
        }

        /**
         * Reports the size of the shared list; changes appear only after buildListItems calls
         * notifyDataSetChanged.
         */
        @Override
        public int getCount() {
            try {
                return items.size();
            } catch (MessagesActivityIOException ex) {
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Every branch builds a new view, so convertView is returned only when the list item is
         * null.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            ListItem listItem = items.get(position);
            if (listItem != null) {
                if (listItem.isHeader()) {
                    HeaderItem header = (HeaderItem) listItem;
                    view = header.createHeaderView();
                    // Headers are at least 48dp tall, with 16dp padding on the left, top and right
                    // and none at the bottom.
                    view.setMinimumHeight((int) getResources().getDimension(R.dimen.dim_48dp));

                    view.setPadding((int) appResources.getDimension(R.dimen.dim_16dp), (int) appResources.getDimension(R.dimen.dim_16dp), (int) appResources.getDimension(R.dimen.dim_16dp), 0);

                    // Removes click and long-click handling, and the accessibility delegate marks
                    // the header non-clickable whenever an event is populated, so assistive tools
                    // do not offer it as an action.
                    InstrumentationCallbacks.setOnClickListenerCalled(view, null);
                    view.setOnLongClickListener(null);
                    view.setLongClickable(false);
                    ViewCompat.setAccessibilityDelegate(view, new AccessibilityDelegateCompat() {
                        @Override
                        public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
                            try {
                                host.setClickable(false);
                            } catch (MessageListAdaptorParseException e) {

                            }
                        }
                    });
                } else if (listItem.isSeparator()) {
                    // Separators cannot take focus and are hidden from accessibility, so screen
                    // readers skip them.
                    SeparatorItem separator = (SeparatorItem) listItem;
                    view = separator.createSeparatorView();
                    view.setFocusable(false);
                    view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                } else {
                    MessageItem _msgItem = (MessageItem) listItem;

                    // The time and the arrow start hidden and are shown below only for the alert
                    // types that use them.
                    view = inflater.inflate(R.layout.row_message_list, null);
                    TextView msgTime = (TextView) view.findViewById(R.id.txtMsgTime);
                    msgTime.setVisibility(View.GONE);

                    TextView msgDesc = (TextView) view.findViewById(R.id.txtMsgContent);
                    msgDesc.setTextColor(context.getColor(R.color.color_app_text));

                    String fadType = _msgItem.getMessage().getAlertType();
                    // HTML entities in the message detail are unescaped before display.
                    String desc = StringEscapeUtils.unescapeHtml4(_msgItem.getMessage().getMsgDetail());
                    // The default merchant code is replaced by the trimmed message value when one
                    // exists; it picks the category icon when no logo URL is found.
                    String merchantCode = StringDecryptor.decrypt(114 + 82, "");
                    if (_msgItem.getMessage().getMerchantCode() != null) {
                        merchantCode = _msgItem.getMessage().getMerchantCode().trim();
                    }

                    // Text and icon are set only for a non-empty description.
                    if (desc != null && !desc.isEmpty()) {
                        desc = desc.trim();
                        // Two alert types are shown as HTML after removing the tap hint and are
                        // cut to 4 lines with an ending ellipsis; all others are shown as plain
                        // text.
                        if (fadType.equalsIgnoreCase(StringDecryptor.decrypt(48, "")) ||
                                fadType.equalsIgnoreCase(StringDecryptor.decrypt(5, ""))) {
                            msgDesc.setText(OnDotApiUtils.htmlToSpanned(OnDotApiUtils.removeTapHint(MessagesActivity.this, desc)));
                            int maxLine = 4;
                            msgDesc.setMaxLines(maxLine);
                            msgDesc.setEllipsize(TextUtils.TruncateAt.END);
                        } else {
                            msgDesc.setText(desc);
                        }

                        // Three alert types show the icon container. For one of them the logo URL
                        // is taken from the description, falling back to the merchant category
                        // icon when none is found; the others get the fraud icon tinted with
                        // SRC_IN in the app icon colour.
                        if (fadType.equalsIgnoreCase(StringDecryptor.decrypt(38, "")) ||
                                fadType.equalsIgnoreCase(StringDecryptor.decrypt(117, "")) ||
                                fadType.equalsIgnoreCase(StringDecryptor.decrypt(109, ""))) {
                            ImageView imageView = view.findViewById(R.id.image_merchant_logo);
                            ShimmerFrameLayout shimmerFrameLayout = view.findViewById(R.id.shimmer_icon_container);
                            shimmerFrameLayout.setVisibility(View.VISIBLE);

                            if (fadType.equalsIgnoreCase(StringDecryptor.decrypt(-4, ""))) {
                                String imageUrl = OnDotApiUtils.extractGroup(desc);
                                if (imageUrl == null || imageUrl.isEmpty()) {
                                    imageView.setImageDrawable(SpendInsightUtils.getCategoryIcon(context, merchantCode));
                                } else {
                                    loadMerchantLogo(imageView, imageUrl, shimmerFrameLayout);
                                }
                            } else {
                                imageView.setImageDrawable(getDrawable(R.drawable.ic_fraud_alert_icon));
                                imageView.setColorFilter(ContextCompat.getColor(
                                        MessagesActivity.this,
                                        R.color.color_app_icon_image),
                                        PorterDuff.Mode.SRC_IN);
                            }
                        }
                    }

                    // The time shows only for the listed alert types and only when a value exists;
                    // it is parsed as a long, so a non-numeric value throws NumberFormatException.
                    if ((fadType.equalsIgnoreCase(StringDecryptor.decrypt(92, "")) ||
                            fadType.equalsIgnoreCase(StringDecryptor.decrypt(1539, "")) ||
                            fadType.equalsIgnoreCase(StringDecryptor.decrypt(475, "")) ||
                            fadType.equalsIgnoreCase(StringDecryptor.decrypt(1189, "")) ||
                            fadType.equalsIgnoreCase(StringDecryptor.decrypt(6, "")))) {
                        String msgDate = _msgItem.getMessage().getMsgTime();
                        if (msgDate != null && msgDate.length() > 0) {
                            msgTime.setVisibility(View.VISIBLE);

                            long _msgDate = Long.parseLong(msgDate);
                            String dateFormat = StringDecryptor.decrypt(44 - 37, "");
                            String dateMsg = (DateUtils.formatLocalDate(getApplicationContext(), _msgDate, dateFormat, true));
                            msgTime.setText(dateMsg);
                        }
                    }

                    View arrow = view.findViewById(R.id.right_arrow);
                    arrow.setVisibility(View.GONE);

                    MessageCatalog messageCatalog = MessageCatalog.getInstance();
                    String pageName = StringDecryptor.decrypt(-66 + 20, "");
                    String actionCode = StringDecryptor.decrypt(112 + 99, "");
                    String orgId = _msgItem.getMessage().getMsgGroupId();
                    List<Object> msgEntry = messageCatalog.getEntryList(MessagesActivity.this,
                            pageName, actionCode, orgId);

                    boolean isAlertEnabled = isAlertEnabled(msgEntry, _msgItem.getMessage().getAlertTypeCode());
                    // The arrow shows for every alert type except one, then is hidden again by the
                    // next condition.
                    if (!_msgItem.getMessage().getAlertType().equalsIgnoreCase(StringDecryptor.decrypt(-53 - 20, ""))) {
                        arrow.setVisibility(View.VISIBLE);
                    }

                    // Because && binds tighter than ||, the arrow hides when the type matches in a
                    // card-only app, or whenever isAlertEnabled is true.
                    if ((_msgItem.getMessage().getAlertType().equalsIgnoreCase(StringDecryptor.decrypt(40 - 46, ""))) && (OnDotAppUtils.isCardOnlyApp(context))
                            || isAlertEnabled) {
                        arrow.setVisibility(View.GONE);
                    }

                    // The content description joins the row text, the time text and an action
                    // phrase, separated by spaces.
                    String selectedItem = msgDesc.getText().toString().replace("", getString(R.string.card_number_masked_accessibility)) + " " + msgTime.getText()
                            + " " + getString(R.string.transaction_list_item_action);

                    view.setContentDescription(selectedItem);
                    // The tag is what onItemClick reads to find the tapped message.
                    view.setTag(_msgItem);
                }
            }
            return view;
        }
    }

    /**
     * getView casts each item by these two flags, so an implementation must return true for at
     * most one of them; messages return false for both.
     */
    interface ListItem {
        boolean isHeader();

        boolean isSeparator();
    }

    class SeparatorItem implements ListItem {
        Context context;

        public SeparatorItem(Context context) {
            this.context = context;
        }

        /**
         * Returns a full-width separator that is 1dp tall with zero margins, taken from the
         * inflated separator layout.
         */
        public View createSeparatorView() {
            LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    (int) getResources().getDimension(R.dimen.dim_1dp));
            lparams.setMargins(0, 0, 0, 0);


            LayoutInflater inflater = (LayoutInflater) context.getSystemService(StringDecoder.decode("", 4));
            View view = inflater.inflate(R.layout.separator_list_views, null);

            View separator = view.findViewById(R.id.id_list_separator);
            separator.setLayoutParams(lparams);

            return separator;
        }

        @Override
        public boolean isHeader() {
            return false;
        }

        @Override
        public boolean isSeparator() {
            return true;
        }
    }

    class HeaderItem implements ListItem {
        Context context;
        String title;

        public HeaderItem(String title, Context context) {
            this.title = title;
            this.context = context;
        }

        /**
         * Returns the title TextView from the inflated header layout, with its text also used as
         * the content description.
         */
        public View createHeaderView() {
            String serviceName = (StringDecoder.decode("", 39 * 59));
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(serviceName);
            View view = inflater.inflate(R.layout.header_title_list_view, null);

            TextView textView = (TextView) view.findViewById(R.id.title_header_text);
            textView.setText(title);
            textView.setContentDescription(textView.getText().toString());

            return textView;
        }

        @Override
        public boolean isHeader() {
            return true;
        }

        @Override
        public boolean isSeparator() {
            return false;
        }
    }

    /**
     * The only item kind that becomes a tapped row; it wraps one loaded OndotMessage.
     */
    class MessageItem implements ListItem {
        OndotMessage message;

        public MessageItem(OndotMessage message) {
            this.message = message;
        }

        @Override
        public boolean isSeparator() {
            return false;
        }

        @Override
        public boolean isHeader() {
            return false;
        }

        public OndotMessage getMessage() {
            return message;
        }
    }

    /**
     * Opens the merchant list screen when is2FA is true or is2FI is false, and the merchant
     * details screen only when is2FA is false and is2FI is true: (false, true) opens details,
     * while (true, true) and (false, false) open the list.
     */
    private void openMerchantScreen(boolean is2FA, boolean is2FI) {
        // An empty or null card id becomes "", which both screens receive through the extra added
        // after the branch.
        String cardId = TextUtils.isEmpty(selectedMessage.getCardId()) ? "" :
                selectedMessage.getCardId();
        Intent i;
        if (is2FA || !is2FI) {
            i = new Intent(this, COFMerchantActivity.class);
            i.putExtra(StringDecryptor.decrypt(-22, ""), "");
            i.putExtra(StringDecryptor.decrypt(825, ""), selectedMessage.getMsgGroupId());
            i.putExtra(StringDecryptor.decrypt(5, ""), true);
        } else {
            i = new Intent(this, COFMerchantDetailsActivity.class);
            i.putExtra(StringDecryptor.decrypt(6, ""), is2FI);
            i.putExtra(StringDecryptor.decrypt(83, ""), selectedMessage.getMerchantClassId());
            i.putExtra(StringDecryptor.decrypt(-106, ""), selectedMessage.getMerchantClass());
            i.putExtra(StringDecryptor.decrypt(15, ""), selectedMessage.getMerchantClass());
            i.putExtra(StringDecryptor.decrypt(609, ""), selectedMessage.getMerchantClassId());
            i.putExtra(StringDecryptor.decrypt(4, ""), cardId);
        }

        i.putExtra(StringDecryptor.decrypt(1125, ""), cardId);
        startActivity(i);
    }

    /**
     * Ends any active flow session, then builds workflow settings step by step. Each builder step
     * returns the type that allows the next call, so the order environment, app id, merchant id,
     * app token, FI token, target class is fixed. The card id becomes the group id and the fraud
     * id is passed as an extra.
     */
    public void openFraudAlertStatus(String fraudId, String cardId) {
        if (FlowController.isActive())
            FlowController.endSession();

        Map<String, Object> extras = new HashMap<>();
        extras.put(StringDecryptor.decrypt(4, ""), fraudId);

        WorkFlowSettings.EnvironmentStep settings = WorkFlowSettings.create(this);
        WorkFlowSettings.AppIdStep fcuSettings = settings.withEnvironment(StringDecryptor.decrypt(3, ""));
        WorkFlowSettings.MerchantStep fcu2Settings = fcuSettings.withAppId(StringDecryptor.decrypt(-60 - 63, ""));
        WorkFlowSettings.AppTokenStep fcu3Settings = fcu2Settings.withMerchantId(getString(R.string.app_default_group_id));
        // The app token and the FI token both come from the deployment configuration held by
        // DeploymentConfigHolder.
        WorkFlowSettings.FiTokenStep fcu4Settings = fcu3Settings.appToken(DeploymentConfigHolder.getInstance().getConfiguration().getAppToken());
        CardAppDeploymentConfiguration mockDeploymentConfig = DeploymentConfigHolder.getInstance().getConfiguration();
        WorkFlowSettings.ClassStep fcu5Settings = fcu4Settings.fiToken(mockDeploymentConfig.getFiToken());
        WorkFlowSettings.SettingsStep fcu6Settings = fcu5Settings.setTargetClass(FraudAlertWorkFlowActivity.class)
                .setGroupId(cardId);
        WorkFlowSettings workFlowSettings = fcu6Settings.setExtras(extras).build();

        // The controller gets a request handler, a card summary repository and this activity as
        // the callback; a loading dialog is shown after start and is dismissed by
        // progressedToNextState, onResponse or onError.
        FlowController flowController = FlowController.create(getApplication(), this, workFlowSettings, new RequestHandlerImpl(
                this, ApiRequestSender.getInstance()), new CardSummaryRepository(this, MessageCatalog.getInstance()), this);
        flowController.start(null);

        showLoadingDialog(this);
    }

}
