/*
 * Turns the rows of a supplied transaction cursor into display rows for TransactionActivity on a
 * background thread, then hands the list to a callback. doInBackground reaches
 * buildTransactionList, which builds one OndotTransaction per cursor row. It adds a card label
 * from the cards provider and enrichment data from a second provider query per row, then groups
 * the transactions into a pending section followed by date-headed sections in sorted order.
 * onPostExecute passes the result to notifyCallback. The context must be a TransactionActivity,
 * since the row objects are inner classes of it and buildTransactionList casts to it.
 */
package com.beltera.mcs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.beltera.mcs.database.CardsProvider;
import com.beltera.mcs.database.EnrichmentDataProvider;
import com.beltera.mcs.model.OndotTransaction;
import com.beltera.mcs.model.transactionenrichment.CofStatus;
import com.beltera.mcs.model.transactionenrichment.EnrichmentData;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OnDotAsyncTask;
import com.beltera.mcs.views.BaseActivity2;
import com.beltera.mcs.views.TransactionActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.builder.CompareToBuilder;

public class TransactionListTask2 extends OnDotAsyncTask {
    /**
     * Columns requested from the enrichment provider; the same array is reused for every
     * per-transaction query in buildTransactionList.
     */
    private static final String[] PROJECTION_COLUMNS = {StringDecryptor.decrypt(4,""), StringDecryptor.decrypt(245,""), StringDecryptor.decrypt(3,"")};
    /**
     * Reused across builds and cleared at the start of buildTransactionList, so it holds only the
     * latest cursor's transactions; the second grouping pass sorts it in place.
     */
    ArrayList<OndotTransaction> transactions;
    ErrorLogger logger = new ErrorLogger();
    private Context context;
    /**
     * Supplied by the caller and only read here; this class never closes it.
     */
    private Cursor cursor;
    private TransactionListCallback callback;

    public interface TransactionListCallback {
        void onResult(ArrayList<BaseActivity2.PanelState> results);
    }

    public TransactionListTask2(Context context, Cursor cursor, TransactionListCallback callback) {
        this.context = context;
        this.cursor = cursor;
        this.callback = callback;
    }


    /**
     * The params are ignored; all work happens in buildTransactionList.
     */
    protected ArrayList<BaseActivity2.PanelState> loadTransactions(Void... params) {
        return buildTransactionList();
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // The returned value becomes onPostExecute's argument: the built list, or null when the
        // cursor was null or already closed.
        return loadTransactions();
    }

    @Override
    protected void onPostExecute(Object results) {
        // The unchecked cast holds because doInBackground only returns buildTransactionList's list
        // or null.
        notifyCallback((ArrayList<BaseActivity2.PanelState>) results);
    }

    /**
     * Looks up the transaction's card and sets a label made of the MessageCatalog text for two
     * card columns, the card number prefix string and the last four characters of the masked card
     * number. If the query returns no row, linkedGroupId stays null and labelLanguage keeps the
     * app default group id string. If several rows come back, the last one wins. Any exception
     * while building the label, such as a null mask or one shorter than four characters, is
     * swallowed and leaves the label unset. The Range suppression is there because getColumnIndex
     * may return -1.
     */
    @SuppressLint("Range")
    private void resolveCardLabel(Context context, OndotTransaction transaction) {
        Cursor cardCursorCcd;
        String cardReferenceId = transaction.getCardReferenceId();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(CardsProvider.BASE_URI);
        stringBuilder.append("");
        stringBuilder.append(cardReferenceId);
        // The item URI is the provider base URI with the card reference id appended directly, so a
        // null id is appended as the text "null".
        Uri ccdUri = Uri.parse(stringBuilder.toString());
        String[] projectionColumns = new String[2];
        String columnName;
        columnName = XorStringDecoder.decodeString("",23);
        projectionColumns[0] = columnName;
        columnName = XorStringDecoder.decodeString("",2107);
        projectionColumns[1] = columnName;
        cardCursorCcd = context.getContentResolver().query(ccdUri, projectionColumns, null, null, null);
        String labelLanguage = context.getApplicationContext().getString(R.string.app_default_group_id);
        String linkedGroupId = null;
        if(cardCursorCcd != null) {
            while(cardCursorCcd.moveToNext()) {
                linkedGroupId = cardCursorCcd.getString(cardCursorCcd.getColumnIndex(XorStringDecoder.decodeString("",75)));
                labelLanguage = cardCursorCcd.getString(cardCursorCcd.getColumnIndex(XorStringDecoder.decodeString("",3)));
            }

            // The cursor opened by this query is closed here once both values have been read.
            if(cardCursorCcd != null && !cardCursorCcd.isClosed()){
                cardCursorCcd.close();
            }

        }
        String cardLabel = null;
        try {
            // For a mask such as "XXXX1234" of length 8 this is substring(4, 8), giving "1234".
            cardLabel = transaction.getCrdNoMask().substring(transaction.getCrdNoMask().length() - 4, transaction.getCrdNoMask().length());
            String cardLabelWithPrefix = MessageCatalog.lookupText(context.getApplicationContext(), linkedGroupId, labelLanguage) +
                    context.getString(R.string.app_card_number_prefix_text) +
                    cardLabel;
            transaction.setCardTypeLabel(cardLabelWithPrefix);
        }catch (Exception ex){

        }
    }


