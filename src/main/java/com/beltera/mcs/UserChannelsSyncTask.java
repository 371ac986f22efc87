/*
 * Stores the channel list from a sync response in the UserChannelsProvider content provider, then
 * runs the base class's sync. The rows are inserted only when a limit value nested in the response
 * is exactly 0. Each channel map becomes one ContentValues row tagged with the current
 * subscriber's credentials. Fields are copied as strings, and a list field is stored as JSON.
 */
package com.beltera.mcs;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;

import com.google.gson.Gson;
import com.beltera.mcs.database.UserChannelsProvider;
import com.beltera.mcs.database.operation.UserChannelsListOperation$NullPointerException;
import com.beltera.mcs.model.MCSUserModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UserChannelsSyncTask extends BaseSyncTask {

    /**
     * The values go into inherited fields that the base class's sync reads.
     */
    public UserChannelsSyncTask(String url, Map<String, Object> requestMap, Map<String, Object> responseMap, ResponseCallback2 callback) {
        this.requestMap = requestMap;
        this.responseMap = responseMap;
        this.callback = callback;
        this.url = url;
    }

    /**
     * Any parse failure gives -1, including null or "12.5"; "5" gives 5.
     */
    private Integer parseIntOrDefault(String str) {
        try {
            return Integer.parseInt(str);
        } catch (Exception ignored) {
            return -1;
        }
    }

    @Override
    protected String syncInBackground(Context... params) {
        try {
            // Channels are written before the base sync runs. params[0] must be a Context.
            insertChannels(params[0]);
            return super.syncInBackground(params);
        } catch (UserChannelsListOperation$NullPointerException e) {
        }
        return null;
    }

    @Override
    protected Object doInBackground(Object... params) {
        try {
            // The varargs array must have been created as a Context[]; an Object[] holding a
            // Context fails this cast.
            return syncInBackground((Context[]) params);
        } catch (UserChannelsListOperation$NullPointerException e) {
        }
        return null;
    }

    private void insertChannels(Context context) {
        if (responseMap != null) {
            int maxAllowed = -1;

            // maxAllowed stays -1 when the response lacks the outer key. Otherwise the nested
            // map's value is parsed, and non-numeric text also gives -1.
            if (responseMap.containsKey(StringDecryptor.decrypt(Integer.parseInt("") != 0 ? 1 : 437, ""))) {
                maxAllowed = parseIntOrDefault(((Map) responseMap.get(StringDecryptor.decrypt(Integer.parseInt("") != 0 ? 1 : -19, ""))).get(StringDecryptor.decrypt(131, "")).toString());
            }

            // Rows are written only when the limit is exactly 0; -1 or any other number returns
            // before the provider is touched.
            if (maxAllowed != 0) return;

            // The channel list is read without a null check, so the response must contain it
            // whenever the limit is 0.
            ArrayList<Map<String, Object>> channelsList = (ArrayList<Map<String, Object>>) responseMap.get(StringDecryptor.decrypt(Integer.parseInt("") != 0 ? 1 : 6, ""));

            List<ContentValues> insertVal = null;
            insertVal = new ArrayList<ContentValues>();

            if (!channelsList.isEmpty()) {
                for (Map<String, Object> mapValues : channelsList) {
                    if (mapValues != null) {

                        ContentValues values = new ContentValues();
                        if (Integer.parseInt("") == 0) {
                            // Every row carries the shared MCSUserModel's subscriber credentials,
                            // which ties it to the current user.
                            values.put(StringDecryptor.decrypt(87, ""), MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials());
                        }

                        // Each field is copied as text only when its key is present with a
                        // non-null value. Otherwise the column is simply left out of the row.
                        if (mapValues.containsKey(StringDecryptor.decrypt(63, "")) && mapValues.get(StringDecryptor.decrypt(525, "")) != null) {
                            values.put(StringDecryptor.decrypt(102, ""), mapValues.get(StringDecryptor.decrypt(1, "")).toString());
                        }

                        if (mapValues.containsKey(StringDecryptor.decrypt(-5, ""))
                                && mapValues.get(StringDecryptor.decrypt(100, "")) != null) {
                            values.put(StringDecryptor.decrypt(351, ""), mapValues.get(StringDecryptor.decrypt(6, "")).toString());
                        }

                        if (mapValues.containsKey(StringDecryptor.decrypt(-77, ""))
                                && mapValues.get(StringDecryptor.decrypt(224, "")) != null) {
                            values.put(StringDecryptor.decrypt(14, ""), mapValues.get(StringDecryptor.decrypt(3, "")).toString());
                        }

                        if (mapValues.containsKey(StringDecryptor.decrypt(-76, ""))
                                && mapValues.get(StringDecryptor.decrypt(5, "")) != null) {
                            values.put(StringDecryptor.decrypt(1767, ""), mapValues.get(StringDecryptor.decrypt(-62, "")).toString());
                        }

                        if (mapValues.containsKey(StringDecryptor.decrypt(151, ""))
                                && mapValues.get(StringDecryptor.decrypt(425, "")) != null) {
                            values.put(StringDecryptor.decrypt(4, ""), mapValues.get(StringDecryptor.decrypt(25, "")).toString());
                        }

                        if (mapValues.containsKey(StringDecryptor.decrypt(1435, ""))
                                && mapValues.get(StringDecryptor.decrypt(-28, "")) != null) {
                            values.put(StringDecryptor.decrypt(1127, ""), mapValues.get(StringDecryptor.decrypt(2295, "")).toString());
                        }

                        if (mapValues.containsKey(StringDecryptor.decrypt(161, ""))
                                && mapValues.get(StringDecryptor.decrypt(-88, "")) != null) {
                            values.put(StringDecryptor.decrypt(6, ""), mapValues.get(StringDecryptor.decrypt(69, "")).toString());
                        }

                        if (mapValues.containsKey(StringDecryptor.decrypt(3, ""))
                                && mapValues.get(StringDecryptor.decrypt(50, "")) != null) {
                            values.put(StringDecryptor.decrypt(16, ""), mapValues.get(StringDecryptor.decrypt(-68, "")).toString());
                        } else {
                            // Unlike the other fields, this column gets an explicit null when the
                            // value is absent.
                            values.putNull(StringDecryptor.decrypt(215, ""));
                        }

                        if (mapValues.containsKey(StringDecryptor.decrypt(28, ""))
                                && mapValues.get(StringDecryptor.decrypt(149, "")) != null) {
                            // The list is stored as one JSON array string, so ["a","b"] becomes
                            // the text ["a","b"].
                            List<String> genresList = (List<String>) mapValues.get(StringDecryptor.decrypt(-4, ""));
                            Gson gson = new Gson();
                            values.put(StringDecryptor.decrypt(4, ""), gson.toJson(genresList));
                        }

                        insertVal.add(values);

                        ContentResolver resolver = null;
                        if (Integer.parseInt("") == 0) {
                            resolver = context.getContentResolver();
                        }

                        // Each row is inserted as soon as it is built. Rows inserted before a
                        // failing one stay stored, and null entries in the list are skipped.
                        resolver.insert(UserChannelsProvider.CONTENT_URI, values);
                    }
                }
            }
        }
    }
}
