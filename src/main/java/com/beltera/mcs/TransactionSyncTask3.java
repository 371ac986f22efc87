/*
 * Copies one page of server transaction rows into local content providers while running as a
 * background sync task. syncInBackground runs syncTransactions on the first context and then
 * defers to BaseSyncTask. For modes 0 and 4, syncTransactions turns each row map into
 * ContentValues and gathers three batches: transaction rows, attribute rows built by
 * buildContentValuesList, and enrichment rows built by ProviderValueBuilder. It then bulk-inserts
 * each batch. Along the way it updates shared state in TransactionsCurrentValue and ViewConstants,
 * can post a follow-up request on the UI thread, and, once no next page is expected, deletes rows
 * whose ids were collected as removable.
 */
package com.beltera.mcs;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.beltera.mcs.constants.ViewConstants;
import com.beltera.mcs.database.EnrichmentDataProvider;
import com.beltera.mcs.database.TransactionAttributeProvider;
import com.beltera.mcs.database.TransactionsProvider;
import com.beltera.mcs.database.operation.TransactionListOperation$Exception;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.model.TransactionsCurrentValue;
import com.beltera.mcs.utils.FeatureFlagStore;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.views.BaseActivity2;
import com.beltera.mcs.views.CardDetailFragmentActivity;
import com.beltera.mcs.views.fragment.CardDetailFragment;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The params, callback and action fields come from BaseSyncTask; this class only assigns them in
 * its constructor and reads params during the sync.
 */
public class TransactionSyncTask3 extends BaseSyncTask {

    /**
     * Used only to record exceptions thrown by the two cleanup deletes, so that a failed delete is
     * logged instead of ending the sync.
     */
    private ErrorLogger errorLogger = new ErrorLogger();

    /**
     * params may be null. In that case syncTransactions returns right after resetting the
     * returned-transaction count, and nothing is written.
     */
    public TransactionSyncTask3(String action,
            Map<String, Object> params,
            ResponseCallback2 callback) {
        this.params = params;
        this.callback = callback;
        this.action = action;
    }

    /**
     * Needs at least one element in contexts, because only contexts[0] is used for the sync; an
     * empty array throws ArrayIndexOutOfBoundsException before anything runs.
     */
    @Override
    protected String syncInBackground(Context... contexts) {
        // If syncTransactions throws TransactionListOperation$Exception, the base syncInBackground
        // step is skipped and the task result is null.
        try {
            syncTransactions(contexts[0]);
            return super.syncInBackground(contexts);
        } catch (TransactionListOperation$Exception ex) {
            return null;
        }
    }

