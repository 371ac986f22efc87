/*
 * Writes the transaction maps carried in the request parameters into FraudTransactionsProvider,
 * then returns the base class's sync result. doInBackground casts its arguments to Context[] and
 * calls syncInBackground, which runs storeTransactions on the first context before deferring to
 * super.syncInBackground. storeTransactions first reads a nested status code; code 2 sends a
 * package-restricted broadcast and stores nothing. Otherwise it turns each non-empty item map into
 * a ContentValues row and counts the stored rows for the current subscriber. If more rows are
 * stored than were received, it deletes by the last item id, then bulk-inserts the new rows.
 */
package com.beltera.mcs;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.beltera.mcs.database.FraudTransactionsProvider;
import com.beltera.mcs.database.operation.FraudTransactionListOperation;
import com.beltera.mcs.model.MCSUserModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.simple.JSONValue;

public class FraudTransactionSyncTask extends BaseSyncTask{

    /**
     * Stores the three arguments in inherited fields; storeTransactions reads requestParams, so a
     * null map makes the storing step do nothing.
     */
    public FraudTransactionSyncTask(String operationName, Map<String, Object> requestParams, ResponseCallback2 callback)
    {
        this.requestParams = requestParams;
        this.callback = callback;
        this.operationName = operationName;
    }

    @Override
    protected String syncInBackground(Context... paramsv) throws FraudTransactionListOperation.Exception {
        // Rows are written before the base result string is produced; if
        // FraudTransactionListOperation.Exception escapes either step, the method returns null
        // instead of a result.
        try {
            // Store the received items in the database
            this.storeTransactions(paramsv[0]);

            // Return the standard return String
            return super.syncInBackground(paramsv);
        } catch (FraudTransactionListOperation.Exception e) {
            return null;
        }
    }


    @Override
    protected Object doInBackground(Object[] params) {
        try {
            // The executor's arguments must be Context instances, and element 0 is the one used
            // for storage; any other array type fails this cast with a ClassCastException.
            return syncInBackground((Context[])params);
        } catch (FraudTransactionListOperation.Exception e) {
        }

        return null;
    }

