/*
 * Reads transaction rows from a caller-supplied cursor on a background thread, turns each kept row
 * into an OndotTransaction, and hands the list to a callback when the task completes.
 * doInBackground calls loadTransactions. For each kept row, that method copies column values into
 * the transaction, then queries the card, account, attribute and enrichment content providers
 * using keys from the current row. loadCardDetails and loadSecondaryAccount read the shared cursor
 * field, so they only see the right data while the cursor is still on the row being built.
 * onPostExecute passes the list to deliverResults, which calls the callback unless it is null or
 * the task was cancelled.
 */
package com.beltera.mcs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.beltera.mcs.database.AccountProvider;
import com.beltera.mcs.database.CardsProvider;
import com.beltera.mcs.database.EnrichmentDataProvider;
import com.beltera.mcs.database.TransactionAttributeProvider;
import com.beltera.mcs.model.DynamicAttribute;
import com.beltera.mcs.model.OndotTransaction;
import com.beltera.mcs.model.transactionenrichment.CofStatus;
import com.beltera.mcs.model.transactionenrichment.EnrichmentData;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OnDotAsyncTask;
import com.beltera.mcs.views.transaction.TransactionDetailDataParseTask$Exception;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The cursor is consumed by moving it forward and is never reset here, so a second call to
 * loadTransactions on the same instance would start past the last row and return an empty list.
 */
public class TransactionListTask extends OnDotAsyncTask {

    /**
     * Receives the built list, or null when doInBackground caught its exception; deliverResults
     * skips it when the task was cancelled.
     */
    public interface TransactionsCallback {
        void onTransactionsLoaded(List<OndotTransaction> transactions);
    }
    /**
     * Fixed projection used by the enrichment query in loadEnrichmentData; it is static, so every
     * instance shares the same array.
     */
    private static final String[] enrichmentColumns = new String[]{StringDecryptor.decrypt(3, ""), StringDecryptor.decrypt(1377, ""), StringDecryptor.decrypt(-94, "")};

    private Context context;
    /**
     * Owned by the caller: this task moves it row by row but never closes it.
     */
    private Cursor cursor;
    /**
     * Card identifiers; a row is kept when its card id or external card id appears here, and a
     * null or empty list keeps every row.
     */
    private List<String> filterKeys;

    private TransactionsCallback callback;
    /**
     * When true, every row is kept whatever filterKeys holds.
     */
    private boolean showAll;

    /**
     * Only stores references; no query runs until the task executes.
     */
    public TransactionListTask(final Context context, final Cursor cursor,
                               List<String> filterKeys, TransactionsCallback callback, boolean showAll) {
        this.context = context;
        this.cursor = cursor;
        this.filterKeys = filterKeys;
        this.callback = callback;
        this.showAll = showAll;
    }

