/*
 * Turns a parsed sync response held in params into rows for five local content providers:
 * transactions, attachments, attributes, enrichment data and transaction detail data.
 * doInBackground casts its arguments and calls syncInBackground, which runs syncTransactions on
 * the first Context and then hands over to BaseSyncTask. syncTransactions reads the response
 * result code and walks the list of transaction maps. For each one it fills a ContentValues row,
 * while the helper builders produce the child rows, which are collected in separate lists. Nothing
 * is written until the loop ends; then each non-empty list goes to its provider in one bulkInsert,
 * with the transaction rows last. The params, type and callback fields set by the constructor are
 * the task state these methods work on.
 */
package com.beltera.mcs;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.beltera.mcs.database.AttachmentsProvider;
import com.beltera.mcs.database.EnrichmentDataProvider;
import com.beltera.mcs.database.TransactionAttributeProvider;
import com.beltera.mcs.database.TransactionDetailDataProvider;
import com.beltera.mcs.database.TransactionsProvider;
import com.beltera.mcs.database.operation.TransactionDetailsOperation$ParseException;
import com.beltera.mcs.model.MCSUserModel;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Task class for storing received transactions in the local content providers
 */
public class TransactionSyncTask2 extends BaseSyncTask {

    /**
     * Stores the response map, the callback and the initial type string in fields of BaseSyncTask;
     * no work runs until the task executes, and syncTransactions later overwrites type when the
     * response carries a result code.
     */
    public TransactionSyncTask2(String type, Map<String, Object> params, ResponseCallback2 callback) {
        this.params = params;
        this.callback = callback;
        this.type = type;
    }

    /**
     * Helper method to build a list of existing transaction IDs for updates
     * @param context Android app context
     * @return List of existing transaction IDs
     */
    public static List<String> queryExistingTransactionIds(Context context) {
        // Builds the list from one column of the transactions provider, filtered by a selection
        // with a single bound argument; order follows the cursor and duplicates are kept.
        List<String> ids = new ArrayList<>();

        // A single-column projection keeps each cursor row to one value, which getString(0) below
        // relies on.
        String[] projection = new String[1];
        projection[0] = StringDecryptor.decrypt(135, "");

        String selection = StringDecryptor.decrypt(5, "");
        String[] selectionArgs = new String[1];
        selectionArgs[0] = "";

        ContentResolver resolver = context.getContentResolver();
        // A null cursor, which ContentResolver.query can return when the provider gives no result,
        // yields the empty list instead of an exception.
        Cursor cursor = resolver.query(TransactionsProvider.f, projection, selection, selectionArgs, null);

        if(cursor == null) {
            return ids;
        }

        // Each cursor row contributes one entry, which may be null if the column holds SQL NULL.
        while(cursor.moveToNext()) {
            ids.add(cursor.getString(0));
        }
        // Closing releases the cursor's resources once every row has been copied into the list.
        if(!cursor.isClosed())
            cursor.close();
        return ids;
    }

