/*
 * Applies an account sync response to local content providers, then issues a delete against the
 * account table. syncAccounts checks the payload status and gathers the account maps. For each
 * account it updates the account row and inserts attributes, fund transfers, messages and card
 * mappings, reporting progress through the ProgressTracker singleton. updateAccount adds each coid
 * to the shared ids collection, and the later delete reads that collection, so the per-account
 * loop must finish before the delete runs. syncInBackground and doInBackground wrap this and turn
 * AccountListOpertation.ArrayOutOfBoundsException into a null result.
 */
package com.beltera.mcs;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.beltera.mcs.database.AccountAttributeProvider;
import com.beltera.mcs.database.AccountProvider;
import com.beltera.mcs.database.CardAccountMappingProvider;
import com.beltera.mcs.database.FundTransferProvider;
import com.beltera.mcs.database.MessageProvider;
import com.beltera.mcs.database.operation.AccountListOpertation;
import com.beltera.mcs.model.MCSUserModel;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.simple.JSONValue;

/**
 * The task state (params, payload, callback, name, ids) is not declared here; it comes from
 * BaseSyncTask, and syncAccounts both fills and reads ids.
 */
public class AccountSyncTask extends BaseSyncTask {

    /**
     * Stores the request parameters, the already-parsed response payload and the callback for
     * later use by syncInBackground.
     */
    public AccountSyncTask(String name, Map<String, Object> params, Map<String, Object> payload, ResponseCallback2 callback) {
        this.params = params;
        this.payload = payload;
        this.callback = callback;
        this.name = name;

        // ProgressTracker is a process-wide singleton, so it is reset here to stop counts from an
        // earlier task leaking into this one's progress.
        ProgressTracker.getInstance().reset();
    }

