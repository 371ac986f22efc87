/*
 * Runs a background sync that writes the pages of merchant recent transactions supplied in
 * queryParams into MerchantRecentTransactionsProvider, then hands off to the base task's own sync.
 * doInBackground casts its arguments to a Context array and calls syncInBackground, which runs
 * syncMerchantTransactions on the first context before calling super. Two pieces of shared state
 * link the pages: the have-next flag on TransactionsCurrentValue and the transaction-id list on
 * ViewConstants. Each stored row's id is appended to that list. When no further page is flagged,
 * rows are deleted using the list as selection arguments. A
 * MerchantTransactionListOperation$ParseException on either path makes the result null.
 */
package com.beltera.mcs;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.beltera.mcs.constants.ViewConstants;
import com.beltera.mcs.database.MerchantRecentTransactionsProvider;
import com.beltera.mcs.database.operation.MerchantTransactionListOperation$ParseException;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.model.TransactionsCurrentValue;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MerchantTransactionSyncTask extends BaseSyncTask {


    /**
     * Only stores the four arguments; no network or database work happens until the task runs.
     */
    public MerchantTransactionSyncTask(String apiRoot, Map<String, Object> postData,  Map<String, Object> queryParams, ResponseCallback2 responseCallback) {
        super();
        this.queryParams = queryParams;
        this.postData = postData;
        this.responseCallback = responseCallback;
        this.apiRoot = apiRoot;
    }

    /**
     * Only params[0] is used, so callers must pass at least one Context. The local sync runs
     * first, and the base class result is returned only if that sync throws no parse exception.
     */
    @Override
    protected String syncInBackground(Context... params) {
        try {
            syncMerchantTransactions(params[0]);
            return super.syncInBackground(params);
        } catch (MerchantTransactionListOperation$ParseException e) {
            return null;
        }
    }

    /**
     * The cast needs the array itself to be a Context array; an Object array that merely holds
     * contexts would throw ClassCastException.
     */
    @Override
    protected Object doInBackground(Object[] params) {
        try {
            return syncInBackground((Context[]) params);
        } catch (MerchantTransactionListOperation$ParseException e) {
            return null;
        }
    }

    /**
     * Reads a page number from queryParams, converts every page map into provider rows, and
     * inserts them in one bulk batch per page. Once the shared flag says no pages remain, it
     * removes rows using the accumulated id list.
     */
    private void syncMerchantTransactions(final Context appContext) {
        // A page number of -1 means the key was absent, and nothing below runs. The two id strings
        // are declared outside the page loop, so a value from an earlier page carries into later
        // pages' rows unless a later page overwrites it.
        int lastMerchantTransactionPageNo = -1;
        String lastMerchantRecentTransactionID = "";
        String next1 = "";

        if (this.queryParams != null) {
            if (this.queryParams.containsKey(StringDecryptor.decrypt(Integer.parseInt("") != 0 ? -7 : 5, ""))) {
                // The number is read from a nested map and parsed from its toString. A non-numeric
                // value throws NumberFormatException, and a missing inner map throws
                // NullPointerException.
                lastMerchantTransactionPageNo = Integer.parseInt(((Map) this.queryParams.get(StringDecryptor.decrypt(Integer.parseInt("") != 0 ? -7 : 42, ""))).get(StringDecryptor.decrypt(Integer.parseInt("") != 0 ? -59 : -64, "")).toString());
            }

            // Only page numbers 0 and 4 lead to inserts or cleanup; any other value leaves the
            // provider untouched.
            if(lastMerchantTransactionPageNo == 0 ||  lastMerchantTransactionPageNo == 4) {
                List<Map<String,Object>> merchantTransactionPage = (List<Map<String, Object>>) this.queryParams.get(StringDecryptor.decrypt(Integer.parseInt("") != 0 ? -31 : 4, ""));
                if (merchantTransactionPage != null) {
                    // Declared once for all pages, so the flag written into each row comes from
                    // the latest page so far that carried this key.
                    boolean hasNextPage = false;
                    Iterator pageIterator = merchantTransactionPage.iterator();

                    while (pageIterator.hasNext()) {
                        Object next;
                        // A null list element becomes an empty map, which fails the hasNext check
                        // below and is skipped.
                        Map nextPage = new HashMap();
                        next = pageIterator.next();
                        if (next != null) {
                            nextPage = (Map) next;
                        }

                        Iterator iterator = nextPage.entrySet().iterator();
                        if (iterator.hasNext()) {
                            // Unlike the recent-transaction id and next1, this id resets to null
                            // for every page.
                            String lastMerchantTransactionID = null;
                            Integer defaultVal = -1;

                            if (nextPage.containsKey(StringDecryptor.decrypt(Integer.parseInt("") != 0 ? -21 : -5, ""))) {
                                StringBuilder last = new StringBuilder();
                                if (Integer.parseInt("") == 0) {
                                    last.append("");
                                }
                                // Appending the value to a StringBuilder turns it into text, so a
                                // present but null value becomes the text "null" rather than a
                                // null column.
                                lastMerchantTransactionID = last.append(nextPage.get(StringDecryptor.decrypt(Integer.parseInt("") != 0 ? -18 : -5, ""))).toString();
                            }
                            if (nextPage.containsKey(StringDecryptor.decrypt(Integer.parseInt("") != 0 ? -16 : 125, ""))) {
                                lastMerchantRecentTransactionID = (String) nextPage.get(StringDecryptor.decrypt(Integer.parseInt("") != 0 ? 3610 : 5, ""));
                            }
                            if (nextPage.containsKey(StringDecryptor.decrypt(Integer.parseInt("") != 0 ? 30 : 10, ""))) {
                                next1 = (String) nextPage.get(StringDecryptor.decrypt(Integer.parseInt("") != 0 ? -71 : 4, ""));
                            }
                            if (nextPage.containsKey(StringDecryptor.decrypt(Integer.parseInt("") != 0 ? -32 : -74, ""))) {
                                // A value that is not a Boolean throws ClassCastException, and a
                                // null value throws NullPointerException on unboxing.
                                hasNextPage = (Boolean) nextPage.get(StringDecryptor.decrypt(Integer.parseInt("") != 0 ? 4434 : 3127, ""));
                            }
                            if (nextPage.containsKey(StringDecryptor.decrypt(Integer.parseInt("") != 0 ? -64 : 81, ""))) {
                                defaultVal = (Integer) nextPage.get(StringDecryptor.decrypt(Integer.parseInt("") != 0 ? 2 : -12, ""));
                            }

                            // A count above zero sets the shared have-next flag to true, and zero
                            // or less sets it to false. This runs once per page, so the last page
                            // that gets here decides the flag checked after the loop. For example,
                            // counts of 3 then 0 leave it false.
                            if (defaultVal != null) {
                                TransactionsCurrentValue.getSharedInstance().setHaveNext(defaultVal > 0);
                            }

                            // Stays an empty list when the key is missing; a null value under the
                            // key also skips the batch.
                            List recents = new ArrayList();
                            if (nextPage.containsKey(StringDecryptor.decrypt(Integer.parseInt("") != 0 ? -87 : 1537, ""))) {
                                recents = (List) nextPage.get(StringDecryptor.decrypt(Integer.parseInt("") != 0 ? -19 : 105, ""));
                            }

                            if (recents != null && !recents.isEmpty()) {

                                // Each element of recents becomes one row, and each element must
                                // be a map or the cast throws ClassCastException.
                                ArrayList<ContentValues> contentValues = new ArrayList();
                                for (Object o : recents) {

                                    ContentValues values = null;
                                    Map entry = null;
                                    if (Integer.parseInt("") == 0) {
                                        values = new ContentValues();
                                        entry = (Map) o;
                                    }

                                    if (Integer.parseInt("") == 0) {
                                        // Every row carries the subscriber credentials and the
                                        // three page-level values. The two carried-over values may
                                        // come from an earlier page.
                                        values.put(StringDecryptor.decrypt(Integer.parseInt("") != 0 ? 19 : -88, ""), MCSUserModel.getSharedInstance(appContext).getUniqueSubscriberCredentials());
                                    }
                                    if (Integer.parseInt("") == 0) {
                                        values.put(StringDecryptor.decrypt(Integer.parseInt("") != 0 ? -56 : 46, ""), lastMerchantTransactionID);
                                    }
                                    if (Integer.parseInt("") == 0) {
                                        values.put(StringDecryptor.decrypt(Integer.parseInt("") != 0 ? 2204 : 903, ""), lastMerchantRecentTransactionID);
                                    }
                                    if (Integer.parseInt("") == 0) {
                                        values.put(StringDecryptor.decrypt(Integer.parseInt("") != 0 ? -31 : 72, ""), next1);
                                    }
                                    // The group id falls back to the app_default_group_id resource
                                    // unless the entry holds a non-null value under the key.
                                    String groupID = (Integer.parseInt("") != 0 ? null : appContext.getString(R.string.app_default_group_id));
                                    if (entry.containsKey(StringDecryptor.decrypt(Integer.parseInt("") != 0 ? 16 : 1175, "")) && entry.get(StringDecryptor.decrypt(Integer.parseInt("") != 0 ? 461 : 143, "")) != null) {
                                        groupID = entry.get(StringDecryptor.decrypt(Integer.parseInt("") != 0 ? -26 : 3, "")).toString();
                                    }
                                    values.put(StringDecryptor.decrypt(Integer.parseInt("") != 0 ? 60 : 38, ""), groupID);
                                    // The existing note refers to cleanup after the loop. Nothing
                                    // in this method clears the shared list, so ids from every
                                    // call and page keep accumulating.
                                    if (entry.get(StringDecryptor.decrypt(1425, "")) != null) {
                                        values.put(StringDecryptor.decrypt(Integer.parseInt("") != 0 ? -73 : 6, ""), entry.get(StringDecryptor.decrypt(Integer.parseInt("") != 0 ? -40 : 151, "")).toString());
                                        // remembered so the stale rows can be cleaned up once the last page arrives
                                        ViewConstants.getTransactionIds().add(entry.get(StringDecryptor.decrypt(Integer.parseInt("") != 0 ? -73 : 6, "")).toString());
                                    }

                                    // Each optional field is copied as text only when its value is
                                    // non-null, so a missing field leaves the column unset instead
                                    // of storing null.
                                    if (entry.get(StringDecryptor.decrypt(170, "")) != null) {
                                        values.put(StringDecryptor.decrypt(6, ""), entry.get(StringDecryptor.decrypt(Integer.parseInt("") != 0 ? 648 : 405, "")).toString());
                                    }
                                    if (entry.get(StringDecryptor.decrypt(351, "")) != null) {
                                        values.put(StringDecryptor.decrypt(84, ""), entry.get(StringDecryptor.decrypt(Integer.parseInt("") != 0 ? 45 : 7, "")).toString());
                                    }
                                    if (entry.get(StringDecryptor.decrypt(6, "")) != null) {
                                        values.put(StringDecryptor.decrypt(-78, ""), entry.get(StringDecryptor.decrypt(Integer.parseInt("") != 0 ? -98 : 247, "")).toString());
                                    }
                                    if (entry.get(StringDecryptor.decrypt(37, "")) != null) {
                                        values.put(StringDecryptor.decrypt(-82, ""), entry.get(StringDecryptor.decrypt(Integer.parseInt("") != 0 ? -4 : 5, "")).toString());
                                    }
                                    if (entry.get(StringDecryptor.decrypt(44, "")) != null) {
                                        values.put(StringDecryptor.decrypt(186, ""), entry.get(StringDecryptor.decrypt(Integer.parseInt("") != 0 ? -47 : 6, "")).toString());
                                    }
                                    if (entry.get(StringDecryptor.decrypt(79, "")) != null) {
                                        values.put(StringDecryptor.decrypt(49, ""), entry.get(StringDecryptor.decrypt(Integer.parseInt("") != 0 ? 1326 : 1147, "")).toString());
                                    }
                                    if (entry.get(StringDecryptor.decrypt(47, "")) != null) {
                                        values.put(StringDecryptor.decrypt(4, ""), entry.get(StringDecryptor.decrypt(Integer.parseInt("") != 0 ? 2238 : 2537, "")).toString());
                                    }
                                    if (entry.get(StringDecryptor.decrypt(3, "")) != null) {
                                        values.put(StringDecryptor.decrypt(1125, ""), entry.get(StringDecryptor.decrypt(Integer.parseInt("") != 0 ? 1424 : 903, "")).toString());
                                    }
                                    if (entry.get(StringDecryptor.decrypt(3, "")) != null) {
                                        values.put(StringDecryptor.decrypt(Integer.parseInt("") != 0 ? 3505 : 16, ""), entry.get(StringDecryptor.decrypt(Integer.parseInt("") != 0 ? 2255 : 138, "")).toString());
                                    }
                                    if (entry.get(StringDecryptor.decrypt(-75, "")) != null) {
                                        values.put(StringDecryptor.decrypt(-51, ""), entry.get(StringDecryptor.decrypt(Integer.parseInt("") != 0 ? 95 : 173, "")).toString());
                                    }
                                    if (entry.get(StringDecryptor.decrypt(5, "")) != null) {
                                        values.put(StringDecryptor.decrypt(645, ""), entry.get(StringDecryptor.decrypt(Integer.parseInt("") != 0 ? -35 : -86, "")).toString());
                                    }
                                    // These values come from the page map rather than the entry,
                                    // so every row of one page gets the same values when they are
                                    // present and non-null.
                                    if (nextPage.containsKey(StringDecryptor.decrypt(Integer.parseInt("") != 0 ? 3 : -40, "")) && nextPage.get(StringDecryptor.decrypt(Integer.parseInt("") != 0 ? 307 : 241, "")) != null) {
                                        values.put(StringDecryptor.decrypt(Integer.parseInt("") != 0 ? 148 : 5, ""), nextPage.get(StringDecryptor.decrypt(Integer.parseInt("") != 0 ? -15 : -11, "")).toString());
                                    }
                                    if (nextPage.containsKey(StringDecryptor.decrypt(Integer.parseInt("") != 0 ? -36 : 5, "")) && nextPage.get(StringDecryptor.decrypt(Integer.parseInt("") != 0 ? 28 : 98, "")) != null) {
                                        values.put(StringDecryptor.decrypt(Integer.parseInt("") != 0 ? 3194 : 2021, ""), nextPage.get(StringDecryptor.decrypt(Integer.parseInt("") != 0 ? 5 : -15, "")).toString());
                                    }

                                    // Stored as the integer 1 or 0 rather than a boolean.
                                    if (hasNextPage) {
                                        values.put(StringDecryptor.decrypt(Integer.parseInt("") != 0 ? 17 : -57, ""), 1);
                                    } else {
                                        values.put(StringDecryptor.decrypt(Integer.parseInt("") != 0 ? 39 : -5, ""), 0);
                                    }
                                    // Every row is stamped with the current time in epoch
                                    // milliseconds, taken separately for each row.
                                    values.put(StringDecryptor.decrypt(Integer.parseInt("") != 0 ? 14 : 5, ""), new Date().getTime());
                                    contentValues.add(values);
                                }

                                // toArray with an exactly sized array fills and returns that
                                // array. The whole page is then written with a single bulkInsert
                                // on the provider's content URI.
                                final ContentValues[] valuesArray = Integer.parseInt("") != 0 ? null : new ContentValues[contentValues.size()];
                                ContentResolver contentResolver1 = Integer.parseInt("") != 0 ? null : appContext.getContentResolver();
                                contentResolver1.bulkInsert(MerchantRecentTransactionsProvider.CONTENT_URI, contentValues.toArray(valuesArray));
                            }
                        }
                    }
                    // An empty page list means the loop never ran. In that case the
                    // recent-transaction id used by the cleanup query can only come from postData,
                    // if postData holds a non-null value.
                    if (merchantTransactionPage.isEmpty()) {
                        if (this.postData != null && this.postData.get(StringDecryptor.decrypt(Integer.parseInt("") != 0 ? 24 : 2419, "")) != null) {
                            lastMerchantRecentTransactionID = this.postData.get(StringDecryptor.decrypt(Integer.parseInt("") != 0 ? 18 : 6, "")).toString();
                        }
                    }
                    // Cleanup runs only when the shared flag is false. If no page set it during
                    // this call, the value left by an earlier sync decides.
                    if (!TransactionsCurrentValue.getSharedInstance().getHaveNext()) {
                        ContentResolver resolver = Integer.parseInt("") != 0 ? null : appContext.getContentResolver();
                        // Queries rows that match the recent-transaction id as the only selection
                        // argument. Only the existence of rows matters here, not their contents.
                        Cursor tmpCursor = resolver.query(Integer.parseInt("") != 0 ? null : MerchantRecentTransactionsProvider.CONTENT_URI, new String[]{StringDecryptor.decrypt(Integer.parseInt("") != 0 ? 19 : 43 * 19, "")}, Integer.parseInt("") != 0 ? null : StringDecryptor.decrypt(Integer.parseInt("") != 0 ? 19 : 135, ""), Integer.parseInt("") != 0 ? null : new String[]{Integer.parseInt("") != 0 ? null : lastMerchantRecentTransactionID}, null);
                        if (tmpCursor != null) {
                            if (tmpCursor.getCount() > 0) {
                                StringBuilder builder = new StringBuilder();
                                String whereClause = "";
                                // whereClause stays empty, so the parsed URI is simply the
                                // provider's content URI as text.
                                builder.append(MerchantRecentTransactionsProvider.CONTENT_URI);

                                Uri uri = Integer.parseInt("") != 0 ? null : Uri.parse(Integer.parseInt("") != 0 ? null : builder.append(whereClause).toString());
                                // Every id collected so far becomes one selection argument. The
                                // length of this array also sets the placeholder count below.
                                String[] projection = Integer.parseInt("") != 0 ? null : ViewConstants.getTransactionIds().toArray(
                                        Integer.parseInt("") != 0 ? null : new String[ViewConstants.getTransactionIds().size()]);

                                // This matches the outer page-number condition, so it holds
                                // whenever execution reaches this point.
                                if (lastMerchantTransactionPageNo == 0 || lastMerchantTransactionPageNo == 4) {
                                    String selection = null;
                                    // With no collected ids, the selection stays null and delete
                                    // runs with no selection and an empty argument array.
                                    if (projection.length > 0) {
                                        // The recent-transaction id is concatenated directly into
                                        // the selection text. Decoded fragments follow, then the
                                        // text that PlaceholderBuilder.repeatQuestionMarks builds
                                        // from the id count; the ids themselves are bound through
                                        // the argument array.
                                        selection = StringDecryptor.decrypt(Integer.parseInt("") != 0 ? 19 : 3, "") + lastMerchantRecentTransactionID;

                                        selection = selection + StringDecryptor.decrypt(Integer.parseInt("") != 0 ? 1 : 133, "")
                                                + StringDecryptor.decrypt(Integer.parseInt("") != 0 ? -30 : -32 - 19, "")
                                                + StringDecryptor.decrypt(Integer.parseInt("") != 0 ? 1 : 597 / 117, "")
                                                + (Integer.parseInt("") != 0 ? null : PlaceholderBuilder.repeatQuestionMarks(projection.length))
                                                + whereClause;
                                    }
                                    // The array named projection is passed as the delete's
                                    // selection arguments, not as a column list.
                                    appContext.getContentResolver().delete(uri, selection, projection);
                                }
                            }
                            // The cursor is closed whether or not rows matched, but only after a
                            // non-null query result.
                            tmpCursor.close();
                        }
                    }
                }
            }
        }
    }

}