    /**
     * Returns null if the cursor is missing or closed. Otherwise it reads every row into
     * transactions and then builds the display list in two passes: pending rows under one header,
     * then dated sections. Each row costs two extra provider queries, one in resolveCardLabel and
     * one for enrichment.
     */
    @SuppressLint("Range")
    private ArrayList<BaseActivity2.PanelState> buildTransactionList() {
        if (transactions == null) {
            transactions = new ArrayList<OndotTransaction>();
        }

        // Clear the list
        transactions.clear();

        if (cursor == null || cursor.isClosed()) {
            return null;
        }

        // Transaction list

        TransactionActivity activity = (TransactionActivity)context;

        // isClosed is checked on every iteration, so a cursor closed during the loop ends it
        // rather than being read further.
        while (!cursor.isClosed() && cursor.moveToNext()) {

            String transactionId = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(2695,"")));
            final OndotTransaction transaction = new OndotTransaction();
            transaction.setTransactionReferenceId(transactionId);

            transaction.setTransMerchant(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(137,""))));

            // Convert date from the cursor to milliseconds
            transaction.setTransDate(parseMillis(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(63,"")))));

            // The amount is read as a double and stored as text, e.g. 12.5 becomes "12.5".
            transaction.settransAmount("" + cursor.getDouble(cursor.getColumnIndex(StringDecryptor.decrypt(-95,""))));
            transaction.settransStatus(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(989,""))));

            transaction.settag("");
            transaction.setalertStatus(StringDecryptor.decrypt(1325,""));

            transaction.settranCurrency(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(30,""))));
            transaction.settranType(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(125,""))));

            transaction.setCity(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(156,""))));
            transaction.settransMerchantAddress("");

            transaction.setcardUsed("");
            transaction.setactNumber("");

            // Long.MIN_VALUE is stored as the posted date for every transaction built here.
            transaction.setpostedDate(Long.MIN_VALUE);
            transaction.setGeneratedAlert("");


            String disputable = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(50,"")));

            // An empty or null column leaves the model's default disputable value in place.
            if(!TextUtils.isEmpty(disputable)){
                transaction.setDisputable(Boolean.parseBoolean(disputable));
            }

            String isOnDisputed = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(22,"")));

            // A missing value is set to false explicitly, so the flag always has a value; it is
            // the second sort key later.
            if(!TextUtils.isEmpty(isOnDisputed)){
                transaction.setIsOffNetwork(Boolean.parseBoolean(isOnDisputed));
            }else {
                transaction.setIsOffNetwork(false);
            }
            transaction.setDisputableInfo(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(143,""))));
            // The yes and no strings are passed so the model can interpret the raw column value
            // against them.
            transaction.setalertGenerated(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(196,""))),activity.getString(R.string.app_global_yes_text), activity.getString(R.string.app_global_no_text));
            // Transaction sub type
            transaction.settranSubType(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(255,""))));

            //Transaction Group ID
            transaction.setTransactionGroupId(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(153,""))));
            // The country shown is not the raw column; it comes from TransactionTextFormatter
            // looking up one column's value with another column's value as the key.
            transaction.setCountry(TransactionTextFormatter.lookupValueByKey(context,cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(48,""))),cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(2223,"")))));
            transaction.setMccCode(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(1161,""))));

            transaction.setMerchantPostalCode(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(36,""))));
            transaction.setMerchantType(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(6,""))));
            transaction.setState(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(5,""))));

            transaction.setSubscriberLat(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(663,""))));
            transaction.setSubscriberLong(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(2379,""))));
            transaction.setSubscriberLocationAccuracy(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(60,""))));

            transaction.setTransactionLatitude(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(-50,""))));
            transaction.setTransactionLongitude(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(1683,""))));

            transaction.setPostalCodeLatitude(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(3,""))));
            transaction.setPostalCodeLongitude(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(2451,""))));
            transaction.setPostalCodeLocationAccuracy(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(60,""))));

            transaction.setCardNumberMask(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(-53,""))));
            // The enrichment selection is a fixed prefix with the transaction id concatenated onto
            // it; no selection arguments are used.
            StringBuilder builder = new StringBuilder();
            builder.append(StringDecryptor.decrypt(-50,""));
            builder.append(transactionId);
            String enrichmentSelection = builder.toString();

            StringBuilder builderEnrichment = new StringBuilder();
            builderEnrichment.append(EnrichmentDataProvider.BASE_URI);
            builderEnrichment.append("");
            String enrichmentItem = builderEnrichment.toString();
            Uri baseItemUriEnrichment = Uri.parse(enrichmentItem);

            CofStatus cofStatus = new CofStatus();

            String cardStatusStr = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(1333,"")));

            // isActive is set only when the checked column is non-null; otherwise it keeps
            // CofStatus's default.
            if (cardStatusStr != null)
                cofStatus.setActive(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(49,""))).equalsIgnoreCase(StringDecryptor.decrypt(74,"")));
            cofStatus.setStatusReason(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(5,""))));

            cofStatus.setDetectionReason(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(4,""))));
            cofStatus.setCofType(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(-95,""))));

            String cofStatusStr = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(2623,"")));

            // As above, the feedback flag is set only when the checked column is non-null.
            if (cofStatusStr != null)
                cofStatus.setNeedCofFeedback(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(24,""))).equalsIgnoreCase(StringDecryptor.decrypt(114,"")));
            cofStatus.setMerchantClass(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(4,""))));
            cofStatus.setMerchantClassId(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(2,""))));
            transaction.setCofStatus(cofStatus);
            // This runs once per transaction, adding one cards-provider query per row.
            resolveCardLabel(this.context, transaction);


            // One enrichment query per transaction. If several rows match, the last one's data is
            // kept. A row whose payload is null or fails to parse sets the enrichment data to
            // null, even if an earlier row had parsed.
            Cursor cursorEnrichment = this.context.getContentResolver().query(baseItemUriEnrichment, PROJECTION_COLUMNS, enrichmentSelection, null, null);
            while (cursorEnrichment.moveToNext()){
                String eData = cursorEnrichment.getString(cursorEnrichment.getColumnIndex(StringDecryptor.decrypt(7,"")));
                EnrichmentData allEnrichmentData = null;
                if(eData != null){
                    try {
                        Gson gson = new Gson();
                        // The stored value goes through OnDotAppUtils.decode before being parsed
                        // as JSON into EnrichmentData; failures are logged and leave
                        // allEnrichmentData null.
                        allEnrichmentData = gson.fromJson(OnDotAppUtils.decode((Object) eData).toString(), EnrichmentData.class);
                    }catch (Exception ex){
                        logger.logError(StringDecryptor.decrypt(913/152,""),ex.getMessage(),ex);
                    }

                }
                transaction.setEnrichmentData(allEnrichmentData);
            }

            if (cursorEnrichment != null && !cursorEnrichment.isClosed()) {
                cursorEnrichment.close();
            }
            transactions.add(transaction);
        }

        String formattedDate;

        ArrayList<String> headerTextList = new ArrayList<String>();

        // Rows in display order: headers, dividers and transaction rows.
        ArrayList<BaseActivity2.PanelState> dataList = new ArrayList<BaseActivity2.PanelState>();
        // Clear list of any old data
        dataList.clear();
        // Filter the transactions and divide them into the appropriate groups
        for (OndotTransaction t : transactions) {
            // First pass: transactions whose status matches this key and whose date falls inside
            // the pending window go under a single pending header. headerTextList ensures that
            // header is added only once.
            if (t.gettransStatus() != null && t.gettransStatus().equalsIgnoreCase(StringDecryptor.decrypt(4,""))) {
                if (isPendingTransaction(t.getTransDate())) {
                    // Pending transactions come first; add the header only if it is not already in the list
                    if (!headerTextList.contains(context.getString(R.string.header_pending_transaction))) {

                        headerTextList.add(context.getString(R.string.header_pending_transaction));
                        // Add the transaction header to the list
                        dataList.add(activity.new HeaderRow(context.getString(R.string.header_pending_transaction), context));
                    }
                    TransactionActivity.TransactionRow transactionRow = activity.new TransactionRow(t);
                    // Probably not necessary, but just in case
                    if (!dataList.contains(transactionRow)) {

                        // Add the transaction object to the list
                        dataList.add(transactionRow);
                    }
                }
            }
        }
        ArrayList<String> ids = new ArrayList<>();

        String sortDateFormat = StringDecryptor.decrypt(45,"");
        // Orders by day string descending, with the strings compared as text; then by isOffNetwork
        // ascending, false before true; then by timestamp descending; then by reference id
        // descending. The formatted strings are recomputed for both sides of every comparison.
        Collections.sort(transactions, (t1, t2) -> {
            String date1 = DateUtils.formatLocalDate(context.getApplicationContext(), t1.getTransDate(), sortDateFormat, false);
            String date2 = DateUtils.formatLocalDate(context.getApplicationContext(), t2.getTransDate(), sortDateFormat, false);
            return new CompareToBuilder().append(date2, date1).append(t1.getIsOffNetwork(), t2.getIsOffNetwork()).append(t2.getTransDate(), t1.getTransDate()).append(t2.getTransactionReferenceId(), t1.getTransactionReferenceId()).toComparison();
        });
        for (OndotTransaction t : transactions) {
            ids.add(t.getTransactionReferenceId());
            // Transactions with this status get no row in the dated sections. All others get one,
            // including any already listed under the pending header, unless row equality finds
            // them already present.
            if (t.gettransStatus() != null && t.gettransStatus().equalsIgnoreCase(StringDecryptor.decrypt(101,"")))
                continue;
            formattedDate = DateUtils.formatLocalDate(context.getApplicationContext(), t.getTransDate(), StringDecryptor.decrypt(109,""), false);
            // One header per distinct formatted date. A divider goes before each new header unless
            // the list is still empty: with a pending section, the first date header is preceded
            // by a divider; without one, it is not.
            if (!headerTextList.contains(formattedDate)) {
                headerTextList.add(formattedDate);
                if (!dataList.isEmpty())
                    dataList.add(activity.new DividerRow(context));
                dataList.add(activity.new HeaderRow(formattedDate, context));
            }
            TransactionActivity.TransactionRow transactionRow = activity.new TransactionRow(t);
            if (!dataList.contains(transactionRow)) {
                dataList.add(transactionRow);
            }
        }
        // Only the local header tracking is cleared; the returned list is unaffected.
        headerTextList.clear();
        return dataList;
    }

    /**
     * Runs on the main thread after doInBackground. Exceptions thrown by the callback are caught
     * and logged, so they do not propagate out of onPostExecute. A null callback is skipped.
     */
    protected void notifyCallback(ArrayList<BaseActivity2.PanelState> result) {
        super.onPostExecute(result);
        try {
            if (callback != null) {
                callback.onResult(result);
            }
        } catch (Exception ex) {
            logger.logError(XorStringDecoder.decodeString("",269/51), new StringBuilder().append(XorStringDecoder.decodeString("",19)).append(ex.getMessage()).toString());
        }
    }

    /**
     * Parses the column as decimal epoch milliseconds. A null or unparsable value yields 0,
     * because Long.parseLong("") always throws NumberFormatException, which is swallowed here.
     */
    private long parseMillis(String dateString) {
        long millis = 0;
        try {
            if (dateString != null) {
                millis = Long.parseLong(dateString);
            } else {
                millis = Long.parseLong("");
            }
        } catch (Exception ex) {
            // Do nothing
        }
        return millis;
    }

    /**
     * A transaction is pending when it falls after local 23:59:59.000 today minus the configured
     * timeout in days. For example, with a timeout of 3 on the 10th, the threshold is the 7th at
     * 23:59:59. A transaction on the 8th at 00:00 is pending, while one exactly at the threshold
     * is not. Future-dated transactions also count as pending.
     */
    private boolean isPendingTransaction(long transDate) {
        boolean pendingTransaction = false;
        // createdDate represents the end of today
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        // Milliseconds are zeroed so the boundary is exactly 23:59:59.000 rather than depending on
        // the current time's millisecond field.
        calendar.set(Calendar.MILLISECOND, 0);
        long createdDate = calendar.getTimeInMillis();
        // Subtract the timeout period away from the pending transaction to get the last date pending transactions can occur on
        TimeUnit unit = TimeUnit.DAYS;
        int timeout = context.getResources().getInteger(R.integer.app_transaction_pendingTransactionTimeout_value);
        long startPendingDate = createdDate - unit.toMillis(timeout);
        if (transDate > startPendingDate) {
            pendingTransaction = true;
        }
        return pendingTransaction;
    }
}