    /**
     * Runs its whole body on the calling thread, apart from the follow-up request, which is posted
     * to the UI thread. The order is: read the mode, build all rows, insert transactions, insert
     * attributes, insert enrichment, then clean up.
     */
    public void syncTransactions(Context context) {
        // -1 is neither 0 nor 4, so when params lacks the mode entry no row is processed and no
        // provider is touched.
        int mode = -1;
        // Resetting to -1 before any early return means readers of the count see -1 whenever
        // params is null, the mode is not 0 or 4, or the row list is missing.
        TransactionsCurrentValue.getSharedInstance().setNoOfTransactionReturned(-1);

        if (params == null) {
            return;
        }

        // The mode sits inside a nested map held in params and is parsed from its toString text;
        // text that is not an integer throws NumberFormatException out of this method.
        if (params.containsKey(StringDecryptor.decrypt(-56, ""))) {
            mode = Integer.parseInt(((Map) params.get(StringDecryptor.decrypt(38, ""))).get(StringDecryptor.decrypt(5, "")).toString());
        }

        // Read once per sync. It gates the follow-up request after the transaction insert and,
        // when set, skips the enrichment delete during cleanup.
        boolean matchingFlagEnabled = FeatureFlagStore.getInstance(context).isFeatureEnabled(StringDecryptor.decrypt(85, ""));

        // Only modes 0 and 4 process rows; any other mode leaves the returned-transaction count at
        // -1.
        if (mode == 0 || mode == 4) {
            // A missing list (null) skips all processing, and the count stays at -1.
            List syncData = (List) params.get(StringDecryptor.decrypt(106, ""));

            if (syncData != null) {
                // The count is the raw list size, so null or empty row maps that the loop skips
                // are still counted; for example, 5 entries with one null give 5.
                TransactionsCurrentValue.getSharedInstance().setNoOfTransactionReturned(syncData.size());

                // One ContentValues is added per non-empty row. The attribute and enrichment lists
                // may get zero or more entries per row. remoteIds and merchantNames become the
                // payload of the follow-up request.
                List<ContentValues> contentValues = new ArrayList<>();
                List<ContentValues> transactionAttributesContentValues = new ArrayList<>();
                List<ContentValues> enrichmentDataContentValues = new ArrayList<>();
                List<String> remoteIds = new ArrayList<>();
                List<String> merchantNames = new ArrayList<>();

                // The has-next flag is only updated when the response carries it. Otherwise it
                // keeps the value from an earlier sync, and that value decides whether cleanup
                // runs at the end.
                if (params.get(StringDecryptor.decrypt(4, "")) != null) {
                    TransactionsCurrentValue.getSharedInstance().setHaveNext(Boolean.parseBoolean(params.get(StringDecryptor.decrypt(1485, "")).toString()));
                }

                ContentValues values;
                ContentResolver resolver;

                // Queried once before the loop so that rows can be checked against existing ids
                // without a provider query per row.
                List<String> cardNumbers = TransactionSyncTask2.queryExistingTransactionIds(context);

                for (Object rowObj : syncData) {
                    // Unchecked cast: an element that is not a Map throws ClassCastException and
                    // ends the sync before any insert.
                    Map<String, Object> row = (Map<String, Object>) rowObj;

                    // Null rows and empty maps are skipped and add nothing to any batch.
                    if (row != null && row.entrySet().iterator().hasNext()) {

                        values = new ContentValues();
                        // Every stored transaction row is tagged with the subscriber credentials
                        // from MCSUserModel, the same value used for attribute and enrichment
                        // rows.
                        values.put(StringDecryptor.decrypt(5, ""), MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials());

                        // Each field below follows the same pattern: it is copied as its toString
                        // text only when the row holds a non-null value. A later put with the same
                        // column key overwrites an earlier one in this ContentValues.
                        if (row.get(StringDecryptor.decrypt(225, "")) != null) {
                            values.put(StringDecryptor.decrypt(279, ""), row.get(StringDecryptor.decrypt(90, "")).toString());
                        }

                        if (row.get(StringDecryptor.decrypt(3, "")) != null) {
                            values.put(StringDecryptor.decrypt(101, ""), row.get(StringDecryptor.decrypt(181, "")).toString());
                        }

                        if (row.get(StringDecryptor.decrypt(-69, "")) != null) {
                            values.put(StringDecryptor.decrypt(-30, ""), row.get(StringDecryptor.decrypt(150, "")).toString());
                        }

                        if (row.get(StringDecryptor.decrypt(6, "")) != null) {
                            values.put(StringDecryptor.decrypt(24, ""), row.get(StringDecryptor.decrypt(1311, "")).toString());
                        }

                        if (row.get(StringDecryptor.decrypt(5, "")) != null) {
                            values.put(StringDecryptor.decrypt(42, ""), row.get(StringDecryptor.decrypt(6, "")).toString());
                        }

                        if (row.get(StringDecryptor.decrypt(130, "")) != null) {
                            // Chooses the stored text by comparing one field case-insensitively
                            // with a fixed value. On a match it stores another field with one
                            // substring replaced; otherwise it stores a third field as is.
                            String text = row.get(StringDecryptor.decrypt(69, "")).toString().equalsIgnoreCase(StringDecryptor.decrypt(2565, ""))
                                ? row.get(StringDecryptor.decrypt(131, "")).toString().replace(StringDecryptor.decrypt(4, ""), StringDecryptor.decrypt(195, ""))
                                : row.get(StringDecryptor.decrypt(6, "")).toString();
                            values.put(StringDecryptor.decrypt(627, ""), text);
                        }

                        if (row.get(StringDecryptor.decrypt(205, "")) != null) {
                            values.put(StringDecryptor.decrypt(4, ""), row.get(StringDecryptor.decrypt(100, "")).toString());
                        }

                        if (row.get(StringDecryptor.decrypt(363, "")) != null) {
                            values.put(StringDecryptor.decrypt(1989, ""), row.get(StringDecryptor.decrypt(97, "")).toString());
                        }

                        if (row.get(StringDecryptor.decrypt(86, "")) != null) {
                            // A row carrying this field is also queued for removal. Its id goes
                            // into the ViewConstants removable list, which outlives this call and
                            // is not cleared here, and into remoteIds for the follow-up request.
                            values.put(StringDecryptor.decrypt(-22, ""), row.get(StringDecryptor.decrypt(6, "")).toString());
                            
                            ViewConstants.getRemovableTransactionIds().add(row.get(StringDecryptor.decrypt(177, "")).toString());
                            remoteIds.add(row.get(StringDecryptor.decrypt(1665, "")).toString());
                        }

                        // This field and several below are checked with containsKey plus a
                        // non-null get, so a key that is present but null is skipped the same way
                        // as an absent one.
                        if (row.containsKey(StringDecryptor.decrypt(5, "")) && row.get(StringDecryptor.decrypt(21, "")) != null) {
                            values.put(StringDecryptor.decrypt(2109, ""), row.get(StringDecryptor.decrypt(5, "")).toString());
                        }

                        // Non-empty text is URL-encoded with a charset named by a decrypted
                        // string. If encoding throws, the exception is swallowed and the unencoded
                        // text is stored. Empty text is stored unchanged.
                        if (row.get(StringDecryptor.decrypt(377, "")) != null) {
                            String encoded = row.get(StringDecryptor.decrypt(44, "")).toString();

                            if (encoded.length() > 0) {
                                try {
                                    encoded = URLEncoder.encode(encoded, StringDecryptor.decrypt(41, ""));
                                } catch (Exception e) {
                                }
                            }
                            values.put(StringDecryptor.decrypt(6, ""), encoded);
                        }

                        if (row.get(StringDecryptor.decrypt(165, "")) != null) {
                            values.put(StringDecryptor.decrypt(6, ""), row.get(StringDecryptor.decrypt(615, "")).toString());
                        }

                        if (row.get(StringDecryptor.decrypt(113, "")) != null) {
                            values.put(StringDecryptor.decrypt(84, ""), row.get(StringDecryptor.decrypt(54, "")).toString());
                        }

                        if (row.get(StringDecryptor.decrypt(6, "")) != null) {
                            values.put(StringDecryptor.decrypt(5, ""), row.get(StringDecryptor.decrypt(-22, "")).toString());
                        }

                        if (row.get(StringDecryptor.decrypt(2035, "")) != null) {
                            values.put(StringDecryptor.decrypt(33, ""), row.get(StringDecryptor.decrypt(3, "")).toString());
                        }

                        if (row.get(StringDecryptor.decrypt(4, "")) != null) {
                            values.put(StringDecryptor.decrypt(175, ""), row.get(StringDecryptor.decrypt(6, "")).toString());
                        }

                        if (row.get(StringDecryptor.decrypt(6, "")) != null) {
                            values.put(StringDecryptor.decrypt(61, ""), row.get(StringDecryptor.decrypt(459, "")).toString());
                        }

                        if (row.get(StringDecryptor.decrypt(40, "")) != null) {
                            values.put(StringDecryptor.decrypt(799, ""), row.get(StringDecryptor.decrypt(1537, "")).toString());
                        }

                        if (row.get(StringDecryptor.decrypt(10, "")) != null) {
                            values.put(StringDecryptor.decrypt(-63, ""), row.get(StringDecryptor.decrypt(135, "")).toString());
                        }

                        if (row.get(StringDecryptor.decrypt(245, "")) != null) {
                            values.put(StringDecryptor.decrypt(87, ""), row.get(StringDecryptor.decrypt(118, "")).toString());
                        }

                        if (row.get(StringDecryptor.decrypt(-101, "")) != null) {
                            values.put(StringDecryptor.decrypt(65, ""), row.get(StringDecryptor.decrypt(-7, "")).toString());
                            // Each row with this field also adds one entry to merchantNames, so
                            // merchantNames can be shorter than the number of rows inserted.
                            merchantNames.add(row.get(StringDecryptor.decrypt(190, "")).toString());
                        }

                        if (row.get(StringDecryptor.decrypt(5, "")) != null) {
                            values.put(StringDecryptor.decrypt(6, ""), row.get(StringDecryptor.decrypt(143, "")).toString());
                        }

                        if (row.get(StringDecryptor.decrypt(6, "")) != null) {
                            values.put(StringDecryptor.decrypt(221, ""), row.get(StringDecryptor.decrypt(2601, "")).toString());
                        }
                        
                        if (row.get(StringDecryptor.decrypt(217, "")) != null) {
                            values.put(StringDecryptor.decrypt(-14, ""), row.get(StringDecryptor.decrypt(1681, "")).toString());
                        }

                        if (row.get(StringDecryptor.decrypt(4, "")) != null) {
                            values.put(StringDecryptor.decrypt(50, ""), row.get(StringDecryptor.decrypt(99, "")).toString());
                        }

                        if (row.get(StringDecryptor.decrypt(135, "")) != null) {
                            values.put(StringDecryptor.decrypt(5, ""), row.get(StringDecryptor.decrypt(585, "")).toString());
                        }

                        if (row.get(StringDecryptor.decrypt(3, "")) != null) {
                            values.put(StringDecryptor.decrypt(37, ""), row.get(StringDecryptor.decrypt(4, "")).toString());
                        }

                        if (row.get(StringDecryptor.decrypt(159, "")) != null) {
                            values.put(StringDecryptor.decrypt(5, ""), row.get(StringDecryptor.decrypt(-18, "")).toString());
                        }

                        if (row.get(StringDecryptor.decrypt(-14, "")) != null) {
                            values.put(StringDecryptor.decrypt(4, ""), row.get(StringDecryptor.decrypt(45, "")).toString());
                        }

                        if (row.get(StringDecryptor.decrypt(-77, "")) != null) {
                            values.put(StringDecryptor.decrypt(-20, ""), row.get(StringDecryptor.decrypt(1591, "")).toString());
                        }

                        if (row.get(StringDecryptor.decrypt(4, "")) != null) {
                            values.put(StringDecryptor.decrypt(-19, ""), row.get(StringDecryptor.decrypt(5, "")).toString());
                        }

                        if (row.get(StringDecryptor.decrypt(114, "")) != null) {
                            values.put(StringDecryptor.decrypt(3, ""), row.get(StringDecryptor.decrypt(166, "")).toString());
                        }

                        if (row.get(StringDecryptor.decrypt(1281, "")) != null) {
                            values.put(StringDecryptor.decrypt(4, ""), row.get(StringDecryptor.decrypt(40, "")).toString());
                        }

                        if (row.get(StringDecryptor.decrypt(-25, "")) != null) {
                            values.put(StringDecryptor.decrypt(4, ""), row.get(StringDecryptor.decrypt(3, "")).toString());
                        }

                        if (row.get(StringDecryptor.decrypt(1505, "")) != null) {
                            values.put(StringDecryptor.decrypt(61, ""), row.get(StringDecryptor.decrypt(171, "")).toString());
                        }
                        
                        if (row.get(StringDecryptor.decrypt(121, "")) != null) {
                            values.put(StringDecryptor.decrypt(5, ""), row.get(StringDecryptor.decrypt(231, "")).toString());
                        }
                        
                        if (row.get(StringDecryptor.decrypt(55, "")) != null) {
                            values.put(StringDecryptor.decrypt(2205, ""), row.get(StringDecryptor.decrypt(161, "")).toString());
                        }

                        if (row.get(StringDecryptor.decrypt(44, "")) != null) {
                            values.put(StringDecryptor.decrypt(1247, ""), row.get(StringDecryptor.decrypt(6, "")).toString());
                        }

                        if (row.get(StringDecryptor.decrypt(299, "")) != null) {
                            values.put(StringDecryptor.decrypt(2079, ""), row.get(StringDecryptor.decrypt(24, "")).toString());
                        }

                        if (row.get(StringDecryptor.decrypt(27, "")) != null) {
                            values.put(StringDecryptor.decrypt(-7, ""), row.get(StringDecryptor.decrypt(207, "")).toString());
                        }

                        if (row.get(StringDecryptor.decrypt(4, "")) != null) {
                            values.put(StringDecryptor.decrypt(4, ""), row.get(StringDecryptor.decrypt(56, "")).toString());
                        }

                        // Marks rows whose value is already in the list from TransactionSyncTask2
                        // by putting an empty string into one column; rows not in that list get no
                        // value for it from this step.
                        if (row.get(StringDecryptor.decrypt(54, "")) != null && cardNumbers.contains(row.get(StringDecryptor.decrypt(54, "")).toString())) {
                            values.put(StringDecryptor.decrypt(-18, ""), "");
                        }

                        // Starts from the app_default_group_id resource and takes the row's own
                        // group value only when its key is present with a non-null value.
                        String merchantGroupId = context.getString(R.string.app_default_group_id);
                        if (row.containsKey(StringDecryptor.decrypt(68, ""))) {
                            if (row.get(StringDecryptor.decrypt(82, "")) != null) {
                                merchantGroupId = row.get(StringDecryptor.decrypt(5, "")).toString();
                            }
                        }
                        // Looks up the text under a fixed child tag for this group in the catalog.
                        // It is null when the group or tag is not found, and isMatchingFlagSet
                        // then returns false for this row.
                        String companyName = findMatchingValue(context, merchantGroupId, StringDecryptor.decrypt(50, ""));
                        values.put(StringDecryptor.decrypt(100, ""), merchantGroupId);
                        
                        if (row.get(StringDecryptor.decrypt(5, "")) != null) {
                            values.put(StringDecryptor.decrypt(-13, ""), row.get(StringDecryptor.decrypt(132, "")).toString());
                        }
                        
                        if (row.get(StringDecryptor.decrypt(4, "")) != null) {
                            values.put(StringDecryptor.decrypt(-66, ""), row.get(StringDecryptor.decrypt(-10, "")).toString());
                        }
                        
                        if (row.get(StringDecryptor.decrypt(64, "")) != null) {
                            values.put(StringDecryptor.decrypt(-43, ""), row.get(StringDecryptor.decrypt(-110, "")).toString());
                        }
                        
                        if (row.containsKey(StringDecryptor.decrypt(945, "")) && row.get(StringDecryptor.decrypt(4, "")) != null) {
                            values.put(StringDecryptor.decrypt(94, ""), row.get(StringDecryptor.decrypt(5, "")).toString());
                        }
                        
                        if (row.containsKey(StringDecryptor.decrypt(144, "")) && row.get(StringDecryptor.decrypt(43, "")) != null) {
                            values.put(StringDecryptor.decrypt(943, ""), row.get(StringDecryptor.decrypt(57, "")).toString());
                        }
                        
                        if (row.containsKey(StringDecryptor.decrypt(1083, "")) && row.get(StringDecryptor.decrypt(52, "")) != null) {
                            values.put(StringDecryptor.decrypt(5, ""), row.get(StringDecryptor.decrypt(1071, "")).toString());
                        }
                        
                        if (row.containsKey(StringDecryptor.decrypt(371, "")) && row.get(StringDecryptor.decrypt(5, "")) != null) {
                            values.put(StringDecryptor.decrypt(3465, ""), row.get(StringDecryptor.decrypt(145, "")).toString());
                        }
                        
                        if (row.containsKey(StringDecryptor.decrypt(2989, "")) && row.get(StringDecryptor.decrypt(20, "")) != null) {
                            values.put(StringDecryptor.decrypt(2401, ""), row.get(StringDecryptor.decrypt(54, "")).toString());
                        }
                        
                        if (row.containsKey(StringDecryptor.decrypt(192, "")) && row.get(StringDecryptor.decrypt(154, "")) != null) {
                            values.put(StringDecryptor.decrypt(6, ""), row.get(StringDecryptor.decrypt(26, "")).toString());
                        }
                        
                        if (row.containsKey(StringDecryptor.decrypt(-100, "")) && row.get(StringDecryptor.decrypt(-1, "")) != null) {
                            values.put(StringDecryptor.decrypt(4, ""), row.get(StringDecryptor.decrypt(-24, "")).toString());
                        }
                        
                        if (row.containsKey(StringDecryptor.decrypt(3, "")) && row.get(StringDecryptor.decrypt(35, "")) != null) {
                            values.put(StringDecryptor.decrypt(3, ""), row.get(StringDecryptor.decrypt(163, "")).toString());
                        }
                        
                        if (row.containsKey(StringDecryptor.decrypt(-48, "")) && row.get(StringDecryptor.decrypt(33, "")) != null) {
                            values.put(StringDecryptor.decrypt(6, ""), row.get(StringDecryptor.decrypt(79, "")).toString());
                        }
                        
                        if (row.containsKey(StringDecryptor.decrypt(50, "")) && row.get(StringDecryptor.decrypt(5, "")) != null) {
                            values.put(StringDecryptor.decrypt(6, ""), row.get(StringDecryptor.decrypt(55, "")).toString());
                        }
                        
                        if (row.get(StringDecryptor.decrypt(4, "")) != null) {
                            values.put(StringDecryptor.decrypt(4, ""), row.get(StringDecryptor.decrypt(192, "")).toString());
                        }
                        
                        if (row.get(StringDecryptor.decrypt(9, "")) != null) {
                            values.put(StringDecryptor.decrypt(5, ""), row.get(StringDecryptor.decrypt(3, "")).toString());
                        }
                        
                        if (row.get(StringDecryptor.decrypt(6, "")) != null) {
                            values.put(StringDecryptor.decrypt(3, ""), row.get(StringDecryptor.decrypt(3, "")).toString());
                        }
                        
                        if (row.get(StringDecryptor.decrypt(5, "")) != null) {
                            values.put(StringDecryptor.decrypt(6, ""), row.get(StringDecryptor.decrypt(138, "")).toString());
                        }
                        
                        if (row.get(StringDecryptor.decrypt(-91, "")) != null) {
                            values.put(StringDecryptor.decrypt(46, ""), row.get(StringDecryptor.decrypt(3, "")).toString());
                        }

                        // Every row gets the current wall-clock time in milliseconds as a Long, so
                        // all rows of one sync carry nearly equal times.
                        values.put(StringDecryptor.decrypt(108, ""), Long.valueOf(new Date().getTime()));

                        // While a search is active, matching row ids are also added to the shared
                        // ViewConstants search-result list, which this method never clears.
                        if (TransactionsCurrentValue.getSharedInstance().isSearching()) {
                            if (row.get(StringDecryptor.decrypt(106, "")) != null) {
                                ViewConstants.getSearchResultIds().add(row.get(StringDecryptor.decrypt(35, "")).toString());
                            }
                        }

                        // Attribute entries are stored as separate rows tied to this transaction's
                        // id, one row per map in the attribute list.
                        if (row.get(StringDecryptor.decrypt(703, "")) != null && row.get(StringDecryptor.decrypt(6, "")) != null) {
                            transactionAttributesContentValues.addAll(
                                    buildContentValuesList(
                                            context,
                                            row.get(StringDecryptor.decrypt(-38, "")),
                                            row.get(StringDecryptor.decrypt(80, ""))
                                    )
                            );
                        }

                        // The result is stored as the text "true" or "false", not as a boolean
                        // column value.
                        boolean isMatchedFlag = isMatchingFlagSet(companyName, row.get(StringDecryptor.decrypt(3, "")));
                        values.put(StringDecryptor.decrypt(-47, ""), String.valueOf(isMatchedFlag));

                        // Added only after all puts above, so the stored row reflects every
                        // override made earlier in this loop pass.
                        contentValues.add(values);

                        // Enrichment is built only when all three checks pass and the attributes
                        // object is non-null. A null result from ProviderValueBuilder is dropped,
                        // so some rows may have no enrichment entry.
                        if (row.containsKey(StringDecryptor.decrypt(5, ""))
                                && row.get(StringDecryptor.decrypt(1845, "")) != null
                                && row.get(StringDecryptor.decrypt(4, "")) != null) {

                            String phoneNo = MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials();
                            String transId = row.get(StringDecryptor.decrypt(6, "")).toString();
                            Object attributes = row.get(StringDecryptor.decrypt(-79, ""));

                            if (attributes != null) {
                                ContentValues enrichmentContentValue = ProviderValueBuilder.toContentValues(
                                    context,
                                    phoneNo,
                                    transId,
                                    attributes
                                );

                                if (enrichmentContentValue != null) {
                                    enrichmentDataContentValues.add(enrichmentContentValue);
                                }
                            }
                        }
                    }
                }

                // Nothing is inserted, and no follow-up request is sent, when every row was null
                // or empty.
                if (!contentValues.isEmpty()) {
                    resolver = context.getContentResolver();
                    resolver.bulkInsert(TransactionsProvider.CONTENT_URI, contentValues.toArray(new ContentValues[contentValues.size()]));

                    // The follow-up runs only when the feature flag is on and the app identity is
                    // not empty. It requires context to be an Activity, because the cast for
                    // runOnUiThread throws ClassCastException otherwise.
                    if(matchingFlagEnabled &&
                            !AppIdentity.getIdentity(context).equalsIgnoreCase("")) {
                        // The request payload holds the removable ids, the merchant names, a
                        // bitmask built by OnDotApiUtils.bitmaskOf from 2 and 1, and a fixed
                        // string value.
                        final Map<String, Object> paramsTransaction = new HashMap<>();
                        paramsTransaction.put(StringDecryptor.decrypt(99, ""), remoteIds);
                        paramsTransaction.put(StringDecryptor.decrypt(243, ""), merchantNames);
                        paramsTransaction.put(StringDecryptor.decrypt(4, ""), OnDotApiUtils.bitmaskOf(new int[]{2,1}));
                        paramsTransaction.put(StringDecryptor.decrypt(54, ""), StringDecryptor.decrypt(295, ""));
                        ((Activity) context).runOnUiThread(() -> {
                            // A BaseActivity2 context supplies its own ApplicationCallbacks
                            // through a cast. Any other activity uses the application instance,
                            // and the two branches send different request names.
                            if (context instanceof BaseActivity2) {
                                ActivityActionHandler ah = new ActivityActionHandler(
                                        ((Activity) context),
                                        ((ApplicationCallbacks) context));

                                // On CardDetailFragmentActivity the session receiver is not
                                // registered before the request; every other BaseActivity2
                                // registers it first.
                                if(!(context instanceof CardDetailFragmentActivity)) {
                                    ah.registerSessionReceiver();
                                }

                                ah.handleRequest(XorStringDecoder.decodeString("", 102), paramsTransaction);
                            } else {
                                ActivityActionHandler ah = new ActivityActionHandler(
                                        ((Activity) context),
                                        ((ApplicationCallbacks) MCSApplicationInstance.getInstance()));

                                ah.handleRequest(XorStringDecoder.decodeString("", 6), paramsTransaction);
                            }

                            // Runs in the same UI runnable after handleRequest. It refreshes
                            // cached cards on CardDetailFragmentActivity, or else redraws the
                            // current fragment when that fragment is a CardDetailFragment.
                            if (context instanceof CardDetailFragmentActivity) {
                                CardCacheUtils.refreshCards(context);
                            } else if (MCSApplicationInstance.getCurrentFragment() instanceof CardDetailFragment) {
                                ((CardDetailFragment) MCSApplicationInstance.getCurrentFragment()).refreshView();
                            }
                        });
                    }
                }

                // Attribute rows are inserted after the transaction batch, and even when that
                // batch was empty, since the attribute list is filled independently.
                if (!transactionAttributesContentValues.isEmpty()) {
                    resolver = context.getContentResolver();
                    resolver.bulkInsert(TransactionAttributeProvider.CONTENT_URI, transactionAttributesContentValues.toArray(
                            new ContentValues[transactionAttributesContentValues.size()]
                    ));
                }

                if ( !enrichmentDataContentValues.isEmpty() ) {
                    resolver = context.getContentResolver();
                    // The enrichment batch goes to EnrichmentDataProvider's URI with one extra
                    // path segment appended, not to its plain content URI.
                    resolver.bulkInsert(
                            EnrichmentDataProvider.CONTENT_URI.buildUpon().appendPath(StringDecryptor.decrypt(5, "")).build(),
                            enrichmentDataContentValues.toArray(
                                    new ContentValues[enrichmentDataContentValues.size()]
                            )
                    );
                }

                // Cleanup runs only on the last page (no next page) and when no filter is active,
                // so stale rows are kept while more pages may still arrive.
                if (!TransactionsCurrentValue.getSharedInstance().getHaveNext() && !TransactionsCurrentValue.getSharedInstance().isFilteringTransaction()) {
                    ContentResolver contentResolver = context.getContentResolver();
                    String[] projection = new String[1];

                    projection[0] = StringDecryptor.decrypt(3, "");
                    // The single-column query only tests whether the transaction table has any
                    // rows; only its count is read.
                    Cursor c = contentResolver.query(TransactionsProvider.CONTENT_URI, projection, null, null, null);

                    if (c != null && c.getCount() > 0) {

                        StringBuilder builder;
                        
                        builder = new StringBuilder();
                        // The delete target is the transactions content URI with a suffix appended
                        // as plain text, then parsed back into a Uri.
                        builder.append(TransactionsProvider.CONTENT_URI).append(StringDecryptor.decrypt(108, ""));
                        Uri tableUri = Uri.parse(builder.toString());
                        // The removable ids become the selection arguments. The array's size sets
                        // the number of placeholders and also whether any delete runs.
                        String[] params2 = new String[ViewConstants.getRemovableTransactionIds().size()];
                        params2 = ViewConstants.getRemovableTransactionIds().toArray(params2);
                        
                        if (mode == 0 || mode == 4) {
                            // The enrichment delete is skipped when the matching flag is on. It
                            // also runs only when the enrichment provider reports at least one
                            // row.
                            if (params2.length > 0 && !matchingFlagEnabled) {
                                ContentResolver cr = context.getContentResolver();
                                projection = new String[1];
                                projection[0] = StringDecryptor.decrypt(70, "");
                                Cursor cEnrichment = cr.query(EnrichmentDataProvider.CONTENT_URI, projection, null, null, null);
                                if (cEnrichment != null && cEnrichment.getCount() > 0) {
                                    StringBuilder deleteQueryBuilder = new StringBuilder();
                                    // The delete selection is built as a prefix followed by
                                    // repeatQuestionMarks(params2.length), so the placeholder
                                    // builder gets the same count as the ids bound in params2.
                                    deleteQueryBuilder.append(StringDecryptor.decrypt(12, ""))
                                        .append(PlaceholderBuilder.repeatQuestionMarks(params2.length))
                                        .append("");
                                    String deleteQuerySelection = deleteQueryBuilder.toString();
                                    
                                    // A failed enrichment delete is logged and swallowed, so the
                                    // transaction delete below still runs.
                                    try {
                                        context.getContentResolver().delete(EnrichmentDataProvider.CONTENT_URI, deleteQuerySelection, params2);
                                    } catch (Exception ex) {
                                        this.errorLogger.log(StringDecryptor.decrypt(-91, ""), new StringBuilder()
                                                .append(StringDecryptor.decrypt(158, "")).append(ex.toString()).toString());
                                    }
                                }

                                // The enrichment cursor is closed whether or not the delete ran; a
                                // null cursor from the query is tolerated.
                                if (cEnrichment != null && !cEnrichment.isClosed()) {
                                    cEnrichment.close();
                                }
                            }

                            // It removes the queued transaction ids from the suffixed table URI
                            // with its own prefix and placeholder selection. Exceptions are
                            // logged, not rethrown.
                            if (params2.length > 0) {
                                StringBuilder deleteQueryBuilder = new StringBuilder();
                                deleteQueryBuilder.append(StringDecryptor.decrypt(15, ""))
                                    .append(PlaceholderBuilder.repeatQuestionMarks(params2.length))
                                    .append("");
                                String deleteQuerySelection = deleteQueryBuilder.toString();
                                
                                try {
                                    context.getContentResolver().delete(tableUri, deleteQuerySelection, params2);
                                } catch (Exception e) {
                                    this.errorLogger.log(StringDecryptor.decrypt(6, ""), new StringBuilder()
                                            .append(StringDecryptor.decrypt(725, "")).append(e.toString()).toString());
                                }
                            }
                        }
                    }

                    // The probe cursor is closed after cleanup, including when it was empty and no
                    // delete took place.
                    if (c != null && !c.isClosed()) {
                        c.close();
                    }
                }
            }
        }
    }

