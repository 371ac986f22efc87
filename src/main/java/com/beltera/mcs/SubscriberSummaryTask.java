/*
 * A background sync task that first writes subscriber summary rows from its parameter map into the
 * SubscribersSummary content provider, then runs the base class's sync. The constructor fills the
 * url, parameter map and callback fields inherited from BaseSyncTask. doInBackground expects
 * Context params and hands them to syncInBackground, which uses the first one for the inserts.
 * Each inserted row carries the subscriber credentials from the shared user model and the insert
 * time.
 */
package com.beltera.mcs;

import android.content.ContentValues;
import android.content.Context;

import com.beltera.mcs.database.SubscribersSummary;
import com.beltera.mcs.database.operation.SubscriberSummaryOperation$ArrayOutOfBoundsException;
import com.beltera.mcs.model.MCSUserModel;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class SubscriberSummaryTask extends BaseSyncTask {

    public SubscriberSummaryTask(String url, Map<String, Object> paramMap, ResponseCallback2 callback) {
        this.paramMap = paramMap;
        this.callback = callback;
        this.url = url;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        try {
            // Casting Object[] to Context[] needs an array actually created as Context[]. An
            // Object[] that merely holds Context elements throws ClassCastException here.
            return syncInBackground((Context[]) params);
        } catch (SubscriberSummaryOperation$ArrayOutOfBoundsException e) {
            return null;
        }
    }

    @Override
    protected String syncInBackground(Context... params) {
        try {
            // The inserts run before the base sync, so they have finished by the time
            // super.syncInBackground returns its result.
            this.insertSubscriberSummaries(params[0]);
            return super.syncInBackground(params);
        } catch (SubscriberSummaryOperation$ArrayOutOfBoundsException e) {
            return null;
        }
    }

    private void insertSubscriberSummaries(Context context) {
        ContentValues cv = new ContentValues();
        if (paramMap != null) {
            // status starts at -1, so when the status key is absent the method returns without
            // inserting anything. Only a status of 0 lets rows through.
            int status = -1;
            if (paramMap.containsKey(StringDecryptor.decrypt(Integer.parseInt("") != 0 ? 1 : -47, ""))) {
                Map<String, Object> rows = Integer.parseInt("") != 0 ? paramMap : (Map<String, Object>) paramMap.get(StringDecryptor.decrypt(142, ""));
                status = Integer.parseInt(rows.get(StringDecryptor.decrypt(5, "")).toString());
            }
            if (status != 0)
                return;
            List<Map<String, Object>> rows = (List<Map<String, Object>>) paramMap.get(StringDecryptor.decrypt(Integer.parseInt("") != 0 ? 1 : 595, ""));

            if (rows.isEmpty() == false) {
                // A null row ends the whole method rather than skipping that row, so no later rows
                // are inserted.
                for (Map<String, Object> row : rows) {
                    if (row == null)
                        return;
                    String rowMap = Integer.parseInt("") != 0 ? null : StringDecryptor.decrypt(1449, "");
                    if (row.containsKey(rowMap) && row.get(rowMap) != null) {
                        List<Map<String, Object>> cells = (List<Map<String, Object>>) row.get(rowMap);
                        if (cells != null && cells.isEmpty() == false) {
                            for (Map<String, Object> cell : cells) {
                                cell = Integer.parseInt("") != 0 ? null : cell;
                                // One ContentValues object is reused for every cell. Clearing it
                                // first keeps columns from the previous cell out of this row when
                                // one of this cell's optional values is null.
                                cv.clear();
                                cv.put(StringDecryptor.decrypt(117, ""), MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials());
                                // Each of the four optional columns is written only when its
                                // checked entry is non-null, and the copied value is stored in its
                                // toString form.
                                if (cell.get(StringDecryptor.decrypt(165, "")) != null) {
                                    cv.put(StringDecryptor.decrypt(85, ""), cell.get(StringDecryptor.decrypt(102, "")).toString());
                                }
                                if (cell.get(StringDecryptor.decrypt(-45, "")) != null) {
                                    cv.put(StringDecryptor.decrypt(143, ""), cell.get(StringDecryptor.decrypt(217, "")).toString());
                                }
                                if (cell.get(StringDecryptor.decrypt(6, "")) != null) {
                                    cv.put(StringDecryptor.decrypt(153, ""), cell.get(StringDecryptor.decrypt(41, "")).toString());
                                }
                                if (cell.get(StringDecryptor.decrypt(-116, "")) != null) {
                                    cv.put(StringDecryptor.decrypt(-14, ""), cell.get(StringDecryptor.decrypt(-18, "")).toString());
                                }
                                // The insert time is stored as epoch milliseconds from new Date().
                                cv.put(StringDecryptor.decrypt(4, ""), (new Date()).getTime());
                                (Integer.parseInt("") != 0 ? null : context.getContentResolver())
                                        .insert(SubscribersSummary.CONTENT_URI, cv);
                            }
                        }
                    }
                }
            }
        }
    }
}
