/*
 * Runs a background sync that first rebuilds the click-to-call content provider from the
 * response-style params map, then hands off to BaseSyncTask's own sync. replaceProviderData clears
 * the table and reads a status number from params. Only when that number is zero does it turn each
 * entry of the first data element into a ContentValues row and bulk-insert the rows.
 * doInBackground is the entry point and passes its Context array to syncInBackground.
 */
package com.beltera.mcs;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;

import com.beltera.mcs.database.ClickToCallProvider;
import com.beltera.mcs.database.operation.ClickToCallOperation$NullPointerException;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.utils.OnDotAppUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class ProviderSyncTask extends BaseSyncTask {


    /**
     * params, callback and endpoint are fields that BaseSyncTask provides. They are set here for
     * replaceProviderData and the base sync to use.
     */
    public ProviderSyncTask(String endpoint, Map<String,Object> params, ResponseCallback2 callback) {
        super();
        this.params = params;
        this.callback = callback;
        this.endpoint = endpoint;
    }

    @Override
    protected String syncInBackground(Context... params) {
        try {
            Context context = params[0];

            // The provider is rebuilt before the base sync runs, so old rows are gone before the
            // base sync starts.
            replaceProviderData(context);

            return super.syncInBackground(params);
        }catch (ClickToCallOperation$NullPointerException ignored){ }
        return null;
    }

    public void replaceProviderData(Context context) {
        // remove old data
        ContentResolver cr = context.getContentResolver();
        // A null selection deletes every row. Because this runs before params is checked, the
        // table stays empty whenever the method returns early.
        cr.delete(ClickToCallProvider.e, null, null);

        if(params != null) {
            // The value -1 acts as "no status". If the key is missing, the check below returns
            // without inserting, because only 0 lets processing go on.
            int parsedValue = -1;
            if (params.containsKey(XorStringDecoder.decodeString("", 1449))) {
                // The nested value is parsed as an int. A non-numeric value throws a
                // NumberFormatException, which this method does not catch.
                parsedValue = Integer.parseInt(((Map) params.get(XorStringDecoder.decodeString("", 48))).get(XorStringDecoder.decodeString("",4)).toString());
            }
            if (parsedValue != 0) {
                return;
            }
            List data = (List) params.get(XorStringDecoder.decodeString("",-68));

            if (data != null) {

                List<ContentValues> values = new ArrayList<>();

                // Only the first element of the data list is read, and a null first element means
                // nothing is inserted.
                if (!data.isEmpty() && data.get(0) != null) {
                    Map providerData = (Map) data.get(0);
                    if (providerData != null) {
                        List providerValues = (List) providerData.get(XorStringDecoder.decodeString("",2));
                        if (providerValues != null) {
                            for (Object providerValue1 : providerValues) {
                                Map providerValue = null;
                                if(providerValue1 != null)
                                    providerValue = (Map) providerValue1;
                                // Null entries and maps with no entries are skipped, so they never
                                // become rows.
                                if (providerValue != null && providerValue.entrySet().iterator().hasNext()) {

                                    ContentValues value = new ContentValues();
                                    // Every row is stamped with the current subscriber's
                                    // credentials from the shared user model.
                                    value.put(XorStringDecoder.decodeString("",107), MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials());

                                    if (providerValue.get(XorStringDecoder.decodeString("",6)) != null) {
                                        value.put(XorStringDecoder.decodeString("",147), providerValue.get(XorStringDecoder.decodeString("",6)).toString());
                                    }

                                    if (providerValue.get(XorStringDecoder.decodeString("",76)) != null) {
                                        try {
                                            // The entry's value is passed through OnDotAppUtils.b
                                            // and stored as a string. If that throws a
                                            // JSONException, the error is logged and the row is
                                            // still inserted without this column.
                                            String encodedValue = OnDotAppUtils.b(providerValue.get(XorStringDecoder.decodeString("",6))).toString();
                                            if (encodedValue != null) {
                                                value.put(XorStringDecoder.decodeString("",6), encodedValue);
                                            }
                                        } catch (JSONException e) {
                                            ErrorLogger logger = new ErrorLogger();
                                            logger.log(XorStringDecoder.decodeString("",1275),XorStringDecoder.decodeString("",211) + e.getMessage());
                                        }

                                    }

                                    // Each row records the time it was built, in epoch
                                    // milliseconds.
                                    value.put(XorStringDecoder.decodeString("",10), new Date().getTime());
                                    values.add(value);
                                }
                            }

                            // bulkInsert runs only when at least one row was built.
                            if (!values.isEmpty()) {
                                // The array is sized to the list, so toArray fills it in place and
                                // no new array is made.
                                ContentValues v[] = new ContentValues[values.size()];
                                cr = context.getContentResolver();
                                cr.bulkInsert(ClickToCallProvider.e, values.toArray(v));
                            }
                        }
                    }

                }
            }

        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        try {
            // The caller must pass an actual Context array, or the cast throws a
            // ClassCastException.
            return syncInBackground((Context[])params);
        }catch (ClickToCallOperation$NullPointerException ignored){ }
        return null;
    }
}