    /**
     * Converts one row's attribute list into attribute-table rows tied to transId. It returns an
     * empty list when the list is null or empty, and null if TransactionListOperation$Exception is
     * thrown. Each map yields one ContentValues holding the subscriber credentials, transId as
     * text when non-null, and up to two optional fields.
     */
    private List<ContentValues> buildContentValuesList(Context context, Object attributes, Object transId) {
        try {
            List<Map<String, Object>> attributeMaps = (List<Map<String, Object>>) attributes;
            List<ContentValues> contentValues = new ArrayList<>();

            if (attributeMaps != null && !attributeMaps.isEmpty()) {
                for (Map<String, Object> attr : attributeMaps) {
                    ContentValues cv = new ContentValues();

                    // The same credentials value as on transaction rows, so attribute rows can be
                    // scoped to the same subscriber.
                    cv.put(XorStringDecoder.decodeString("", 75), MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials());

                    if (transId != null) {
                        cv.put(XorStringDecoder.decodeString("", -63), transId.toString());
                    }

                    if (attr.get(XorStringDecoder.decodeString("", 7)) != null) {
                        cv.put(XorStringDecoder.decodeString("", 38), attr.get(XorStringDecoder.decodeString("", 110)).toString());
                    }

                    if (attr.get(XorStringDecoder.decodeString("", -61)) != null) {
                        cv.put(XorStringDecoder.decodeString("", -51), attr.get(XorStringDecoder.decodeString("", 125)).toString());
                    }
                    // Added even when neither optional field is present, so every map in the list
                    // produces exactly one row.
                    contentValues.add(cv);
                }
            }
            return contentValues;
        } catch (TransactionListOperation$Exception ex) {
            return null;
        }
    }