    /**
     * Returns an empty list, never null, when the cursor is null or already closed. For example,
     * with filterKeys ["A"] and showAll false, a row whose card id is "A" is built and a row with
     * "B" is skipped.
     */
    @SuppressLint("Range")
    protected List<OndotTransaction> loadTransactions(Void... params) {
        List<OndotTransaction> _transactions = new ArrayList<>();
        if (this.cursor == null || this.cursor.isClosed()) {
            return _transactions;
        }

        // isClosed is checked before every move, so a cursor closed elsewhere during the walk ends
        // the loop and returns the rows built so far.
        while (this.cursor.isClosed() == false && this.cursor.moveToNext()) {
            String cardId = this.cursor.getString(this.cursor.getColumnIndex(StringDecryptor.decrypt(2205, "")));
            String externalCardId = this.cursor.getString(this.cursor.getColumnIndex(StringDecryptor.decrypt(-114, "")));
            // Rows matching none of the filter keys are skipped unless everything is requested
            if ((this.filterKeys == null || this.filterKeys.isEmpty()
                    || this.filterKeys.contains(cardId)
                    || this.filterKeys.contains(externalCardId))
                    || this.showAll == true) {
                final OndotTransaction transaction = new OndotTransaction();
                String transId = this.cursor.getString(this.cursor.getColumnIndex(StringDecryptor.decrypt(34, "")));
                transaction.setTransactionReferenceId(transId);
                // The card id column is stored as the transaction id. The separate transaction id
                // column becomes the reference id and also keys the attribute and enrichment
                // lookups below.
                transaction.setTransactionId(cardId);
                transaction.settranType(this.cursor.getString(this.cursor.getColumnIndex(StringDecryptor.decrypt(73, ""))));
                transaction.settranSubType(this.cursor.getString(this.cursor.getColumnIndex(StringDecryptor.decrypt(101, ""))));
                transaction.settransStatus(this.cursor.getString(this.cursor.getColumnIndex(StringDecryptor.decrypt(1785, ""))));
                // The amount is read as a double and turned to text by concatenation, so 12.5
                // becomes "12.5" and a whole 12 becomes "12.0".
                transaction.settransAmount("" + this.cursor.getDouble(this.cursor.getColumnIndex(StringDecryptor.decrypt(233, ""))));
                transaction.setTransMerchant(this.cursor.getString(this.cursor.getColumnIndex(StringDecryptor.decrypt(5, ""))));
                transaction.settranCurrency(this.cursor.getString(this.cursor.getColumnIndex(StringDecryptor.decrypt(1239, ""))));

                transaction.setCity(this.cursor.getString(this.cursor.getColumnIndex(StringDecryptor.decrypt(4, ""))));
                transaction.setState(this.cursor.getString(this.cursor.getColumnIndex(StringDecryptor.decrypt(79, ""))));
                // The country text comes from a lookup keyed by two columns rather than from a raw
                // column value.
                transaction.setCountry(TransactionTextFormatter.lookupValueByKey(this.context,
                        this.cursor.getString(this.cursor.getColumnIndex(StringDecryptor.decrypt(145, ""))),
                        this.cursor.getString(this.cursor.getColumnIndex(StringDecryptor.decrypt(124, "")))));
                transaction.setTranDescription(this.cursor.getString(this.cursor.getColumnIndex(StringDecryptor.decrypt(189, ""))));
                transaction.setCardNumberMask(this.cursor.getString(this.cursor.getColumnIndex(StringDecryptor.decrypt(245, ""))));
                transaction.setAccountType(this.cursor.getString(this.cursor.getColumnIndex(StringDecryptor.decrypt(279, ""))));
                transaction.setAccountNumberMask(this.cursor.getString(this.cursor.getColumnIndex(StringDecryptor.decrypt(-37, ""))));
                // Both dates pass through parseLongSafe, so a numeric string such as "123" becomes
                // 123.
                transaction.setTransDate(parseLongSafe(this.cursor.getString(this.cursor.getColumnIndex(StringDecryptor.decrypt(6, "")))));
                transaction.setpostedDate(parseLongSafe(this.cursor.getString(this.cursor.getColumnIndex(StringDecryptor.decrypt(5, "")))));
                // The localized yes and no strings are passed to setalertGenerated along with the
                // raw column value.
                transaction.setalertGenerated(this.cursor.getString(this.cursor.getColumnIndex(StringDecryptor.decrypt(105, ""))),
                        this.context.getString(R.string.app_global_yes_text), this.context.getString(R.string.app_global_no_text));
                transaction.setDeniedReasonCode(this.cursor.getString(this.cursor.getColumnIndex(StringDecryptor.decrypt(-105, ""))));
                String disputable = this.cursor.getString(this.cursor.getColumnIndex(StringDecryptor.decrypt(133, "")));
                // Set only when the column has text. Boolean.parseBoolean is true only for "true"
                // in any letter case, so "yes" or "1" give false.
                if (!TextUtils.isEmpty(disputable))
                    transaction.setDisputable(Boolean.parseBoolean(disputable));
                transaction.setDisputableInfo(this.cursor.getString(this.cursor.getColumnIndex(StringDecryptor.decrypt(3, ""))));

                // A fresh CofStatus is built per row. The active and feedback flags are set only
                // when the checked column is non-null; otherwise they keep CofStatus defaults.
                CofStatus cofStatus = new CofStatus();
                if (this.cursor.getString(this.cursor.getColumnIndex(StringDecryptor.decrypt(13, ""))) != null)
                    cofStatus.setActive(this.cursor.getString(this.cursor.getColumnIndex(StringDecryptor.decrypt(5, ""))).equalsIgnoreCase(StringDecryptor.decrypt(689, "")));

                cofStatus.setStatusReason(this.cursor.getString(this.cursor.getColumnIndex(StringDecryptor.decrypt(6, ""))));
                cofStatus.setDetectionReason(this.cursor.getString(this.cursor.getColumnIndex(StringDecryptor.decrypt(75, ""))));

                if (this.cursor.getString(this.cursor.getColumnIndex(StringDecryptor.decrypt(53, ""))) != null)
                    cofStatus.setNeedCofFeedback(this.cursor.getString(this.cursor.getColumnIndex(StringDecryptor.decrypt(-49, ""))).equalsIgnoreCase(StringDecryptor.decrypt(111, "")));
                cofStatus.setCofType(this.cursor.getString(this.cursor.getColumnIndex(StringDecryptor.decrypt(48, ""))));
                cofStatus.setMerchantClassId(this.cursor.getString(this.cursor.getColumnIndex(StringDecryptor.decrypt(41, ""))));
                cofStatus.setMerchantClass(this.cursor.getString(this.cursor.getColumnIndex(StringDecryptor.decrypt(1127, ""))));

                transaction.setCofStatus(cofStatus);

                // The tag defaults to an empty string rather than null when the checked column is
                // null or empty.
                String tag = "";
                if (!TextUtils.isEmpty(this.cursor.getString(this.cursor.getColumnIndex(StringDecryptor.decrypt(285, ""))))) {
                    tag = this.cursor.getString(this.cursor.getColumnIndex(StringDecryptor.decrypt(4, "")));
                }
                transaction.settag(tag);
                transaction.setMemo(this.cursor.getString(this.cursor.getColumnIndex(StringDecryptor.decrypt(483, ""))));
                transaction.setHaveAttachment(this.cursor.getString(this.cursor.getColumnIndex(StringDecryptor.decrypt(-17, ""))));
                // The dispute flag compares with equals, so case counts here, unlike the
                // case-insensitive CofStatus checks above.
                transaction.setDispute(this.cursor.getString(this.cursor.getColumnIndex(StringDecryptor.decrypt(20, ""))).equals(StringDecryptor.decrypt(5, "")));
                transaction.setTraceId(this.cursor.getString(this.cursor.getColumnIndex(StringDecryptor.decrypt(3, ""))));
                transaction.setTerminalId(this.cursor.getString(this.cursor.getColumnIndex(StringDecryptor.decrypt(221, ""))));
                transaction.setTransactionTypeDisplay(this.cursor.getString(this.cursor.getColumnIndex(StringDecryptor.decrypt(12, ""))));
                transaction.setTransactionSubTypeDisplay(this.cursor.getString(this.cursor.getColumnIndex(StringDecryptor.decrypt(261, ""))));
                transaction.setRejectionReason(this.cursor.getString(this.cursor.getColumnIndex(StringDecryptor.decrypt(1891, ""))));
                transaction.setOtoValidTimestamp(this.cursor.getString(this.cursor.getColumnIndex(StringDecryptor.decrypt(123, ""))));
                transaction.setOtoIntroMessage(this.cursor.getString(this.cursor.getColumnIndex(StringDecryptor.decrypt(-6, ""))));
                transaction.setOtoActionMessage(this.cursor.getString(this.cursor.getColumnIndex(StringDecryptor.decrypt(9, ""))));
                transaction.setOtoCancelBtnLabel(this.cursor.getString(this.cursor.getColumnIndex(StringDecryptor.decrypt(957, ""))));
                transaction.setOtoAuthorizeBtnLabel(this.cursor.getString(this.cursor.getColumnIndex(StringDecryptor.decrypt(3, ""))));
                transaction.setOtoPopupIsShown(this.cursor.getString(this.cursor.getColumnIndex(StringDecryptor.decrypt(1653, ""))));
                transaction.setMerchantType(this.cursor.getString(this.cursor.getColumnIndex(StringDecryptor.decrypt(725, ""))));
                transaction.setTransactionGroupId(this.cursor.getString(this.cursor.getColumnIndex(StringDecryptor.decrypt(125, ""))));
                transaction.setSubscriberLat(this.cursor.getString(this.cursor.getColumnIndex(StringDecryptor.decrypt(4, ""))));
                transaction.setSubscriberLong(this.cursor.getString(this.cursor.getColumnIndex(StringDecryptor.decrypt(4, ""))));

                transaction.setSubscriberLocationAccuracy(this.cursor.getString(this.cursor.getColumnIndex(StringDecryptor.decrypt(169, ""))));
                transaction.setMerchantDisplayableType(this.cursor.getString(this.cursor.getColumnIndex(StringDecryptor.decrypt(-61, ""))));
                transaction.setMerchantPostalCode(this.cursor.getString(this.cursor.getColumnIndex(StringDecryptor.decrypt(-13, ""))));
                transaction.setTransactionLatitude(this.cursor.getString(this.cursor.getColumnIndex(StringDecryptor.decrypt(61, ""))));
                transaction.setTransactionLongitude(this.cursor.getString(this.cursor.getColumnIndex(StringDecryptor.decrypt(174, ""))));
                transaction.setPostalCodeLatitude(this.cursor.getString(this.cursor.getColumnIndex(StringDecryptor.decrypt(-2, ""))));
                transaction.setPostalCodeLongitude(this.cursor.getString(this.cursor.getColumnIndex(StringDecryptor.decrypt(5, ""))));
                transaction.setPostalCodeLocationAccuracy(this.cursor.getString(this.cursor.getColumnIndex(StringDecryptor.decrypt(11, ""))));

                // Handled like the disputable flag: left unset when empty, and only the text
                // "true" in any case gives true.
                String offNetworkStr = this.cursor.getString(this.cursor.getColumnIndex(StringDecryptor.decrypt(759, "")));
                if (!TextUtils.isEmpty(offNetworkStr))
                    transaction.setIsOffNetwork(Boolean.parseBoolean(offNetworkStr));

                // Each kept row issues its own provider queries: up to four per row. The first two
                // read the shared cursor, so they must run before the next moveToNext. The
                // transaction group id set above must already be present for
                // loadDynamicAttributes.
                loadCardDetails(transaction);
                loadSecondaryAccount(transaction);
                loadDynamicAttributes(transaction, transId);
                loadEnrichmentData(transaction, transId);

                _transactions.add(transaction);
            }
        }

        return _transactions;
    }