    /**
     * Runs the account sync on the first context, then hands the same array to the base
     * implementation; AccountListOpertation.ArrayOutOfBoundsException from either step makes the
     * result null.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected String syncInBackground(Context... params) {
        try {
            // The parameter params shadows the params field; only element 0 is used, and an empty
            // array raises the standard ArrayIndexOutOfBoundsException, which this catch does not
            // handle.
            syncAccounts(params[0]);
            // The base step runs only after every provider write below has finished.
            return super.syncInBackground(params);
        } catch (AccountListOpertation.ArrayOutOfBoundsException e) {
            return null;
        }

    }

    /**
     * Writes all data from the payload field, not from an argument, so the constructor must have
     * set payload before this runs.
     */
    public void syncAccounts(Context context) {
        ErrorLogger errorLogger = new ErrorLogger();
        errorLogger.log("", XorStringDecoder.decodeString("", 4));

        Map<String, Object> accountsPayload = new HashMap<>();

        // A null payload skips everything, including the delete step at the end.
        if (payload != null) {
            int statusCode;

            // A missing status map maps to -1, which is treated the same as any non-zero status; a
            // status value that is not an integer string makes parseInt throw
            // NumberFormatException.
            if (payload.containsKey(XorStringDecoder.decodeString("", 65))) {
                Map<String, Object> status = (Map<String, Object>) payload.get(XorStringDecoder.decodeString("", 65));
                statusCode = Integer.parseInt(status.get(XorStringDecoder.decodeString("", 3)).toString());
            } else {
                statusCode = -1;
            }

            // Any non-zero status aborts before a single row is written or deleted.
            if (statusCode != 0)
                return;

            List<Object> list = (List<Object>) payload.get(XorStringDecoder.decodeString("", 169));

            // Accounts are keyed by the string form of one of their fields, so a later entry with
            // the same key replaces an earlier one, and null list entries are skipped.
            if (!list.isEmpty()) {
                for (Object obj : list) {
                    if (obj != null) {
                        Map<String, Object> accountData = (Map<String, Object>) obj;

                        accountsPayload.put(accountData.get(XorStringDecoder.decodeString("", 4)).toString(),
                                accountData);
                    }
                }
            }

            // HashMap iteration order is not the payload order, so accounts are processed in no
            // fixed sequence.
            if (accountsPayload.size() > 0) {
                int i = 0;

                // With three distinct accounts the total is 3 and progress is reported as 1, 2 and
                // 3, each before that account's writes.
                ProgressTracker.getInstance().setTotal(accountsPayload.size());

                for (Map.Entry<String, Object> account : accountsPayload.entrySet()) {
                    ProgressTracker.getInstance().setProgress(++i);
                    Map<String, Object> accountData = (Map<String, Object>) account.getValue();

                    // Each account starts with the app's default group id from resources and keeps
                    // it unless the account map supplies its own value.
                    String groupId = context.getResources().getString(R.string.app_default_group_id);

                    if (accountData.containsKey(XorStringDecoder.decodeString("", 1175)) &&
                            accountData.get(XorStringDecoder.decodeString("", 5)) != null) {
                        groupId = accountData.get(XorStringDecoder.decodeString("", 111)).toString();
                    }

                    new ErrorLogger().log("", XorStringDecoder.decodeString("", -46 - -25) +
                            groupId);

                    // The account row update comes first; it is the only step that records the
                    // coid into ids for the delete below.
                    if (accountData.containsKey(XorStringDecoder.decodeString("", 51))) {
                        Map<String, Object> cardData = (Map<String, Object>) accountData
                                .get(XorStringDecoder.decodeString("", 3));

                        String coid = accountData.get(XorStringDecoder.decodeString("", 79)).toString();

                        Object attributeList = accountData
                                .get(XorStringDecoder.decodeString("", 84));

                        // hasContent turns the attribute sub-map into a boolean that is stored on
                        // the account row.
                        updateAccount(context, cardData, coid,
                                hasContent(attributeList), groupId);
                    }

                    if (accountData.containsKey(XorStringDecoder.decodeString("", 204))) {
                        List<Object> attributes = (List<Object>) accountData
                                .get(XorStringDecoder.decodeString("", 5));

                        String cid = accountData.get(XorStringDecoder.decodeString("", -36)).toString();

                        // The account's cid is passed to the parameter named coid in
                        // insertAccountAttributes.
                        insertAccountAttributes(context, attributes, cid, groupId);
                    }

                    if (accountData.containsKey(XorStringDecoder.decodeString("", 903))) {
                        Map<String, Object> cardData = (Map<String, Object>) accountData
                                .get(XorStringDecoder.decodeString("", 1845));

                        Object cid = accountData.get(XorStringDecoder.decodeString("", -9));
                        insertFundTransfer(context, cardData, cid.toString());
                    }

                    if (accountData.containsKey(XorStringDecoder.decodeString("", 121)) &&
                            accountData.get(XorStringDecoder.decodeString("", 4)) != null) {
                        List<Object> messageList = (List<Object>) accountData
                                .get(XorStringDecoder.decodeString("", 891));

                        // The group id, not an account id, is what insertMessages receives as its
                        // cid argument.
                        insertMessages(context, messageList, groupId);
                    }

                    if (accountData.containsKey(XorStringDecoder.decodeString("", 3))) {
                        if (accountData.get(XorStringDecoder.decodeString("", 75)) != null) {
                            List<Object> cardMappings = (List<Object>) accountData
                                    .get(XorStringDecoder.decodeString("", 6));

                            String cid = accountData.get(XorStringDecoder.decodeString("", 67)).toString();

                            insertCardMappings(context, cardMappings, cid);
                        }
                    }
                }
            }

            // The delete step needs the subscriber credentials as its query argument, so it is
            // skipped when they are null.
            if (MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials() != null) {
                ContentResolver contentResolver = context.getContentResolver();

                Uri accountUri = AccountProvider.CONTENT_URI;
                String[] projection = new String[1];
                projection[0] = XorStringDecoder.decodeString("", 6);

                String selection = XorStringDecoder.decodeString("", 40 - 32);
                String[] selectionArgs = new String[1];

                selectionArgs[0] = MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials();

                // The cursor is used only to check that at least one matching account row exists;
                // its column data is never read.
                Cursor cursor = contentResolver.query(accountUri, projection, selection, selectionArgs, null);

                if (cursor != null) {
                    if (cursor.getCount() > 0) {
                        StringBuilder uriBuilder = new StringBuilder();

                        uriBuilder.append(AccountProvider.CONTENT_URI).append(XorStringDecoder.decodeString("", -27));
                        Uri updateUri = Uri.parse(uriBuilder.toString());

                        // Snapshots the ids gathered by updateAccount calls during the loop above.
                        String[] idsArray = new String[ids.size()];

                        idsArray = ids.toArray(idsArray);

                        String updateSelection = null;

                        // statusCode is always 0 here, because any other value returned earlier.
                        if (statusCode == 0) {

                            // With no ids the selection stays null, and delete gets a null
                            // selection and an empty argument array.
                            if (idsArray.length > 0) {
                                StringBuilder selectionBuilder = new StringBuilder();

                                // The selection holds one placeholder per collected id, bound
                                // positionally to idsArray; for example, two coids give two
                                // placeholders and two arguments.
                                selectionBuilder
                                        .append(XorStringDecoder.decodeString("", 42 - -26))
                                        .append(PlaceholderBuilder.repeatQuestionMarks(idsArray.length))
                                        .append("");

                                String selectionPlaceholders = selectionBuilder.toString();
                                updateSelection = selectionPlaceholders;
                            }

                            // Runs against a URI built from the account content URI plus a suffix,
                            // so which rows go is decided by that provider.
                            context.getContentResolver().delete(updateUri, updateSelection, idsArray);
                        }
                    }

                    // Closed whether or not any rows matched, so the cursor is released on both
                    // paths.
                    if (!cursor.isClosed())
                        cursor.close();
                }
            }
        }
    }