    /**
     * Scans a list of maps for the first one whose field text equals matchingField, ignoring case,
     * and parses that map's flag with Boolean.parseBoolean. For example, field "abc" with flag
     * "TRUE" matches "ABC" and gives true. If no map matches, matchingField is null, or any
     * exception occurs, it returns false.
     */
    public static boolean isMatchingFlagSet (String matchingField, Object list) {
        boolean flag = false;
        String fieldvalue;
        try {
            // A value that is not a list throws ClassCastException here, which the catch below
            // swallows, so the method returns false.
            List<Map<String, Object>> attributeMaps = (List<Map<String, Object>>) list;

            if (attributeMaps != null && !attributeMaps.isEmpty()) {
                for (Map<String, Object> attr : attributeMaps) {
                    // Reset per map, so a map without the field compares as an empty text and not
                    // as the previous map's value.
                    fieldvalue = "";
                    if (attr.containsKey(StringDecryptor.decrypt(3477, ""))) {
                        if (attr.get(StringDecryptor.decrypt(12, "")) != null) {
                            fieldvalue = attr.get(StringDecryptor.decrypt(47, "")).toString();
                        }
                    }

                    if (fieldvalue.equalsIgnoreCase(matchingField)) {
                        // An absent or null flag falls back to parsing a fixed default string.
                        // parseBoolean yields true only for "true" in any case.
                        flag = Boolean.parseBoolean(attr.containsKey(StringDecryptor.decrypt(4, ""))
                                            && attr.get(StringDecryptor.decrypt(-23, "")) != null
                                                ? attr.get(StringDecryptor.decrypt(1219, "")).toString()
                                                : StringDecryptor.decrypt(2585, ""));
                        // Only the first matching map decides; later maps with the same field text
                        // are ignored.
                        break;
                    }
                }
            }
        } catch (Exception ex) {
        }
        return flag;
    }
    
