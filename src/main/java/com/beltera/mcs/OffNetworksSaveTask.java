/*
 * Replaces the stored off-network cards for one owner and session on a background thread, then
 * runs the base sync. The constructor takes the owner and session ids from the response map.
 * insertOffNetworks reads a result code and a card list from the headers map. On a zero code it
 * deletes the rows that match both ids and bulk-inserts one content-provider row per listed card.
 * Every row is stamped with the same two ids and the insert time.
 */
package com.beltera.mcs;

import android.content.ContentValues;
import android.content.Context;

import com.beltera.mcs.database.OffNetworksProvider;
import com.beltera.mcs.database.operation.OperationException;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Saves network cards DB in non-UI thread.
 *
 */
public class OffNetworksSaveTask extends BaseSyncTask {

    /**
     * Stays at its empty default unless the constructor finds a value; it is written into every
     * inserted row and into the delete selection.
     */
    private String ownerId = "";

    private String sessionId = "";

    /**
     * Initialize Offnetworks to push to database.
     *
     * @param requestId request id.
     * @param response map holding the owner and session ids.
     * @param headers map holding the result code and the off-network cards.
     * @param callback response callback.
     */
    public OffNetworksSaveTask(String requestId, Map<String, Object> response, Map<String, Object> headers, ResponseCallback2 callback) {

        // The response map must be non-null, because the constructor reads from it right away.
        this.response = response;
        this.headers = headers;
        this.callback = callback;
        this.requestId = requestId;

        if(this.response.get(XorStringDecoder.decodeString("", 47)) != null) {
            ownerId = this.response.get(XorStringDecoder.decodeString("", -29)).toString();
        }

        if(this.response.get(XorStringDecoder.decodeString("", 36)) != null) {
            sessionId = this.response.get(XorStringDecoder.decodeString("", -4)).toString();
        }
    }

    /**
     * Any text that Integer.parseInt rejects maps to -1; for example, "abc" or null gives -1 and
     * "0" gives 0, so only a real zero passes the result check.
     */
    private Integer parseIntOrDefault(String number) {
        try {
            return Integer.parseInt(number);
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String syncInBackground(Context... params) {
        try {
            // The table is updated before the base sync runs, and params[0] must be a Context. An
            // OperationException ends the task with null and skips the base sync.
            insertOffNetworks(params[0]);
            return super.syncInBackground(params);
        } catch (OperationException e) {
            return null;
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        try {
            // The cast succeeds only when the caller passed an array created as Context[], not an
            // Object[] that merely holds a Context.
            return syncInBackground((Context[]) params);
        } catch (OperationException e) {
            return null;
        }
    }

    public void insertOffNetworks(Context context) {
        List<Object> cards = null;
        // A missing result code, or one that cannot be parsed, becomes -1. Any nonzero code
        // returns before the table is touched, so a failed response leaves the earlier rows in
        // place.
        if (headers != null) {
            int resultCode = headers.containsKey(StringDecryptor.decrypt(2835, ""))
                    ? parseIntOrDefault(((Map<String, Object>) headers.get(StringDecryptor.decrypt(165, "")))
                            .get(StringDecryptor.decrypt(2205, "")).toString()) : -1;

            if (resultCode != 0) {
                return;
            }

            // The delete runs only after a zero code and before the card list is checked. An empty
            // or missing list therefore still clears this owner's and session's rows.
            deleteOffNetworks(context);

            cards = (List<Object>) headers.get(StringDecryptor.decrypt(9, ""));
        }

        // Only the first element of the card list is read, and its nested list supplies one row
        // per entry.
        if (cards != null && !cards.isEmpty() && cards.get(0) != null) {
            Map<String, Object> data = (Map<String, Object>) cards.get(0);
            List<Object> offNetworkCardsList = data.containsKey(StringDecryptor.decrypt(115, "")) ? (List<Object>) data.get(StringDecryptor.decrypt(115, "")) : null;

            if (offNetworkCardsList != null && !offNetworkCardsList.isEmpty()) {

                ArrayList<ContentValues> values = new ArrayList<>();
                for (Object o : offNetworkCardsList) {
                    Map<String, Object> network_cards = (Map<String, Object>) o;
                    // Optional columns are added only when their source entry is non-null. A
                    // failed date reformat just leaves that column out of the row.
                    ContentValues cv = new ContentValues();
                    if (network_cards.get(StringDecryptor.decrypt(6, "")) != null) {
                        try {
                            cv.put(StringDecryptor.decrypt(399, ""),
                                    DateUtils.reformatDate(network_cards.get(StringDecryptor.decrypt(2835, "")).toString(),
                                            StringDecryptor.decrypt(3, ""),
                                            StringDecryptor.decrypt(193, "")));
                        } catch (Exception DE) {
                        }
                    }
                    if (network_cards.get(StringDecryptor.decrypt(6, "")) != null) {
                        cv.put(StringDecryptor.decrypt(82, ""), network_cards.get(StringDecryptor.decrypt(12, "")).toString());

                    }
                    if (network_cards.get(StringDecryptor.decrypt(26, "")) != null) {
                        cv.put(StringDecryptor.decrypt(-9, ""), network_cards.get(StringDecryptor.decrypt(99, "")).toString());
                    }

                    if (network_cards.get(StringDecryptor.decrypt(2397, "")) != null) {
                        cv.put(StringDecryptor.decrypt(6, ""), network_cards.get(StringDecryptor.decrypt(675, "")).toString());
                    }

                    cv.put(StringDecryptor.decrypt(5, ""), ownerId);
                    cv.put(StringDecryptor.decrypt(45, ""), sessionId);

                    // All rows carry the owner and session ids, and the current time in
                    // milliseconds since the epoch is taken separately for each row.
                    cv.put(StringDecryptor.decrypt(32, ""), new Date().getTime());
                    values.add(cv);
                }

                if (!values.isEmpty()) {
                    ContentValues[] ary = new ContentValues[values.size()];
                    // All rows go to the provider in a single bulkInsert call.
                    context.getContentResolver().bulkInsert(OffNetworksProvider.CONTENT_URI,
                            values.toArray(ary));
                }
            }
        }
    }

    private void deleteOffNetworks(Context context) {
        // The selection is built by putting fixed fragments around the owner and session ids, and
        // no selection arguments are passed to delete.
        String offNetworksSelection = new StringBuilder()
                .append(StringDecryptor.decrypt(67, ""))
                .append(ownerId)
                .append(StringDecryptor.decrypt(1763, ""))
                .append(StringDecryptor.decrypt(6, ""))
                .append(StringDecryptor.decrypt(-59, ""))
                .append(sessionId)
                .append("")
                .toString();

        context.getContentResolver().delete(OffNetworksProvider.CONTENT_URI,
                offNetworksSelection, null);
    }
}
