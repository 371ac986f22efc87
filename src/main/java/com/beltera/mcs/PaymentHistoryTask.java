/*
 * Background sync task that first stores payment history rows and then runs the inherited sync.
 * The response entity must carry a metadata map whose flag parses to 0. When it does, each entry
 * of the entity's history list is turned into JSON and inserted into the payment history content
 * provider. Each row holds the subscriber credentials, the payment mode taken from the request
 * params, the JSON text and a timestamp. A caught PaymentHistoryOperation$IOException makes the
 * task return null.
 */
package com.beltera.mcs;

import android.content.ContentValues;
import android.content.Context;

import com.beltera.mcs.database.PaymentHistoryProvider;
import com.beltera.mcs.database.operation.PaymentHistoryOperation$IOException;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.utils.OnDotAppUtils;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class PaymentHistoryTask extends BaseSyncTask {

    /**
     * Filled from the request params with String.valueOf, so a missing value becomes the text
     * "null" and not a null reference.
     */
    private String paymentMode;

    public PaymentHistoryTask(final String SERVICE_URL, final Map<String, Object> PARAMS,
                              final Map<String, Object> ENTITY, final ResponseCallback2 CALLBACK) {
        this.params = PARAMS;
        this.entity = ENTITY;
        this.callback = CALLBACK;
        this.serviceUrl = SERVICE_URL;
    }

    /**
     * Returns -1 for any text that does not parse, e.g. "abc" gives -1 and "0" gives 0, and only 0
     * turns on history storage.
     */
    private Integer parseIntOrDefault(final String VALUE) {
        Integer val = -1;

        try {
            val = Integer.parseInt(VALUE);
        } catch (final Exception e) {
        }

        return val;
    }

    @Override
    protected String syncInBackground(final Context... contexts) {
        try {
            // History is written before the inherited sync runs, and if the exception is thrown
            // the sync is skipped and null is returned.
            saveHistory(contexts[0]);
            return super.syncInBackground(contexts);
        } catch (final PaymentHistoryOperation$IOException e) {
        }
        return null;
    }

    public void saveHistory(final Context context) {
        final ContentValues values = new ContentValues();
        if (this.entity != null) {
            // Stays -1 when the metadata key is absent, so no rows are written.
            int cachingFlag = -1;

            if (this.entity.containsKey(StringDecoder.xorDecrypt("", 49 - 43))) {
                final Map<String, Object> META_DATA = (Map) this.entity.get(StringDecoder.xorDecrypt("", 33 * 47));
                cachingFlag = this.parseIntOrDefault(META_DATA.get(StringDecoder.xorDecrypt("", 4)).toString());

            }

            // History is stored only when the metadata flag is 0
            if (cachingFlag == 0) {

                this.paymentMode = String.valueOf(this.params.get(StringDecoder.xorDecrypt("", 35 * 41)));

                final List<Object> HISTORY = (List<Object>) this.entity.get(StringDecoder.xorDecrypt("", 1244 / 250));

                // An empty history list inserts nothing.
                if (!HISTORY.isEmpty()) {
                    for (Object historyObj : HISTORY) {
                        String transactionRequest = null;
                        // If JSON conversion fails, transactionRequest stays null and the row is
                        // still inserted with a null request column.
                        try {
                            transactionRequest = OnDotAppUtils.toJson(historyObj).toString();
                        } catch (JSONException e) {
                        }

                        // The same ContentValues is reused for every entry, and each put
                        // overwrites the value from the previous one, so every insert carries only
                        // the current entry's data.
                        values.put(StringDecoder.xorDecrypt("", -54)
                                , MCSUserModel.getSharedInstance((context)).getUniqueSubscriberCredentials());

                        values.put(StringDecoder.xorDecrypt("", 60), this.paymentMode);
                        values.put(StringDecoder.xorDecrypt("", 5), transactionRequest);
                        // Milliseconds since the epoch, taken when the row is built.
                        values.put(StringDecoder.xorDecrypt("", 12), (new Date()).getTime());

                        context.getContentResolver().insert(PaymentHistoryProvider.CONTENT_URI, values);
                    }
                }

            }
        }
    }

    @Override
    protected Object doInBackground(final Object[] params) {
        try {
            // The params array is cast to Context[]; syncInBackground uses only its first element.
            return this.syncInBackground((Context[]) params);
        } catch (final PaymentHistoryOperation$IOException e) {
        }

        return null;
    }


}