    /**
     * Delegates to loadTransactions; if TransactionDetailDataParseTask$Exception is thrown it
     * returns null, which deliverResults then passes on to the callback.
     */
    @Override
    @SuppressLint("Range")
    protected Object doInBackground(Object[] arrvoid) {
        try {
            return loadTransactions((Void[]) arrvoid);
        } catch (TransactionDetailDataParseTask$Exception exc) {
            return null;
        }
    }

    /**
     * The unchecked cast holds because doInBackground returns either the built List or null.
     */
    @Override
    protected void onPostExecute(Object result) {
        try {
            deliverResults((List) result);
        } catch (TransactionDetailDataParseTask$Exception exc) {}
    }

    /**
     * Calls the base onPostExecute first, then the callback. A cancelled task or a missing
     * callback drops the list without notice.
     */
    protected void deliverResults(List<OndotTransaction> transactions) {
        super.onPostExecute(transactions);
        if (this.callback == null || isCancelled()) {
            return;
        }
        this.callback.onTransactionsLoaded(transactions);
    }

    /**
     * Appends the transaction id to a fixed selection prefix, queries EnrichmentDataProvider, and
     * parses each row's stored value as JSON into EnrichmentData. setEnrichmentData runs once per
     * row, so the last row wins, and a row whose value is null or fails to parse sets null. A
     * query with no rows leaves the field untouched.
     */
    @SuppressLint("Range")
    private void loadEnrichmentData(OndotTransaction _transaction, String transId) {
        StringBuilder selection = new StringBuilder();
        selection.append(StringDecryptor.decrypt(1305, ""));
        selection.append(transId);

        // The provider URI constant is converted to its string form and parsed back into a Uri.
        Uri enrichmentDataUri = Uri.parse(new StringBuilder().append(EnrichmentDataProvider.CONTENT_URI).toString());
        Cursor enrichmentDataCur = context.getContentResolver().query(enrichmentDataUri, enrichmentColumns, selection.toString(), null, null);

        while (enrichmentDataCur != null && enrichmentDataCur.moveToNext()) {
            String enrichmentData = enrichmentDataCur.getString(enrichmentDataCur.getColumnIndex(StringDecryptor.decrypt(45, "")));
            EnrichmentData data = null;
            if (enrichmentData != null) {
                try {
                    Gson gson = new Gson();
                    // decodeStoredValue converts the stored column value before Gson parses it.
                    // Any exception from either step is logged with its message, and that row
                    // yields null.
                    data = gson.fromJson(OnDotAppUtils.decodeStoredValue((Object) enrichmentData).toString(), EnrichmentData.class);
                } catch (Exception exc) {
                    ErrorLogger logger = new ErrorLogger();
                    logger.log("", StringDecryptor.decrypt(1, "") + exc.getMessage());
                }
            }
            _transaction.setEnrichmentData(data);
        }

        // The enrichment cursor is opened here, so it is closed here once all rows are read.
        if (enrichmentDataCur != null && !enrichmentDataCur.isClosed()) {
            enrichmentDataCur.close();
        }

    }