    /**
     * Parses params into provider rows and writes them; it does nothing when params is null, when
     * the result code is missing, or when the code is anything but 0 or 4. A cast or parse failure
     * inside the loop is not caught here and ends the method before any bulkInsert, so a bad entry
     * anywhere in the list means no rows are stored for the whole batch.
     */
    public void syncTransactions(Context context) {
        if (this.params != null) {

            // -1 marks a missing result code; because it is neither 0 nor 4, a response without
            // the key stores nothing. For example, params lacking the key leave responseResult at
            // -1, the whole branch is skipped and type keeps its constructor value.
            int responseResult = -1;
            if (this.params.containsKey(StringDecryptor.decrypt(2079, ""))) {
                // The result code sits in a nested map and is read through toString, so an Integer
                // 4 or the string "4" both parse to 4, while a Double 4.0 becomes "4.0" and throws
                // NumberFormatException out of this method.
                responseResult = Integer.parseInt(((Map<String,Object>)
                        this.params.get(StringDecryptor.decrypt(-10, ""))).get(
                                StringDecryptor.decrypt(3111, "")).toString());
                // The type field now holds the decimal text of the code, such as "0" or "4", in
                // place of the value given to the constructor.
                this.type = "" + responseResult;
            }

            if(responseResult == 0 || responseResult == 4) {

                // The payload list is cast unchecked; a null list skips every write, and an
                // element that is not a Map fails with ClassCastException at the cast in the loop.
                List<Object> list = (List<Object>) this.params.get(StringDecryptor.decrypt(2419, ""));
                if (list != null) {

                    // One list per target provider; rows accumulate across all transactions and
                    // are inserted together after the loop.
                    List<ContentValues> transactionValues = new ArrayList<>();
                    List<ContentValues> attachmentValues = new ArrayList<>();
                    List<ContentValues> attributeValues = new ArrayList<>();
                    List<ContentValues> enrichmentValues = new ArrayList<>();
                    List<ContentValues> detailDataValues = new ArrayList<>();

                    MCSUserModel userModel = MCSUserModel.getSharedInstance(context);
                    // Fetched once per sync and passed to every row builder, so the transaction,
                    // attribute, attachment and detail rows of one batch all carry the same value.
                    final String uniqueSubscriberCredentials = userModel.getUniqueSubscriberCredentials();
                    // Queried once before the loop, so it reflects only rows stored before this
                    // sync; two entries with the same id in one batch are not matched against each
                    // other, because nothing is inserted until the loop ends.
                    List<String> existingTransactions = queryExistingTransactionIds(context);

                    // Mode 0 is Context.MODE_PRIVATE; getString defaults to "" so encryptionKey is
                    // never null, and the later TextUtils.isEmpty checks only test whether a value
                    // has been stored under this key.
                    SharedPreferences prefs = context.getSharedPreferences(StringDecryptor.decrypt(5, ""), 0);
                    String prefsKey = StringDecryptor.decrypt(6, "");
                    String encryptionKey = prefs.getString(prefsKey, "");

                    // Each iteration builds exactly one transaction row unless the entry is null
                    // or an empty map.
                    for (int i = 0; i < list.size(); i++) {
                        Object transaction = list.get(i);
                        Map<String,Object> transactionData = (Map<String, Object>) transaction;
                        // Null and empty maps are skipped, so they produce no row of any kind.
                        if(transactionData == null || transactionData.size() == 0) continue;

                        ContentValues cv = new ContentValues();
                        // transId stays null when the id entry is absent; the steps that need an
                        // id (the id column, attributes, enrichment) are then skipped, but the
                        // transaction row itself is still stored.
                        String transId = null;

                        if(transactionData.get(StringDecryptor.decrypt(1305, "")) != null) {
                            transId = transactionData.get(StringDecryptor.decrypt(170, "")).toString();
                        }

                        // The detail row holds the whole transaction as JSON: Gson serialises the
                        // map, JSONObject re-parses it and toString emits it compactly. It is
                        // built only when encryptionKey is non-empty, and with a null id when the
                        // id entry is absent.
                        if(!TextUtils.isEmpty(encryptionKey)) {
                            try {
                                Gson gson = new Gson();
                                JSONObject obj = new JSONObject(gson.toJson(transaction));
                                detailDataValues.add(buildCredentialValues(transId, uniqueSubscriberCredentials, obj.toString()));
                            } catch (JSONException exception) {
                                // A JSON failure only drops this transaction's detail row; the log
                                // message appends the exception text and the loop goes on to fill
                                // the main row.
                                ErrorLogger logger = new ErrorLogger();
                                logger.log(StringDecryptor.decrypt(4, ""),
                                        StringDecryptor.decrypt(5, "") + exception.getMessage());
                            }
                        }

                        // Every transaction row carries the subscriber credentials, whatever else
                        // the map holds.
                        cv.put(StringDecryptor.decrypt(-4, ""), uniqueSubscriberCredentials);

                        // From here on, each optional field is copied as text only when its map
                        // entry is non-null, so absent fields leave the column unset and rows in
                        // one bulkInsert can carry different column sets; a later put to the same
                        // column replaces the earlier value.
                        if(transactionData.get(StringDecryptor.decrypt(2223, "")) != null) {
                            cv.put(StringDecryptor.decrypt(57, ""), transactionData.get(StringDecryptor.decrypt(11, "")).toString());
                        }

                        if(transactionData.get(StringDecryptor.decrypt(5, "")) != null) {
                            cv.put(StringDecryptor.decrypt(4, ""), transactionData.get(StringDecryptor.decrypt(279, "")).toString());
                        }

                        if(transactionData.get(StringDecryptor.decrypt(6, "")) != null) {
                            cv.put(StringDecryptor.decrypt(-41, ""), transactionData.get(StringDecryptor.decrypt(6, "")).toString());
                        }

                        if(transactionData.get(StringDecryptor.decrypt(2475, "")) != null) {
                            cv.put(StringDecryptor.decrypt(19, ""), transactionData.get(StringDecryptor.decrypt(105, "")).toString());
                        }

                        // The reference column depends on the transaction type: when the type
                        // equals one given value, ignoring case, String.replace swaps every
                        // occurrence of one substring for another in the source value; any other
                        // type stores the value unchanged.
                        if(transactionData.get(StringDecryptor.decrypt(141, "")) != null) {
                            String transType = transactionData.get(StringDecryptor.decrypt(4, "")).toString();
                            String reference;
                            if (transType.equalsIgnoreCase(StringDecryptor.decrypt(-54 - 23, ""))) {
                                reference = transactionData.get(StringDecryptor.decrypt(-38, "")).toString().replace(StringDecryptor.decrypt(1 - 15, ""), StringDecryptor.decrypt(116 + 14, ""));
                            } else {
                                reference = transactionData.get(StringDecryptor.decrypt(1953, "")).toString();
                            }
                            cv.put(StringDecryptor.decrypt(177, ""), reference);
                        }

                        if(transactionData.get(StringDecryptor.decrypt(3, "")) != null) {
                            cv.put(StringDecryptor.decrypt(71, ""), transactionData.get(StringDecryptor.decrypt(2, "")).toString());
                        }

                        if(transactionData.get(StringDecryptor.decrypt(58, "")) != null) {
                            cv.put(StringDecryptor.decrypt(1785, ""), transactionData.get(StringDecryptor.decrypt(72, "")).toString());
                        }

                        // TextUtils.isEmpty treats null and "" alike, so a missing or empty id
                        // leaves the id column out of the row.
                        if(!TextUtils.isEmpty(transId)) {
                            cv.put(StringDecryptor.decrypt(153, ""), transId);
                        }

                        // Here and below, the containsKey test is paired with a non-null get, so a
                        // key that is present with a null value is skipped as well.
                        if(transactionData.containsKey(StringDecryptor.decrypt(42, "")) && transactionData.get(StringDecryptor.decrypt(62, "")) != null) {
                            cv.put(StringDecryptor.decrypt(-16, ""), transactionData.get(StringDecryptor.decrypt(5, "")).toString());
                        }

                        // URL-encode the value, ignoring exceptions
                        if(transactionData.get(StringDecryptor.decrypt(200, "")) != null) {
                            String source = transactionData.get(StringDecryptor.decrypt(58, "")).toString();
                            // An empty value is stored as is; otherwise URLEncoder uses the named
                            // charset and form encoding, so for example "a b&c" becomes "a+b%26c".
                            if(source.length() > 0) {
                                try {
                                    source = URLEncoder.encode(source, StringDecryptor.decrypt(5, ""));
                                } catch (Exception ignored) {
                                    // keep the original value in case of exceptions
                                }
                            }
                            // The column is set whenever the entry exists, including to an empty
                            // string.
                            cv.put(StringDecryptor.decrypt(78, ""), source);
                        }

                        if(transactionData.get(StringDecryptor.decrypt(5, "")) != null) {
                            cv.put(StringDecryptor.decrypt(143, ""), transactionData.get(StringDecryptor.decrypt(111, "")).toString());
                        }

                        if(transactionData.get(StringDecryptor.decrypt(285, "")) != null) {
                            cv.put(StringDecryptor.decrypt(4, ""), transactionData.get(StringDecryptor.decrypt(5, "")).toString());
                        }

                        if(transactionData.get(StringDecryptor.decrypt(33, "")) != null) {
                            cv.put(StringDecryptor.decrypt(141, ""), transactionData.get(StringDecryptor.decrypt(63, "")).toString());
                        }

                        if(transactionData.get(StringDecryptor.decrypt(1517, "")) != null) {
                            cv.put(StringDecryptor.decrypt(1085, ""), transactionData.get(StringDecryptor.decrypt(27, "")).toString());
                        }

                        if(transactionData.get(StringDecryptor.decrypt(14, "")) != null) {
                            cv.put(StringDecryptor.decrypt(-58, ""), transactionData.get(StringDecryptor.decrypt(-37, "")).toString());
                        }

                        if(transactionData.get(StringDecryptor.decrypt(70, "")) != null) {
                            cv.put(StringDecryptor.decrypt(-86, ""), transactionData.get(StringDecryptor.decrypt(21, "")).toString());
                        }

                        if(transactionData.get(StringDecryptor.decrypt(437, "")) != null) {
                            cv.put(StringDecryptor.decrypt(110, ""), transactionData.get(StringDecryptor.decrypt(455, "")).toString());
                        }

                        if(transactionData.get(StringDecryptor.decrypt(1323, "")) != null) {
                            cv.put(StringDecryptor.decrypt(6, ""), transactionData.get(StringDecryptor.decrypt(4, "")).toString());
                        }

                        if(transactionData.get(StringDecryptor.decrypt(-109, "")) != null) {
                            cv.put(StringDecryptor.decrypt(56, ""), transactionData.get(StringDecryptor.decrypt(5, "")).toString());
                        }

                        if(transactionData.get(StringDecryptor.decrypt(175, "")) != null) {
                            cv.put(StringDecryptor.decrypt(56, ""), transactionData.get(StringDecryptor.decrypt(21, "")).toString());
                        }

                        if(transactionData.get(StringDecryptor.decrypt(6, "")) != null) {
                            cv.put(StringDecryptor.decrypt(-45, ""), transactionData.get(StringDecryptor.decrypt(-2, "")).toString());
                        }

                        if (transactionData.get(StringDecryptor.decrypt(171, "")) != null) {
                            cv.put(StringDecryptor.decrypt(1209, ""), transactionData.get(StringDecryptor.decrypt(117, "")).toString());
                        }

                        if(transactionData.get(StringDecryptor.decrypt(5, "")) != null) {
                            cv.put(StringDecryptor.decrypt(341, ""), transactionData.get(StringDecryptor.decrypt(81, "")).toString());
                        }

                        if(transactionData.get(StringDecryptor.decrypt(-52, "")) != null) {
                            cv.put(StringDecryptor.decrypt(144, ""), transactionData.get(StringDecryptor.decrypt(-66, "")).toString());
                        }

                        if(transactionData.get(StringDecryptor.decrypt(61, "")) != null) {
                            cv.put(StringDecryptor.decrypt(5, ""), transactionData.get(StringDecryptor.decrypt(2, "")).toString());
                        }

                        if(transactionData.get(StringDecryptor.decrypt(3, "")) != null) {
                            cv.put(StringDecryptor.decrypt(-23, ""), transactionData.get(StringDecryptor.decrypt(793, "")).toString());
                        }

                        if(transactionData.get(StringDecryptor.decrypt(-7, "")) != null) {
                            cv.put(StringDecryptor.decrypt(3, ""), transactionData.get(StringDecryptor.decrypt(4, "")).toString());
                        }

                        if(transactionData.get(StringDecryptor.decrypt(3, "")) != null) {
                            cv.put(StringDecryptor.decrypt(6, ""), transactionData.get(StringDecryptor.decrypt(1, "")).toString());
                        }

                        if(transactionData.get(StringDecryptor.decrypt(3363, "")) != null) {
                            cv.put(StringDecryptor.decrypt(5, ""), transactionData.get(StringDecryptor.decrypt(171, "")).toString());
                        }

                        if(transactionData.get(StringDecryptor.decrypt(-83, "")) != null) {
                            cv.put(StringDecryptor.decrypt(26, ""), transactionData.get(StringDecryptor.decrypt(113, "")).toString());
                        }

                        if(transactionData.get(StringDecryptor.decrypt(-65, "")) != null) {
                            cv.put(StringDecryptor.decrypt(5, ""),
                                    transactionData.get(StringDecryptor.decrypt(4, "")).toString());
                        }

                        if(transactionData.get(StringDecryptor.decrypt(583, "")) != null) {
                            cv.put(StringDecryptor.decrypt(1479, ""),
                                    transactionData.get(StringDecryptor.decrypt(175, "")).toString());
                        }

                        if(transactionData.get(StringDecryptor.decrypt(2491, "")) != null) {
                            cv.put(StringDecryptor.decrypt(105, ""),
                                    transactionData.get(StringDecryptor.decrypt(42, "")).toString());
                        }

                        if(transactionData.get(StringDecryptor.decrypt(6, "")) != null) {
                            cv.put(StringDecryptor.decrypt(120, ""),
                                    transactionData.get(StringDecryptor.decrypt(4, "")).toString());
                        }

                        if(transactionData.get(StringDecryptor.decrypt(143, "")) != null) {
                            cv.put(StringDecryptor.decrypt(132, ""),
                                    transactionData.get(StringDecryptor.decrypt(999, "")).toString());
                        }

                        if(transactionData.get(StringDecryptor.decrypt(3, "")) != null) {
                            cv.put(StringDecryptor.decrypt(-24, ""),
                                    transactionData.get(StringDecryptor.decrypt(413, "")).toString());
                        }

                        if(transactionData.get(StringDecryptor.decrypt(-37, "")) != null) {
                            cv.put(StringDecryptor.decrypt(124, ""),
                                    transactionData.get(StringDecryptor.decrypt(6, "")).toString());
                        }

                        if(transactionData.get(StringDecryptor.decrypt(144, "")) != null) {
                            cv.put(StringDecryptor.decrypt(261, ""),
                                    transactionData.get(StringDecryptor.decrypt(27, "")).toString());
                        }

                        if(transactionData.get(StringDecryptor.decrypt(1127, "")) != null) {
                            cv.put(StringDecryptor.decrypt(4, ""),
                                    transactionData.get(StringDecryptor.decrypt(5, "")).toString());
                        }

                        if(transactionData.get(StringDecryptor.decrypt(96, "")) != null) {
                            cv.put(StringDecryptor.decrypt(1505, ""),
                                    transactionData.get(StringDecryptor.decrypt(5, "")).toString());
                        }

                        // A transaction whose id was already stored before this sync gets one
                        // extra column set to an empty string; new ids leave that column unset.
                        if (existingTransactions.contains(transId)) {
                            cv.put(StringDecryptor.decrypt(61, ""), "");
                        }

                        // Starts as "" so findMatchingValue always receives a non-null string,
                        // even when the map has no such entry and no column is put.
                        String terminalValue = "";
                        if(transactionData.containsKey(StringDecryptor.decrypt(3, "")) && transactionData.get(StringDecryptor.decrypt(54, "")) != null) {
                            terminalValue = transactionData.get(StringDecryptor.decrypt(6, "")).toString();
                            cv.put(StringDecryptor.decrypt(4, ""), terminalValue);
                        }

                        // The match found for this value is used later, together with a raw map
                        // entry, to compute the flag column.
                        String terminalMatch = TransactionSyncTask3.findMatchingValue(context, terminalValue, StringDecryptor.decrypt(115, ""));

                        if(transactionData.get(StringDecryptor.decrypt(-25, "")) != null) {
                            cv.put(StringDecryptor.decrypt(110, ""), transactionData.get(StringDecryptor.decrypt(5, "")).toString());
                        }

                        if(transactionData.get(StringDecryptor.decrypt(-40, "")) != null) {
                            cv.put(StringDecryptor.decrypt(-20, ""),
                                    transactionData.get(StringDecryptor.decrypt(529, "")).toString());
                        }

                        if(transactionData.get(StringDecryptor.decrypt(-6, "")) != null) {
                            cv.put(StringDecryptor.decrypt(-113, ""), transactionData.get(StringDecryptor.decrypt(3, "")).toString());
                        }

                        if(transactionData.containsKey(StringDecryptor.decrypt(4, "")) && transactionData.get(StringDecryptor.decrypt(-100, "")) != null) {
                            cv.put(StringDecryptor.decrypt(166, ""), transactionData.get(StringDecryptor.decrypt(3, "")).toString());
                        }

                        if(transactionData.containsKey(StringDecryptor.decrypt(1645, "")) && transactionData.get(StringDecryptor.decrypt(-10, "")) != null) {
                            cv.put(StringDecryptor.decrypt(2279, ""), transactionData.get(StringDecryptor.decrypt(6, "")).toString());
                        }

                        if(transactionData.containsKey(StringDecryptor.decrypt(2079, "")) && transactionData.get(StringDecryptor.decrypt(1911, "")) != null) {
                            cv.put(StringDecryptor.decrypt(5, ""), transactionData.get(StringDecryptor.decrypt(184, "")).toString());
                        }

                        if(transactionData.containsKey(StringDecryptor.decrypt(4, "")) && transactionData.get(StringDecryptor.decrypt(3, "")) != null) {
                            cv.put(StringDecryptor.decrypt(5, ""), transactionData.get(StringDecryptor.decrypt(-2, "")).toString());
                        }

                        if(transactionData.containsKey(StringDecryptor.decrypt(-4, "")) && transactionData.get(StringDecryptor.decrypt(-97, "")) != null) {
                            cv.put(StringDecryptor.decrypt(-32, ""), transactionData.get(StringDecryptor.decrypt(-63, "")).toString());
                        }

                        if(transactionData.containsKey(StringDecryptor.decrypt(4, "")) && transactionData.get(StringDecryptor.decrypt(188, "")) != null) {
                            cv.put(StringDecryptor.decrypt(247, ""), transactionData.get(StringDecryptor.decrypt(3, "")).toString());
                        }

                        if(transactionData.containsKey(StringDecryptor.decrypt(3, "")) && transactionData.get(StringDecryptor.decrypt(57, "")) != null) {
                            cv.put(StringDecryptor.decrypt(615, ""), transactionData.get(StringDecryptor.decrypt(127, "")).toString());
                        }

                        if(transactionData.containsKey(StringDecryptor.decrypt(14, "")) && transactionData.get(StringDecryptor.decrypt(4, "")) != null) {
                            cv.put(StringDecryptor.decrypt(2255, ""), transactionData.get(StringDecryptor.decrypt(405, "")).toString());
                        }

                        if(transactionData.containsKey(StringDecryptor.decrypt(2209, "")) && transactionData.get(StringDecryptor.decrypt(65, "")) != null) {
                            cv.put(StringDecryptor.decrypt(6, ""), transactionData.get(StringDecryptor.decrypt(627, "")).toString());
                        }

                        if(transactionData.containsKey(StringDecryptor.decrypt(-24, "")) && transactionData.get(StringDecryptor.decrypt(3, "")) != null) {
                            cv.put(StringDecryptor.decrypt(1269, ""), transactionData.get(StringDecryptor.decrypt(9, "")).toString());
                        }

                        // store the current time
                        cv.put(StringDecryptor.decrypt(6, ""), new Date().getTime());

                        // Attribute rows need the transaction id, so a transaction without one
                        // contributes none, even if it lists attributes.
                        if(transactionData.get(StringDecryptor.decrypt(40, "")) != null && transId != null) {
                            List<ContentValues> attCvs = buildAttributeValues(transactionData.get(
                                    StringDecryptor.decrypt(40, "")), uniqueSubscriberCredentials, transId);
                            attributeValues.addAll(attCvs);
                        }

                        // The raw map entry passed here may be null; the result is stored as the
                        // text "true" or "false" by String.valueOf.
                        final boolean matchFlag = TransactionSyncTask3.isMatchingFlagSet(terminalMatch,
                                transactionData.get(StringDecryptor.decrypt(1925, "")));

                        cv.put(StringDecryptor.decrypt(21, ""), String.valueOf(matchFlag));

                        // The row is queued here but later puts still reach it: the list holds a
                        // reference to cv and bulkInsert runs only after the loop, so the payment
                        // fields copied further down are part of the inserted row.
                        transactionValues.add(cv);

                        // Each attachment map becomes one row via buildAttachmentValues; a missing
                        // list adds nothing.
                        if(transactionData.get(StringDecryptor.decrypt(16, "")) != null) {
                            List<ContentValues> attachCvs = buildAttachmentValues(context, uniqueSubscriberCredentials, transactionData.get(StringDecryptor.decrypt(987, "")));
                            attachmentValues.addAll(attachCvs);
                        }

                        // Enrichment needs a non-null id and a non-null value;
                        // ProviderValueBuilder may return null, and such a result adds no row.
                        if(transactionData.containsKey(StringDecryptor.decrypt(111, "")) && transactionData.get(StringDecryptor.decrypt(5, "")) != null && transId != null) {
                            Object extra = transactionData.get(StringDecryptor.decrypt(7, ""));
                            if(extra != null) {
                                ContentValues cvTdd = ProviderValueBuilder.toContentValues(context, uniqueSubscriberCredentials, transId, extra);
                                if(cvTdd != null) {
                                    enrichmentValues.add(cvTdd);
                                }
                            }
                        }

                        // Payment fields come from a nested map cast unchecked; a value that is
                        // not a Map throws ClassCastException and ends the sync before any insert.
                        if(transactionData.containsKey(StringDecryptor.decrypt(-65, "")) && transactionData.get(StringDecryptor.decrypt(36, "")) != null) {
                            Map<String,Object> paymentTransactionData = (Map<String, Object>) transactionData.get(StringDecryptor.decrypt(3, ""));
                            if(paymentTransactionData.containsKey(StringDecryptor.decrypt(6, "")) && paymentTransactionData.get(StringDecryptor.decrypt(3, "")) != null) {
                                cv.put(StringDecryptor.decrypt(57, ""), paymentTransactionData.get(StringDecryptor.decrypt(779, "")).toString());
                            }

                            if(paymentTransactionData.containsKey(StringDecryptor.decrypt(6, "")) && paymentTransactionData.get(StringDecryptor.decrypt(23, "")) != null) {
                                cv.put(StringDecryptor.decrypt(28, ""), paymentTransactionData.get(StringDecryptor.decrypt(123, "")).toString());
                            }

                            if(paymentTransactionData.containsKey(StringDecryptor.decrypt(253, "")) && paymentTransactionData.get(StringDecryptor.decrypt(160, "")) != null) {
                                cv.put(StringDecryptor.decrypt(4, ""), paymentTransactionData.get(StringDecryptor.decrypt(779, "")).toString());
                            }

                            if(paymentTransactionData.containsKey(StringDecryptor.decrypt(81, "")) && paymentTransactionData.get(StringDecryptor.decrypt(4, "")) != null) {
                                cv.put(StringDecryptor.decrypt(5, ""), paymentTransactionData.get(StringDecryptor.decrypt(22, "")).toString());
                            }

                            if(paymentTransactionData.containsKey(StringDecryptor.decrypt(178, "")) && paymentTransactionData.get(StringDecryptor.decrypt(1037, "")) != null) {
                                cv.put(StringDecryptor.decrypt(5, ""), paymentTransactionData.get(StringDecryptor.decrypt(105, "")).toString());
                            }

                            if(paymentTransactionData.containsKey(StringDecryptor.decrypt(3111, "")) && paymentTransactionData.get(StringDecryptor.decrypt(17, "")) != null) {
                                cv.put(StringDecryptor.decrypt(2, ""), paymentTransactionData.get(StringDecryptor.decrypt(1225, "")).toString());
                            }

                            if(paymentTransactionData.containsKey(StringDecryptor.decrypt(50, "")) && paymentTransactionData.get(StringDecryptor.decrypt(-23, "")) != null) {
                                cv.put(StringDecryptor.decrypt(-12, ""), paymentTransactionData.get(StringDecryptor.decrypt(200, "")).toString());
                            }
                        }
                    }

                    // save the attachment rows
                    if(!attachmentValues.isEmpty()) {
                        // Sizing the array to the list lets toArray fill it in place; an empty
                        // list is never sent, so no bulkInsert runs with zero rows.
                        ContentValues[] array = new ContentValues[attachmentValues.size()];
                        ContentResolver resolver = context.getContentResolver();
                        resolver.bulkInsert(AttachmentsProvider.e, attachmentValues.toArray(array));
                    }

                    // Attribute rows are written after attachments and before enrichment; the
                    // inserts run one after another, so an exception thrown by one bulkInsert
                    // leaves the later ones, including the transaction rows, unrun.
                    if(!attributeValues.isEmpty()) {
                        ContentValues[] array = new ContentValues[attributeValues.size()];
                        ContentResolver resolver = context.getContentResolver();
                        resolver.bulkInsert(TransactionAttributeProvider.e, attributeValues.toArray(array));
                    }

                    if(!enrichmentValues.isEmpty()) {
                        ContentValues[] array = new ContentValues[enrichmentValues.size()];
                        ContentResolver resolver = context.getContentResolver();
                        // Enrichment rows go to a child URI formed by appending one path segment
                        // to the provider's base URI, not to the base URI itself.
                        resolver.bulkInsert(EnrichmentDataProvider.e.buildUpon().appendPath(
                                StringDecryptor.decrypt(-59 + 43, "")).build(), enrichmentValues.toArray(array));
                    }

                    // Only insert the transaction detail data when the stored preference value is set
                    if(!TextUtils.isEmpty(encryptionKey) && !detailDataValues.isEmpty()) {
                        // Like the enrichment rows, detail rows are sent to a URI with one extra
                        // path segment; this list can be non-empty only if encryptionKey was set
                        // during the loop.
                        ContentValues[] array = new ContentValues[detailDataValues.size()];
                        ContentResolver resolver = context.getContentResolver();
                        resolver.bulkInsert(TransactionDetailDataProvider.e.buildUpon().appendPath(StringDecryptor.decrypt(41 + 119, "")).build(),
                                detailDataValues.toArray(array));
                    }

                    // save the transaction rows
                    if(!transactionValues.isEmpty()) {
                        // Transaction rows are inserted last, after the attachment, attribute,
                        // enrichment and detail rows built from the same batch.
                        ContentValues[] array = new ContentValues[transactionValues.size()];
                        ContentResolver resolver = context.getContentResolver();
                        resolver.bulkInsert(TransactionsProvider.f, transactionValues.toArray(array));
                    }
                }
            }
        }
    }

