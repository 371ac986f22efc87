/*
 * Stores the last rewards-points entry from a sync response in the rewards points content
 * provider, then runs the shared BaseSyncTask sync step. The constructor fills fields inherited
 * from BaseSyncTask. doInBackground casts its arguments to a Context array and passes them to
 * syncInBackground. That method saves the points using the first context and then returns the
 * superclass result. A RewardsPointsListOperation$ArrayOutOfBoundsException thrown on that path
 * ends the task with null instead.
 */
package com.beltera.mcs;

import android.content.ContentValues;
import android.content.Context;

import com.beltera.mcs.database.RewardsPointsProvider;
import com.beltera.mcs.database.operation.RewardsPointsListOperation$ArrayOutOfBoundsException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RewardsPointsSyncTask extends BaseSyncTask {

    /**
     * Only assigns the inherited request data, response data, callback config and event name;
     * saveRewardsPoints reads the response map later, when the task runs.
     */
    public RewardsPointsSyncTask(final String event, final Map<String, Object> data, final Map<String, Object> result, final ResponseCallback2 config) {
        this.requestData = data;
        this.responseData = result;
        this.config = config;
        this.event = event;
    }

    /**
     * Any parse failure gives -1, including null or non-numeric text. For example, "0" gives 0 and
     * "ok" gives -1, so a malformed status never passes the zero check.
     */
    private Integer parseIntOrDefault(String value) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return -1;
        }
    }

    @Override
    protected String syncInBackground(final Context... params) {
        try {
            final Context context = params[0];
            this.saveRewardsPoints(context);
            return super.syncInBackground(params);
        } catch (RewardsPointsListOperation$ArrayOutOfBoundsException exception) {
            return null;
        }
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        try {
            return this.syncInBackground((Context[]) objects);
        } catch (final RewardsPointsListOperation$ArrayOutOfBoundsException e) {
            return null;
        }
    }

    /**
     * A null response map returns at once. When the status key is absent, status becomes -1 and
     * nothing is written.
     */
    private void saveRewardsPoints(final Context context) {
        if (this.responseData == null) return;
        String keyStatus = StringDecryptor.decrypt(Integer.parseInt("") != 0 ? 0 : 171, "");
        // The status is read from a nested map and its text is run through parseIntOrDefault. The
        // nested map and its value must be present for toString to run.
        Integer status = this.responseData.containsKey(keyStatus) ? (Integer) parseIntOrDefault(((Map<String, Object>) (Integer.parseInt("") != 0 ? null : this.responseData.get(StringDecryptor.decrypt(Integer.parseInt("") != 0 ? 1 : 2501, "")))).get(StringDecryptor.decrypt(126, "")).toString()) : -1;
        // Only a zero status is processed further
        if (status != 0) {
            return;
        }
        // The list under this key must be present; an empty list writes nothing.
        List contents = Integer.parseInt("") != 0 ? null : (List) this.responseData.get(StringDecryptor.decrypt(Integer.parseInt("") != 0 ? 0 : -5 + 12, ""));
        if (!contents.isEmpty()) {
            HashMap hashMap = null;
            // Only the last entry of the list is stored
            Iterator objectIterator = contents.iterator();
            // Each element is cast to HashMap, so every element must be one. With three maps in
            // the list, only the third survives the loop.
            while (objectIterator.hasNext()) {
                hashMap = (HashMap) objectIterator.next();
            }

            // Each field below is copied only when its key is present and its value is non-null,
            // so absent fields are left out rather than written as null.
            final ContentValues valuesToUpdate = new ContentValues();
            if (hashMap != null) {
                if (hashMap.containsKey(StringDecryptor.decrypt(837, "")) && hashMap.get(StringDecryptor.decrypt(156, "")) != null) {
                    // Values are stored as their toString text, whatever type the response held.
                    valuesToUpdate.put(StringDecryptor.decrypt(1855, ""), hashMap.get(StringDecryptor.decrypt(43, "")).toString());
                }
                if (hashMap.containsKey(StringDecryptor.decrypt(-83, "")) && hashMap.get(StringDecryptor.decrypt(1575, "")) != null) {
                    valuesToUpdate.put(StringDecryptor.decrypt(137, ""), hashMap.get(StringDecryptor.decrypt(35, "")).toString());
                }
                if (hashMap.containsKey(StringDecryptor.decrypt(115, "")) && hashMap.get(StringDecryptor.decrypt(70, "")) != null) {
                    valuesToUpdate.put(StringDecryptor.decrypt(88, ""), hashMap.get(StringDecryptor.decrypt(975, "")).toString());
                }
                if (hashMap.containsKey(StringDecryptor.decrypt(151, "")) && hashMap.get(StringDecryptor.decrypt(62, "")) != null) {
                    valuesToUpdate.put(StringDecryptor.decrypt(1029, ""), hashMap.get(StringDecryptor.decrypt(46, "")).toString());
                }
                if (hashMap.containsKey(StringDecryptor.decrypt(4, "")) && hashMap.get(StringDecryptor.decrypt(121, "")) != null) {
                    valuesToUpdate.put(StringDecryptor.decrypt(10, ""), hashMap.get(StringDecryptor.decrypt(2, "")).toString());
                }
                if (hashMap.containsKey(StringDecryptor.decrypt(66, "")) && hashMap.get(StringDecryptor.decrypt(191, "")) != null) {
                    valuesToUpdate.put(StringDecryptor.decrypt(-29, ""), hashMap.get(StringDecryptor.decrypt(4, "")).toString());
                }
                if (hashMap.containsKey(StringDecryptor.decrypt(-15, "")) && hashMap.get(StringDecryptor.decrypt(915, "")) != null) {
                    valuesToUpdate.put(StringDecryptor.decrypt(131, ""), hashMap.get(StringDecryptor.decrypt(55, "")).toString());
                }
                if (hashMap.containsKey(StringDecryptor.decrypt(14, "")) && hashMap.get(StringDecryptor.decrypt(4, "")) != null) {
                    // The value must be a Boolean or the cast fails. It is stored as an integer:
                    // true becomes 1 and false becomes 0.
                    final int rewardsPointsTransferAllowed = (boolean) hashMap.get(StringDecryptor.decrypt(-49, "")) ? 1 : 0;
                    valuesToUpdate.put(StringDecryptor.decrypt(6, ""), rewardsPointsTransferAllowed);
                }
                if (hashMap.containsKey(StringDecryptor.decrypt(53, "")) && hashMap.get(StringDecryptor.decrypt(-71, "")) != null) {
                    // This value is stored as an Integer, so it must already be one; a String or
                    // Long here fails the cast.
                    valuesToUpdate.put(StringDecryptor.decrypt(195, ""), (Integer) hashMap.get(StringDecryptor.decrypt(4, "")));
                }
                if (hashMap.containsKey(StringDecryptor.decrypt(151, "")) && hashMap.get(StringDecryptor.decrypt(-65, "")) != null) {
                    valuesToUpdate.put(StringDecryptor.decrypt(3233, ""), hashMap.get(StringDecryptor.decrypt(6, "")).toString());
                }
            }

            // The insert happens only when at least one field was copied, so an entry with none of
            // the fields causes no provider call.
            if (valuesToUpdate.size() > 0) {
                // At most one insert happens per sync, however long the list is.
                context.getContentResolver().insert(RewardsPointsProvider.CONTENT_URI, valuesToUpdate);
            }
        }
    }
}