    /**
     * Appends the transaction id to the attribute provider URI, queries two columns, and hands the
     * cursor to applyDynamicAttributes to read.
     */
    private void loadDynamicAttributes(OndotTransaction _transaction, String transactionId) {
        String[] cardAttributeColumns = new String[]{StringDecryptor.decrypt(100, ""), StringDecryptor.decrypt(1845, "")};

        StringBuilder builder = new StringBuilder();
        builder.append(TransactionAttributeProvider.CONTENT_URI);
        builder.append(transactionId);

        Uri uri = Uri.parse(builder.toString());
        Cursor cur = this.context.getContentResolver().query(uri, cardAttributeColumns, null, null, null);
        applyDynamicAttributes(context, cur, _transaction);
    }

    /**
     * Reads the card reference id from the current row of the shared cursor, appends it to the
     * cards provider URI, and takes the type and name from the last returned row. With no rows,
     * the type stays null and the name stays the default group id string; both then go to
     * MessageCatalog.lookupText to form the card type text.
     */
    @SuppressLint("Range")
    private void loadCardDetails(OndotTransaction _transaction) {
        String cardReferenceId = cursor.getString(cursor.getColumnIndex(XorStringDecoder.decodeString("", 2891)));

        StringBuilder builder = new StringBuilder();
        builder.append(CardsProvider.CONTENT_URI);
        builder.append(cardReferenceId);

        Uri uri = Uri.parse(builder.toString());
        String[] columns = new String[2];
        columns[0] = XorStringDecoder.decodeString("", 101);
        columns[1] = XorStringDecoder.decodeString("", -22);

        Cursor cardCur = context.getContentResolver().query(uri, columns, null, null, null);
        String cardType = null, cardName = context.getApplicationContext().getString(R.string.app_default_group_id);
        while (cardCur!= null && cardCur.moveToNext()) {
            cardType = cardCur.getString(cardCur.getColumnIndex(XorStringDecoder.decodeString("", 78)));
            cardName = cardCur.getString(cardCur.getColumnIndex(XorStringDecoder.decodeString("", 53)));
        }
        if (cardCur != null && !cardCur.isClosed()) {
            cardCur.close();
        }

        _transaction.setCardType(MessageCatalog.lookupText(context, cardType, cardName));
        _transaction.setCardReferenceId(cardReferenceId);

    }