    /**
     * Runs the whole sync synchronously on the background thread with the first Context, then
     * returns the base class result; params must hold at least one Context or an
     * ArrayIndexOutOfBoundsException follows.
     */
    @Override
    protected String syncInBackground(Context... params) {
        try {
            syncTransactions(params[0]);
            return super.syncInBackground(params);
        } catch (TransactionDetailsOperation$ParseException ignored) {
            // failed parse on transaction data
            return null;
        }
    }

    /**
     * Entry point of the background work: casts the raw argument array to Context[], which
     * succeeds only if it was created as a Context array, and returns whatever syncInBackground
     * returns.
     */
    @Override
    protected Object doInBackground(Object[] params) {
        try {
            return syncInBackground((Context[]) params);
        } catch (TransactionDetailsOperation$ParseException ignored) {
            // The same parse failure also yields null at this level.
            return null;
        }
    }

    /**
     * Turns a list of attribute maps into one row per element, each tagged with the subscriber
     * credentials and, when given, the transaction id; two optional fields are copied as text only
     * when non-null. A null or empty list gives an empty result, and a list of three maps gives
     * three rows even if none has an optional field.
     */
    private List<ContentValues> buildAttributeValues(Object parseTarget, String uniqueSubCode, String transId) {
        List<Object> list1 = (List<Object>) parseTarget;
        List<ContentValues> list2 = new ArrayList<>();
        if(list1 != null && !list1.isEmpty()) {
            for (int i = 0; i < list1.size(); i++) {
                Map<String, Object> transactionDataMap = (Map<String, Object>) list1.get(i);
                ContentValues cv = new ContentValues();
                cv.put(StringDecryptor.decrypt(-28, ""), uniqueSubCode);
                if (transId != null) {
                    cv.put(StringDecryptor.decrypt(-104, ""), transId);
                }
                if (transactionDataMap.get(StringDecryptor.decrypt(429, "")) != null) {
                    cv.put(StringDecryptor.decrypt(4, ""), transactionDataMap.get(StringDecryptor.decrypt(80, "")).toString());
                }
                if (transactionDataMap.get(StringDecryptor.decrypt(225, "")) != null) {
                    cv.put(StringDecryptor.decrypt(14, ""), transactionDataMap.get(StringDecryptor.decrypt(3363, "")).toString());
                }
                list2.add(cv);
            }
        }
        return list2;
    }