    /**
     * Fetches the catalog entries under parentTag and returns the value text of the first entry
     * whose tag equals childTag, ignoring case. It returns null when the map is null or empty,
     * when no entry matches, or when childTag is null. Which entry counts as first depends on the
     * iteration order of the returned map.
     */
    public static String findMatchingValue(Context context, String parentTag, String childTag) {
        String returnValue = null;
        Map<String, Object> mapParentTotalTag = MessageCatalog.getInstance().getEntryMap(context, XorStringDecoder.decodeString("", 1645), parentTag);
        
        if (mapParentTotalTag != null && mapParentTotalTag.size() != 0) {
            Iterator it = mapParentTotalTag.entrySet().iterator();
            String langTag, langValue;
            while (it.hasNext()) {
                Map.Entry pair = (Map.Entry) it.next();
                // Each entry value must be a Map, or the cast throws ClassCastException. Null
                // values are skipped.
                Map entryValues = (Map) pair.getValue();
                if (entryValues != null) {
                    langTag = "";
                    langValue = "";
                    if (entryValues.containsKey(XorStringDecoder.decodeString("", -54))) {
                        // The tag is cast to String. A value of another type throws
                        // ClassCastException, while the value text below uses toString and accepts
                        // any type.
                        langTag = (String) entryValues.get(XorStringDecoder.decodeString("", 1435));
                    }
                    if (entryValues.containsKey(XorStringDecoder.decodeString("", 5))) {
                        langValue = entryValues.get(XorStringDecoder.decodeString("", 3)).toString();
                    }
                    // An entry without a tag compares as an empty text, and the loop stops at the
                    // first match.
                    if (langTag.equalsIgnoreCase(childTag)) {
                        returnValue = langValue;
                        break;
                    }
                }
            }
        }
        return returnValue;
    }

    /**
     * The objects array must be created as a Context[] at runtime. An array created as Object[]
     * fails the cast even when it holds only Contexts.
     */
    @Override
    @SuppressWarnings("unchecked")
    protected Object doInBackground(Object[] objects) {
        try {
            // The same exception type is caught here as inside syncInBackground, so either path
            // yields null as the task result.
            return syncInBackground((Context[]) objects);
        } catch (TransactionListOperation$Exception ex) {
            return null;
        }
    }
}