    /**
     * Skips the lookup when the row's card id is null, leaving the secondary fields unset.
     * Otherwise the last row of the account query supplies the type and mask, and an empty result
     * sets both to null. Any exception is logged and swallowed, so one bad row does not stop the
     * list.
     */
    @SuppressLint("Range")
    private void loadSecondaryAccount(OndotTransaction _transaction) {
        try {
            String currentCardId = this.cursor.getString(this.cursor.getColumnIndex(StringDecryptor.decrypt(140, "")));
            if (currentCardId != null) {

                StringBuilder builder = new StringBuilder();
                builder.append(AccountProvider.CONTENT_URI);
                builder.append(currentCardId);

                Uri uri = Uri.parse(builder.toString());
                String[] columns = new String[2];
                columns[0] = StringDecryptor.decrypt(188, "");
                columns[1] = StringDecryptor.decrypt(53, "");

                Cursor secAccCur = this.context.getContentResolver().query(uri, columns, null, null, null);
                String secAcntType = null, secAcntMask = null;
                while (secAccCur!= null && secAccCur.moveToNext()) {
                    secAcntType = secAccCur.getString(secAccCur.getColumnIndex(StringDecryptor.decrypt(4, "")));
                    secAcntMask = secAccCur.getString(secAccCur.getColumnIndex(StringDecryptor.decrypt(-61, "")));

                }
                if (secAccCur != null && !secAccCur.isClosed()) {
                    secAccCur.close();
                }
                _transaction.setSecAccountType(secAcntType);
                _transaction.setSecAccountNumberMask(secAcntMask);
            }
        } catch (Exception exc) {
            ErrorLogger logger = new ErrorLogger();
            logger.logError(StringDecryptor.decrypt(17 * 27, ""), new StringBuilder().append(StringDecryptor.decrypt(8, "")).append(exc.getMessage()).toString());
        }
    }