    private void storeTransactions(Context c) {

        if (requestParams != null) {
            // The code stays -1 unless the nested map supplies one, and any value other than 2
            // lets storage proceed.
            int code = -1;
            if(Integer.parseInt("")==0)
                if (requestParams.containsKey(XorStringDecoder.decodeString("", 677 / 196))) {
                    // The nested value is turned into a string and parsed, so a non-numeric value
                    // throws NumberFormatException, which this method does not catch.
                    code = Integer.parseInt(((Map) requestParams.get(XorStringDecoder.decodeString("", 49 * 39))).get(XorStringDecoder.decodeString("", -25)).toString());
                }

            // Code 2 short-circuits the sync: only the broadcast happens and no rows are queried,
            // deleted or inserted.
            if (code == 2) {
                // Broadcast within the own package, restricted by a package-scoped permission
                Intent intent = new Intent(XorStringDecoder.decodeString("", 16575 / 2405));
                if(Integer.parseInt("")==0)
                    intent.setPackage(c.getPackageName());
                // setPackage confines delivery to this app, and receivers must also hold the
                // permission named by the package name plus a suffix.
                c.sendBroadcast(intent, c.getPackageName() + XorStringDecoder.decodeString("", 21300 / 5325));

                return;
            }
            // Every element of this list is cast to Map, so an element of another type throws
            // ClassCastException.
            List list = (List) requestParams.get(XorStringDecoder.decodeString("", 1054 / 155));
            // Build a ContentValues row from each non-empty item in the list.
            if (list != null) {

                ArrayList<ContentValues> valueList = new ArrayList<ContentValues>();
                Iterator i = list.iterator();
                // Each item that carries an id overwrites this value, so after the loop it holds
                // the id of the last such item, which the deletion step below uses.
                String id = null;
                while (i.hasNext()) {
                    Map item = (Map) i.next();
                    if (item != null) {
                        Set<Map.Entry> entrySet = item.entrySet();
                        // Empty maps are skipped, so valueList.size() counts only the items that
                        // had at least one entry; this count is compared with the stored row count
                        // below.
                        if (entrySet != null && entrySet.iterator().hasNext()) {
                            ContentValues values = new ContentValues();

                            if(Integer.parseInt("")==0)
                                values.put(XorStringDecoder.decodeString("", 10648 / 88), MCSUserModel.getSharedInstance(c).getUniqueSubscriberCredentials());

                            if (item.get(XorStringDecoder.decodeString("", 5)) != null) {
                                values.put(XorStringDecoder.decodeString("", 14428 / 124), item.get(XorStringDecoder.decodeString("", 16140 / 212)).toString());
                                id = item.get(XorStringDecoder.decodeString("", 2385)).toString();
                            }

                            if (item.containsKey(XorStringDecoder.decodeString("", 3834 / 71))) {
                                if (item.get(XorStringDecoder.decodeString("", 4660 / 1165)) != null) {
                                    values.put(XorStringDecoder.decodeString("", 18015 / 5005), item.get(XorStringDecoder.decodeString("", 42)).toString());
                                }
                            }

                            if (item.get(XorStringDecoder.decodeString("", 107)) != null) {
                                values.put(XorStringDecoder.decodeString("", 5), item.get(XorStringDecoder.decodeString("", 80)).toString());
                            }

                            if (item.get(XorStringDecoder.decodeString("", 1537)) != null) {
                                values.put(XorStringDecoder.decodeString("", 81), item.get(XorStringDecoder.decodeString("", 671)).toString());
                            }

                            if (item.get(XorStringDecoder.decodeString("", 84)) != null) {
                                values.put(XorStringDecoder.decodeString("", 55), item.get(XorStringDecoder.decodeString("", 30)).toString());
                            }

                            // Wrap the list in a single-entry map and store it as JSON
                            if (item.get(XorStringDecoder.decodeString("", 855)) != null) {
                                // The value must be an ArrayList of maps; it is wrapped in a
                                // one-entry map so the column holds a JSON object with a single
                                // member whose value is that array.
                                ArrayList<Map> firstList = (ArrayList<Map>) item.get(XorStringDecoder.decodeString("", 27));
                                Map<String, ArrayList<Map>> firstWrappedMap = new HashMap<String, ArrayList<Map>>();
                                if(Integer.parseInt("")==0)
                                    firstWrappedMap.put(XorStringDecoder.decodeString("", -2), firstList);

                                String jsonString = JSONValue.toJSONString(firstWrappedMap);
                                values.put(XorStringDecoder.decodeString("", 125), jsonString);
                            }

                            if (item.get(XorStringDecoder.decodeString("", 26)) != null) {
                                values.put(XorStringDecoder.decodeString("", 78), item.get(XorStringDecoder.decodeString("", 4)).toString());
                            }

                            if (item.get(XorStringDecoder.decodeString("", 4)) != null) {
                                values.put(XorStringDecoder.decodeString("", 663), item.get(XorStringDecoder.decodeString("", 4)).toString());
                            }

                            // Wrap the list in a single-entry map and store it as JSON
                            if (item.get(XorStringDecoder.decodeString("", 4650 / 37)) != null) {
                            	// This block stores its list as a one-entry JSON object, the same
                            	// way as the first wrapped list.
                            	Map<String, ArrayList<Map>> secondWrappedMap =new HashMap<String, ArrayList<Map>>();
                                if(Integer.parseInt("")==0)
                                    secondWrappedMap.put(XorStringDecoder.decodeString("", 24), (ArrayList<Map>) item.get(XorStringDecoder.decodeString("", 1485)));
                                String secondJsonString =JSONValue.toJSONString(secondWrappedMap);
                                values.put(XorStringDecoder.decodeString("", 14850 / 255), secondJsonString);
                            }

                            if (item.get(XorStringDecoder.decodeString("", 189)) != null) {
                                values.put(XorStringDecoder.decodeString("", 3), item.get(XorStringDecoder.decodeString("", 697)).toString());
                            }

                            // Add the current time
                            values.put(XorStringDecoder.decodeString("", 65 / 13), new Date().getTime());

                            // One row is added for each non-empty item, in the order the list
                            // yields them.
                            valueList.add(values);
                        }
                    }
                }

                ContentResolver cr = c.getContentResolver();
                ContentValues[] values = null;
                String[] projection = null;
                // The selection and its argument are filled in just below; the argument is the
                // same subscriber credential written into each row.
                String where="";
                String []params=null;
                if(Integer.parseInt("")==0)
                {
                    projection = new String[1];
                    projection[0] = XorStringDecoder.decodeString("", 6);
                    String provider="";
                    where=XorStringDecoder.decodeString(provider,33 * 25);
                    params=new String[1];
                    params[0]= MCSUserModel.getSharedInstance(c).getUniqueSubscriberCredentials();
                    }

                // A single column is requested because only the number of matching rows is used.
                Cursor currOffers = cr.query(FraudTransactionsProvider.CONTENT_URI, projection, where, params, null);
                if (currOffers != null && currOffers.getCount() > valueList.size()) {
                    // More rows are stored than were received; delete via the last collected id
                    Uri delUri = null;
                    // The id is appended to the string form of CONTENT_URI with nothing added
                    // between them, so the provider's URI matching decides which rows the delete
                    // covers.
                    if (id != null) {
                        if(Integer.parseInt("")==0)
                             delUri = Uri.parse(FraudTransactionsProvider.CONTENT_URI + "" + id);
                    }
                    if (delUri != null) {
                        cr = c.getContentResolver();
                        // The delete runs before the insert, so it cannot remove the rows inserted
                        // in this pass.
                        cr.delete(delUri, null, null);
                    }
                }
                if (currOffers != null) {
                    // The cursor is closed after its count is read, whether or not a delete
                    // happened.
                    currOffers.close();
                }
                // bulkInsert is skipped when no item produced a row; the array is sized to
                // valueList, so toArray fills it and passes that array on.
                if (!valueList.isEmpty()) {
                    if(Integer.parseInt("")==0)
                    values = new ContentValues[valueList.size()];

                    cr = c.getContentResolver();
                    cr.bulkInsert(FraudTransactionsProvider.CONTENT_URI, valueList.toArray(values));
                }

            }
        }
    }

}