    /**
     * Builds one ContentValues for the account and updates the row addressed by its coid; a null
     * cardData writes nothing and leaves ids unchanged.
     */
    private void updateAccount(Context context, Map<String, Object> cardData, String coid,
                               boolean accountAttributeStatus, String groupId) {
        if (cardData != null) {
            ContentValues values = new ContentValues();

            values.put(XorStringDecoder.decodeString("", 140),
                    MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials());

            if (coid != null) {
                values.put(XorStringDecoder.decodeString("", 2501), coid);
                // The coid is added to ids only when it is non-null, so a null coid is left out of
                // the later delete selection.
                ids.add(coid);
            }

            // Each optional field is copied as its string form only when present, so missing or
            // null values leave those columns untouched.
            if (cardData.get(XorStringDecoder.decodeString("", 3111)) != null)
                values.put(XorStringDecoder.decodeString("", 92), cardData.get(XorStringDecoder.decodeString("", -1)).toString());

            if (cardData.get(XorStringDecoder.decodeString("", 147)) != null)
                values.put(XorStringDecoder.decodeString("", 86), cardData.get(XorStringDecoder.decodeString("", 47)).toString());

            if (cardData.get(XorStringDecoder.decodeString("", -5)) != null)
                values.put(XorStringDecoder.decodeString("", 34), cardData.get(XorStringDecoder.decodeString("", 129)).toString());

            if (cardData.get(XorStringDecoder.decodeString("", 6)) != null)
                values.put(XorStringDecoder.decodeString("", 79), cardData.get(XorStringDecoder.decodeString("", 3)).toString());

            if (cardData.get(XorStringDecoder.decodeString("", 6)) != null)
                values.put(XorStringDecoder.decodeString("", 295), cardData.get(XorStringDecoder.decodeString("", 53)).toString());

            if (cardData.get(XorStringDecoder.decodeString("", 137)) != null)
                values.put(XorStringDecoder.decodeString("", -69), cardData.get(XorStringDecoder.decodeString("", 57)).toString());

            if (cardData.get(XorStringDecoder.decodeString("", 77)) != null)
                values.put(XorStringDecoder.decodeString("", 182), cardData.get(XorStringDecoder.decodeString("", 513)).toString());

            if (cardData.get(XorStringDecoder.decodeString("", 80)) != null)
                values.put(XorStringDecoder.decodeString("", 1147), cardData.get(XorStringDecoder.decodeString("", 112)).toString());

            if (groupId != null)
                values.put(XorStringDecoder.decodeString("", 3127), groupId);

            // Stored as a boolean from hasContent; it is written even when every optional field is
            // absent.
            values.put(XorStringDecoder.decodeString("", 3), accountAttributeStatus);

            Uri uri = AccountProvider.CONTENT_URI;
            StringBuilder uriBuilder = new StringBuilder();
            uriBuilder.append(uri);

            uriBuilder.append("").append(coid);

            // No selection is passed; the coid on the URI picks the row to update.
            context.getContentResolver().update(Uri.parse(uriBuilder.toString()), values, null, null);
        }
    }