    /**
     * Parses the text as a base-10 long, so "42" gives 42. Null input parses a fixed fallback
     * string instead, and the declared catch returns 0.
     */
    private long parseLongSafe(String value) {
        try {
            return value != null ? Long.parseLong(value) : Long.parseLong(StringDecryptor.decrypt(32, ""));
        } catch (TransactionDetailDataParseTask$Exception exc) {
            return 0;
        }
    }

    /**
     * Fetches the attribute definitions for the transaction's group id from MessageCatalog as a
     * map keyed by attribute id, and returns at once when there are none. Otherwise it collects
     * every attribute value by id and keeps the definitions of ids that have a value. It then
     * sorts those definitions with MapValueComparator and builds one DynamicAttribute per
     * definition, offering it to each assign helper.
     */
    @SuppressLint("Range")
    private void applyDynamicAttributes(Context context, Cursor transAttrCursor, OndotTransaction _transaction)  {

        Map<String, HashMap<String, Object>> mf = (Map) MessageCatalog.getInstance().getEntryMap(context, XorStringDecoder.decodeString("", 1755), _transaction.getTransactionGroupId());
        if (mf == null || mf.size() == 0) {
            return;
        }

        List<HashMap<String, Object>> attrDefinitions = new ArrayList<>();
        HashMap<String, Object> attribValues = new HashMap<>();
        // Every id from the cursor goes into the value map, even ids with no definition; a later
        // value for the same id replaces the earlier one.
        while (transAttrCursor.moveToNext()) {
            String attrId = transAttrCursor.getString(transAttrCursor.getColumnIndex(XorStringDecoder.decodeString("", 2709)));
            String attrValue = transAttrCursor.getString(transAttrCursor.getColumnIndex(XorStringDecoder.decodeString("", 77)));
            attribValues.put(attrId, attrValue);
            if (mf.containsKey(attrId))
                attrDefinitions.add(mf.get(attrId));
        }
        if (!transAttrCursor.isClosed()) {
            transAttrCursor.close();
        }

        // Counts the balance attributes taken so far; it is threaded through
        // assignBalanceAttribute, which takes at most two.
        int balanceIndex = 0;

        // Sorted on the same definition field that is later read as the attribute id.
        Collections.sort(attrDefinitions, new MapValueComparator(XorStringDecoder.decodeString("", 5), true));
        for (HashMap<String, Object> dynamicAttributeDefinition:attrDefinitions) {
            if (dynamicAttributeDefinition != null) {
                // The casts unbox the definition fields, so a definition missing this integer
                // field throws NullPointerException.
                int dynamicAttributeId = (Integer)dynamicAttributeDefinition.get(XorStringDecoder.decodeString("", 5));
                int detailDisplayOrder = (Integer)dynamicAttributeDefinition.get(XorStringDecoder.decodeString("", 71));
                String categoryCode = (String)dynamicAttributeDefinition.get(XorStringDecoder.decodeString("", 125));

                DynamicAttribute dynamicAttribute = new DynamicAttribute()
                        .withDynamicAttrId(dynamicAttributeId)
                        .withDescription((String)dynamicAttributeDefinition.get(XorStringDecoder.decodeString("", 1053)))
                        .withGroupId((String)dynamicAttributeDefinition.get(XorStringDecoder.decodeString("", 13)))
                        .withListDisplayOrder((Integer)dynamicAttributeDefinition.get(XorStringDecoder.decodeString("", 39)))
                        .withNullable((Boolean)dynamicAttributeDefinition.get(XorStringDecoder.decodeString("", 4)))
                        .withCategoryCode(categoryCode)
                        .withType((String)dynamicAttributeDefinition.get(XorStringDecoder.decodeString("", 94)))
                        .withDetailDisplayOrder(detailDisplayOrder)
                        .withEditable((Boolean)dynamicAttributeDefinition.get(XorStringDecoder.decodeString("", 3)))
                        .withDisplayLabel((String)dynamicAttributeDefinition.get(XorStringDecoder.decodeString("", 16)));
                // The same DynamicAttribute is offered to all five helpers, and each one acts only
                // when the category code equals its own constant.
                balanceIndex = assignBalanceAttribute(_transaction, attribValues, balanceIndex, dynamicAttributeId, detailDisplayOrder, categoryCode, dynamicAttribute);
                assignFeeAttribute(_transaction, attribValues, dynamicAttributeId, detailDisplayOrder, categoryCode, dynamicAttribute);
                assignSurchargeAttribute(_transaction, attribValues, dynamicAttributeId, detailDisplayOrder, categoryCode, dynamicAttribute);
                assignTransactionAmountAttribute(_transaction, attribValues, dynamicAttributeId, detailDisplayOrder, categoryCode, dynamicAttribute);
                assignOffNetworkAttribute(_transaction, attribValues, dynamicAttributeId, categoryCode, dynamicAttribute);
            }
        }
    }