    /**
     * Maps each attachment element to one row through buildTransactionValues, keeping list order;
     * a null or empty list returns an empty list rather than null, so the caller can pass the
     * result to addAll directly.
     */
    private List<ContentValues> buildAttachmentValues(Context context, String uniqueSubCode, Object parseTargetBytes) {
        List<Object> list1 = (List<Object>) parseTargetBytes;
        List<ContentValues> list2 = new ArrayList<>();
        if(list1 != null && !list1.isEmpty()) {
            for (int i = 0; i < list1.size(); i++) {
                Map<String,Object> attachmentData = (Map<String, Object>) list1.get(i);
                // The subscriber credentials are passed as the builder's second argument, which
                // becomes the first column of every attachment row.
                ContentValues cv = buildTransactionValues(attachmentData, uniqueSubCode, context);
                list2.add(cv);
            }
        }
        return list2;
    }

    /**
     * Builds one attachment row: the first column always gets the second argument, and five
     * optional fields are each copied as text when their entries are non-null; context is not
     * read. For example, a map with two matching non-null entries gives a row with three columns.
     */
    private ContentValues buildTransactionValues(Map<String,Object> objects, String transId, Context context) {
        ContentValues cv = new ContentValues();
        cv.put(XorStringDecoder.decodeString("", 2457), transId);

        if(objects.get(XorStringDecoder.decodeString("", 285)) != null) {
            cv.put(XorStringDecoder.decodeString("", -29), objects.get(XorStringDecoder.decodeString("", 377)).toString());
        }

        if(objects.get(XorStringDecoder.decodeString("", 525)) != null) {
            cv.put(XorStringDecoder.decodeString("", 198), objects.get(XorStringDecoder.decodeString("", 35)).toString());
        }

        if(objects.get(XorStringDecoder.decodeString("", -12)) != null) {
            cv.put(XorStringDecoder.decodeString("", 4), objects.get(XorStringDecoder.decodeString("", 5)).toString());
        }

        if(objects.get(XorStringDecoder.decodeString("", 689)) != null) {
            cv.put(XorStringDecoder.decodeString("", 3), objects.get(XorStringDecoder.decodeString("", -22)).toString());
        }

        if(objects.get(XorStringDecoder.decodeString("", 301)) != null) {
            cv.put(XorStringDecoder.decodeString("", -49), objects.get(XorStringDecoder.decodeString("", -36)).toString());
        }

        return cv;
    }

    /**
     * Packs one detail row of three columns: the transaction id, which may be null, the subscriber
     * credentials, and the transaction serialised as a JSON string.
     */
    private ContentValues buildCredentialValues(String transId, String uniqueId, String data) {
        ContentValues cv = new ContentValues();
        cv.put(StringDecryptor.decrypt(67, ""), transId);
        cv.put(StringDecryptor.decrypt(111, ""), uniqueId);
        cv.put(StringDecryptor.decrypt(168, ""), data);
        return cv;
    }
}