    /**
     * Inserts one card-account mapping row per list entry; a null or empty list inserts nothing.
     */
    private void insertCardMappings(Context context, List<Object> cardMappings, String cid) {
        if (cardMappings != null && !cardMappings.isEmpty()) {
            for (Object obj : cardMappings) {
                // Entries must be HashMap instances; any other Map type would fail this cast with
                // ClassCastException.
                HashMap<String, Object> cardMapping = (HashMap<String, Object>) obj;
                ContentValues values = new ContentValues();

                values.put(StringDecoder.decode(-34, ""),
                        MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials());

                if (cardMapping.get(StringDecoder.decode(-71, "")) != null)
                    values.put(StringDecoder.decode(162, ""), cardMapping.get(StringDecoder.decode(319, "")).toString());

                if (cid != null)
                    values.put(StringDecoder.decode(1395, ""), cid);

                if (cardMapping.get(StringDecoder.decode(-53, "")) != null)
                    values.put(StringDecoder.decode(1375, ""), cardMapping.get(StringDecoder.decode(663, "")).toString());

                // Two separate Date objects are created, so these two timestamps can differ by a
                // millisecond.
                values.put(StringDecoder.decode(4, ""), new Date().getTime());

                values.put(StringDecoder.decode(3, ""), new Date().getTime());

                context.getContentResolver().insert(CardAccountMappingProvider.CONTENT_URI, values);
            }
        }
    }

    /**
     * Inserts a single fund-transfer row for the account; the two transfer lists are stored as
     * JSON text instead of separate rows.
     */
    private void insertFundTransfer(Context context, Map<String, Object> fundTransferData, String cid) {
        if (fundTransferData != null) {
            ContentValues values = new ContentValues();

            values.put(XorStringDecoder.decodeString("", 3),
                    MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials());

            if (cid != null)
                values.put(XorStringDecoder.decodeString("", 2989), cid);

            if (fundTransferData.containsKey(XorStringDecoder.decodeString("", -44)) &&
                    fundTransferData.get(XorStringDecoder.decodeString("", 3)) != null) {
                // The list must be an ArrayList; it is wrapped in a one-entry map so json-simple
                // serializes it as an object holding an array, e.g. two transfers become one
                // object with a two-element array.
                ArrayList<Object> fundTransfers = (ArrayList<Object>) fundTransferData.get(XorStringDecoder.decodeString("", 12));
                HashMap<String, ArrayList<Object>> ft = new HashMap<>();
                ft.put(XorStringDecoder.decodeString("", 4 + 1), fundTransfers);
                String ftJson = JSONValue.toJSONString(ft);

                values.put(XorStringDecoder.decodeString("", -55), ftJson);
            }

            // Handled the same way as the first list but written to a different column; either
            // list may be absent independently.
            if (fundTransferData.containsKey(XorStringDecoder.decodeString("", -52)) &&
                    fundTransferData.get(XorStringDecoder.decodeString("", 5)) != null) {
                ArrayList<Object> fundTransfers = (ArrayList<Object>) fundTransferData.get(XorStringDecoder.decodeString("", 6));
                HashMap<String, ArrayList<Object>> ft = new HashMap<>();
                ft.put(XorStringDecoder.decodeString("", 5), fundTransfers);
                String ftJson = JSONValue.toJSONString(ft);

                values.put(XorStringDecoder.decodeString("", 204), ftJson);
            }

            // The row gets the current time in epoch milliseconds.
            values.put(XorStringDecoder.decodeString("", -68), new Date().getTime());

            context.getContentResolver().insert(FundTransferProvider.CONTENT_URI, values);
        }
    }