    /**
     * The map passed as attributeDefinition holds the attribute values keyed by id as a string,
     * not definitions. A balance is taken when the category matches, the display order is not
     * negative, fewer than two have been taken and a non-null value exists. Starting from index 0,
     * the first match fills balance1 and returns 1, the second fills balance2 and returns 2, and
     * later matches are ignored. The index only rises when a value was found.
     */
    private int assignBalanceAttribute(OndotTransaction _trans, HashMap<String, Object> attributeDefinition, int index, int attrId, int attrDisplayOrder, String categoryCode, DynamicAttribute attribVal) {
        if (XorStringDecoder.decodeString("", 101).equalsIgnoreCase(categoryCode) && attrDisplayOrder >= 0 && index < 2) {
            if (attributeDefinition.containsKey(String.valueOf(attrId)) && attributeDefinition.get(String.valueOf(attrId)) != null) {
                attribVal.setValue(attributeDefinition.get(String.valueOf(attrId)));
                if (_trans.getBalance1Attribute() == null)/*if it is a first occurrence, set it as balance1...*/ {
                    _trans.setBalance1Attribute(attribVal);
                } else if (_trans.getBalance2Attribute() == null)/*if it is a second occurrence, set it as balance2...*/ {
                    _trans.setBalance2Attribute(attribVal);
                }
                ++index;
            }
        }
        return index;
    }