    /**
     * The parameter named cid receives the group id from syncAccounts and is logged and stored on
     * every message row.
     */
    private void insertMessages(Context context, List<Object> messages, String cid) {
        new ErrorLogger().log("", XorStringDecoder.decodeString("", 415 / 130) + cid);

        if (messages != null && !messages.isEmpty()) {

            // All messages are collected first so that they go to the provider in one bulkInsert
            // call instead of one insert per message.
            ArrayList<ContentValues> messageValueList = new ArrayList<>();
            Iterator<Object> iter = messages.iterator();

            while (iter.hasNext()) {
                ContentValues contentValues = new ContentValues();
                Map<String, Object> message = (Map<String, Object>) iter.next();

                contentValues.put(XorStringDecoder.decodeString("", -3),
                        MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials());

                if (message.get(XorStringDecoder.decodeString("", 837)) != null)
                    contentValues.put(XorStringDecoder.decodeString("", 351), message.get(XorStringDecoder.decodeString("", 157)).toString());

                if (message.get(XorStringDecoder.decodeString("", 6)) != null)
                    contentValues.put(XorStringDecoder.decodeString("", 68), message.get(XorStringDecoder.decodeString("", 3)).toString());

                if (message.get(XorStringDecoder.decodeString("", -83)) != null) {
                    String messaTxt = message.get(XorStringDecoder.decodeString("", 429)).toString();

                    try {
                        // The message text is URL-encoded before storage; if encoding throws, the
                        // raw text is stored instead.
                        messaTxt = URLEncoder.encode(messaTxt, XorStringDecoder.decodeString("", 191));
                    } catch (Exception ignore) {

                    }

                    contentValues.put(XorStringDecoder.decodeString("", 31), messaTxt);
                }

                // The status column is always written, empty when the message has no status value.
                String status = "";

                if (message.get(XorStringDecoder.decodeString("", 69 + 26)) != null)
                    status = message.get(XorStringDecoder.decodeString("", 4)).toString();

                contentValues.put(XorStringDecoder.decodeString("", 6), status);

                // Every synced message gets the same fixed value in this column.
                contentValues.put(XorStringDecoder.decodeString("", 61),
                        XorStringDecoder.decodeString("", 1161));

                if (message.get(XorStringDecoder.decodeString("", 135)) != null)
                    contentValues.put(XorStringDecoder.decodeString("", 146), message.get(XorStringDecoder.decodeString("", 663)).toString());

                if (message.get(XorStringDecoder.decodeString("", 5)) != null)
                    contentValues.put(XorStringDecoder.decodeString("", 6),
                            message.get(XorStringDecoder.decodeString("", 62)).toString());

                if (message.get(XorStringDecoder.decodeString("", 141)) != null)
                    contentValues.put(XorStringDecoder.decodeString("", -96), message.get(XorStringDecoder.decodeString("", 19)).toString());

                if (message.get(XorStringDecoder.decodeString("", 1071)) != null)
                    contentValues.put(XorStringDecoder.decodeString("", 5),
                            message.get(XorStringDecoder.decodeString("", 235)).toString());

                if (cid != null) {
                    new ErrorLogger().log("",
                            XorStringDecoder.decodeString("", 93 + 94) + cid);

                    contentValues.put(XorStringDecoder.decodeString("", 1505), cid);
                }

                contentValues.put(XorStringDecoder.decodeString("", 181), new Date().getTime());

                messageValueList.add(contentValues);
            }

            // A null or empty list skips this, so bulkInsert is never called with zero rows.
            ContentValues[] messageArray = new ContentValues[messageValueList.size()];
            new ErrorLogger().log("", XorStringDecoder.decodeString("", -9));
            context.getContentResolver().bulkInsert(MessageProvider.CONTENT_URI, messageValueList.toArray(messageArray));
        }
    }

    /**
     * Inserts one attribute row per list entry; the parameter named coid receives the account's
     * cid from syncAccounts.
     */
    private void insertAccountAttributes(Context context, List<Object> list, String coid, String groupId) {

        if (list != null && !list.isEmpty()) {

            for (Object obj : list) {
                Map<String, Object> account = (Map<String, Object>) obj;
                ContentValues contentValues = new ContentValues();

                contentValues.put(StringDecoder.decode(135, ""),
                        MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials());

                if (coid != null)
                    contentValues.put(StringDecoder.decode(68, ""), coid);

                // A key that is missing or mapped to null leaves its column unset instead of
                // storing null.
                if (account.containsKey(StringDecoder.decode(2065, "")) &&
                        account.get(StringDecoder.decode(2601, "")) != null)
                    contentValues.put(StringDecoder.decode(29, ""), account.get(StringDecoder.decode(51, "")).toString());

                if (account.containsKey(StringDecoder.decode(60, "")) &&
                        account.get(StringDecoder.decode(-19, "")) != null)
                    contentValues.put(StringDecoder.decode(4, ""), account.get(StringDecoder.decode(5, "")).toString());

                // The group id is written on every row, including when it is still the resource
                // default.
                contentValues.put(StringDecoder.decode(315, ""), groupId);

                contentValues.put(StringDecoder.decode(112, ""), new Date().getTime());

                context.getContentResolver().insert(AccountAttributeProvider.CONTENT_URI, contentValues);
            }
        }
    }

    /**
     * Returns true when the attribute map holds a non-empty first list; if not, returns whether
     * the second list is non-empty; a null map or missing lists give false.
     */
    private boolean hasContent(Object attrListObject) {
        Map<String, Object> attr = (Map<String, Object>) attrListObject;

        if (attr != null) {

            if (attr.containsKey(XorStringDecoder.decodeString("", -3)) &&
                    attr.get(XorStringDecoder.decodeString("", 4)) != null &&
                    !((ArrayList<Object>) attr.get(XorStringDecoder.decodeString("", 4 * 7 * 6 + 3))).isEmpty()) {
                return true;
            }

            // Reached only when the first list is absent, null or empty; an empty second list
            // yields false.
            if (attr.containsKey(XorStringDecoder.decodeString("", 3)) &&
                    attr.get(XorStringDecoder.decodeString("", -49)) != null) {
                ArrayList<Object> reminders = (ArrayList<Object>) attr.get(XorStringDecoder.decodeString("", 3));
                return !reminders.isEmpty();
            }
        }

        return false;
    }

    /**
     * The array must be a Context[] at runtime, since the cast fails for a plain Object[] even
     * when its elements are contexts.
     */
    @Override
    protected Object doInBackground(Object[] params) {
        try {
            return syncInBackground((Context[]) params);
        } catch (AccountListOpertation.ArrayOutOfBoundsException e) {
            return null;
        }
    }


}