    /**
     * Same value check as the balance helper, but with no count: the first matching attribute is
     * kept, and later matches still receive their value without being stored.
     */
    private void assignTransactionAmountAttribute(OndotTransaction _trans, HashMap<String, Object> attributeDefinition, int attrId, int attrDisplayOrder, String categoryCode, DynamicAttribute attribVal) {
        if (XorStringDecoder.decodeString("", 1287).equalsIgnoreCase(categoryCode) && attrDisplayOrder >= 0) {
            if (attributeDefinition.containsKey(String.valueOf(attrId)) && attributeDefinition.get(String.valueOf(attrId)) != null) {
                attribVal.setValue(attributeDefinition.get(String.valueOf(attrId)));
                if (_trans.getTransactionAmountAttribute() == null) {
                    _trans.setTransactionAmountAttribute(attribVal);
                }
            }
        }
    }

    /**
     * Same rule as the transaction amount helper: a non-negative display order and a non-null
     * value are needed, and only the first match becomes the fee attribute.
     */
    private void assignFeeAttribute(OndotTransaction _trans, HashMap<String, Object> attributeDefinition, int attrId, int attrDisplayOrder, String categoryCode, DynamicAttribute attribVal) {
        if (XorStringDecoder.decodeString("", -76).equalsIgnoreCase(categoryCode) && attrDisplayOrder >= 0) {
            if (attributeDefinition.containsKey(String.valueOf(attrId)) && attributeDefinition.get(String.valueOf(attrId)) != null) {
                attribVal.setValue(attributeDefinition.get(String.valueOf(attrId)));
                if (_trans.getFeeAttribute() == null) {
                    _trans.setFeeAttribute(attribVal);
                }
            }
        }
    }

    /**
     * Same rule again for the surcharge attribute: the first qualifying match is kept and later
     * ones are not stored.
     */
    private void assignSurchargeAttribute(OndotTransaction _trans, HashMap<String, Object> attributeDefinition, int attrId, int attrDisplayOrder, String categoryCode, DynamicAttribute attribVal) {
        if (XorStringDecoder.decodeString("", -41).equalsIgnoreCase(categoryCode) && attrDisplayOrder >= 0) {
            if (attributeDefinition.containsKey(String.valueOf(attrId)) && attributeDefinition.get(String.valueOf(attrId)) != null) {
                attribVal.setValue(attributeDefinition.get(String.valueOf(attrId)));
                if (_trans.getSurchargeAttribute() == null) {
                    _trans.setSurchargeAttribute(attribVal);
                }
            }
        }
    }

    /**
     * Unlike the other helpers, there is no display order check, and a later match replaces an
     * earlier off-network attribute instead of being ignored.
     */
    private void assignOffNetworkAttribute(OndotTransaction _trans, HashMap<String, Object> attributeDefinition, int attrId, String categoryCode, DynamicAttribute attribVal) {
        if (StringDecryptor.decrypt(166, "").equalsIgnoreCase(categoryCode)) {
            if (attributeDefinition.containsKey(String.valueOf(attrId)) && attributeDefinition.get(String.valueOf(attrId)) != null) {
                attribVal.setValue(attributeDefinition.get(String.valueOf(attrId)));
                if (_trans != null) {
                    _trans.setIsOffNetworkAttribute(attribVal);
                }
            }
        }
    }
}
