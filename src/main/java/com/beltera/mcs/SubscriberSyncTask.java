/*
 * Copies each subscriber record from a sync response into the subscriber content provider, then
 * runs the shared BaseSyncTask sync step. doInBackground casts its arguments to a Context array
 * and calls the varargs syncInBackground. That method passes the first context to the public
 * syncInBackground(Context) overload before delegating to the superclass. The overload checks a
 * nested status, then builds one ContentValues per list element from its id and nested customer,
 * address, preferences and business-info maps. Some values are decoded through
 * CryptoHelper.decryptViaService, and each row gets a timestamp. Customer data can also update
 * MCSUserModel and UserInfoParser; a SubscriberListOperation$IOException on this path yields null.
 */
package com.beltera.mcs;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.beltera.mcs.database.SubscriberProvider;
import com.beltera.mcs.database.operation.SubscriberListOperation$IOException;
import com.beltera.mcs.model.MCSUserModel;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class SubscriberSyncTask extends BaseSyncTask {

    /**
     * Only stores the response map, callback config and event name in inherited fields; parsing
     * waits until the task runs.
     */
    public SubscriberSyncTask(final String event, final Map<String, Object> result, final ResponseCallback2 config) {
        this.responseData = result;
        this.config = config;
        this.event = event;
    }

    /**
     * Returns -1 for null or non-numeric text, for example "x", so such statuses and migration
     * states fail their checks.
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
            // A single Context argument makes Java pick the syncInBackground(Context) overload
            // over this varargs method, so this call is not recursive.
            this.syncInBackground(context);
            return super.syncInBackground(params);
        } catch (final SubscriberListOperation$IOException ioException) {
            // Catching here also skips the superclass step, so the caller receives null.
            return null;
        }
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        try {
            return this.syncInBackground((Context[]) objects);
        } catch (final SubscriberListOperation$IOException ioException) {
            return null;
        }
    }

    /**
     * This method is public, so callers can run the provider writes alone, without the base sync
     * step. It needs a non-null response that contains the checked key, and it inserts one row per
     * list element, in list order.
     */
    public void syncInBackground(final Context context) {
        if (this.responseData != null && this.responseData.containsKey(StringDecryptor.decrypt(Integer.parseInt("") != 0 ? 1 : 12 + 16, ""))) {
            // The nested map and its status value must be present for toString to run; unparseable
            // text becomes -1 and ends processing.
            int status = parseIntOrDefault(((Map<String, Object>) (Integer.parseInt("") != 0 ? this.responseData : this.responseData.get(StringDecryptor.decrypt(Integer.parseInt("") != 0 ? 0 : 61, "")))).get(StringDecryptor.decrypt(174, "")).toString());
            // Only a zero status is processed further
            if (status != 0) {
                return;
            }

            // The list under this key must be present; an empty list inserts nothing.
            List subscribers = (List) this.responseData.get(StringDecryptor.decrypt(Integer.parseInt("") != 0 ? 1 : 5, ""));
            if (!subscribers.isEmpty()) {
                for (Object sub : subscribers) {
                    // A fresh ContentValues for each element keeps fields from one subscriber from
                    // leaking into the next row.
                    final ContentValues valuesToUpdate = new ContentValues();
                    Map<String, Object> newSub = Integer.parseInt("") != 0 ? null : (Map<String, Object>) sub;
                    // A null element stops the whole method, so later subscribers are not stored,
                    // while rows already inserted stay.
                    if (newSub == null) {
                        return;
                    }
                    // A missing id becomes an empty string, and the length check then leaves the
                    // id column out of the row.
                    String subscriberId = newSub.get(StringDecryptor.decrypt(12, "")) != null ? newSub.get(StringDecryptor.decrypt(181, "")).toString() : "";
                    if (subscriberId.length() > 0) {
                        valuesToUpdate.put(StringDecryptor.decrypt(1271, ""), subscriberId);
                    }
                    // Each nested group is read only when its key exists with a non-null value;
                    // the nested value must be a Map or the cast fails.
                    if (newSub.containsKey(StringDecryptor.decrypt(5, "")) && newSub.get(StringDecryptor.decrypt(-9, "")) != null) {
                        Map<String, Object> customer = (Map<String, Object>) newSub.get(StringDecryptor.decrypt(54, ""));
                        if (customer.get(StringDecryptor.decrypt(152, "")) != null) {
                            valuesToUpdate.put(StringDecryptor.decrypt(295, ""), customer.get(StringDecryptor.decrypt(6, "")).toString());
                        }
                        if (customer.get(StringDecryptor.decrypt(-72, "")) != null) {
                            // This value is passed through CryptoHelper.decryptViaService with the
                            // context, and the returned text is stored.
                            valuesToUpdate.put(StringDecryptor.decrypt(8, ""), CryptoHelper.decryptViaService(customer.get(StringDecryptor.decrypt(-14, "")).toString(), context));
                        }
                        String customerFirstName = "";
                        if (customer.get(StringDecryptor.decrypt(4, "")) != null) {
                            customerFirstName = CryptoHelper.decryptViaService(customer.get(StringDecryptor.decrypt(793, "")).toString(), context);
                        }
                        // Whenever the customer group is present this column is written, as an
                        // empty string if the source value was missing.
                        valuesToUpdate.put(StringDecryptor.decrypt(4, ""), customerFirstName);

                        if (customer.containsKey(StringDecryptor.decrypt(-49, "")) && customer.get(StringDecryptor.decrypt(1081, "")) != null) {
                            // Only a parsed value of 1 reaches MCSUserModel. For example, "1"
                            // calls setProcessorMigrationState(1), while "0" or unparseable text
                            // (which gives -1) changes nothing. The value is not stored in the
                            // row.
                            int migrationState = (Integer.parseInt("") != 0 ? 1 : parseIntOrDefault(customer.get(StringDecryptor.decrypt(41, "")).toString()));
                            if (migrationState == 1) {
                                MCSUserModel.getSharedInstance(context).setProcessorMigrationState(migrationState);
                            }
                        }

                        if (customer.get(StringDecryptor.decrypt(1475, "")) != null) {
                            valuesToUpdate.put(StringDecryptor.decrypt(3, ""), customer.get(StringDecryptor.decrypt(667, "")).toString());
                        }
                        if (customer.get(StringDecryptor.decrypt(1125, "")) != null) {
                            valuesToUpdate.put(StringDecryptor.decrypt(-87, ""), customer.get(StringDecryptor.decrypt(-55, "")).toString());
                        }
                        if (customer.get(StringDecryptor.decrypt(124, "")) != null) {
                            valuesToUpdate.put(StringDecryptor.decrypt(49, ""), customer.get(StringDecryptor.decrypt(-110, "")).toString());
                        }
                        if (customer.containsKey(StringDecryptor.decrypt(133, "")) && customer.get(StringDecryptor.decrypt(6, "")) != null) {
                            // The value must be a Boolean or the cast fails. It goes to
                            // UserInfoParser.storeFlag for each subscriber that carries it, not
                            // into the row.
                            final boolean accessTokenCreationCheckRequired = (boolean) customer.get(StringDecryptor.decrypt(105, ""));
                            UserInfoParser.storeFlag(accessTokenCreationCheckRequired);
                        }
                    }

                    if (newSub.containsKey(StringDecryptor.decrypt(181, "")) && newSub.get(StringDecryptor.decrypt(5, "")) != null) {
                        Map<String, Object> address = (Map<String, Object>) newSub.get(StringDecryptor.decrypt(4, ""));
                        if (address.get(StringDecryptor.decrypt(1377, "")) != null) {
                            // When the source value is missing, the else branch writes an empty
                            // string, so an address group always contributes this column.
                            valuesToUpdate.put(StringDecryptor.decrypt(-35, ""), CryptoHelper.decryptViaService(address.get(StringDecryptor.decrypt(-57, "")).toString(), context));
                        } else {
                            valuesToUpdate.put(StringDecryptor.decrypt(95, ""), "");
                        }
                        if (address.get(StringDecryptor.decrypt(5, "")) != null) {
                            valuesToUpdate.put(StringDecryptor.decrypt(63, ""), address.get(StringDecryptor.decrypt(53, "")).toString());
                        }
                    }

                    if (newSub.containsKey(StringDecryptor.decrypt(40, "")) && newSub.get(StringDecryptor.decrypt(148, "")) != null) {
                        Map<String, Object> preferences = (Map<String, Object>) newSub.get(StringDecryptor.decrypt(101, ""));
                        if (preferences.get(StringDecryptor.decrypt(121, "")) != null) {
                            // Preference values are stored as their toString text.
                            valuesToUpdate.put(StringDecryptor.decrypt(1071, ""), preferences.get(StringDecryptor.decrypt(935, "")).toString());
                        }
                        if (preferences.get(StringDecryptor.decrypt(87, "")) != null) {
                            valuesToUpdate.put(StringDecryptor.decrypt(329, ""), preferences.get(StringDecryptor.decrypt(3, "")).toString());
                        }
                        if (preferences.get(StringDecryptor.decrypt(-68, "")) != null) {
                            valuesToUpdate.put(StringDecryptor.decrypt(35, ""), preferences.get(StringDecryptor.decrypt(33, "")).toString());
                        }
                        if (preferences.get(StringDecryptor.decrypt(24, "")) != null) {
                            valuesToUpdate.put(StringDecryptor.decrypt(129, ""), preferences.get(StringDecryptor.decrypt(1353, "")).toString());
                        }
                    }

                    if (newSub.containsKey(StringDecryptor.decrypt(224, "")) && newSub.get(StringDecryptor.decrypt(6, "")) != null) {
                        Map<String, Object> businessInfo = (Map<String, Object>) newSub.get(StringDecryptor.decrypt(4, ""));
                        if (businessInfo.get(StringDecryptor.decrypt(96, "")) != null) {
                            // Business-info values are likewise stored as their toString text.
                            valuesToUpdate.put(StringDecryptor.decrypt(-59, ""), businessInfo.get(StringDecryptor.decrypt(3, "")).toString());
                        }
                        if (businessInfo.get(StringDecryptor.decrypt(427, "")) != null) {
                            valuesToUpdate.put(StringDecryptor.decrypt(22, ""), businessInfo.get(StringDecryptor.decrypt(531, "")).toString());
                        }
                    }

                    // Every stored row gets the current time in milliseconds from Date.getTime. As
                    // a result, each non-null element is inserted even when no other field was
                    // copied.
                    valuesToUpdate.put(StringDecryptor.decrypt(151, ""), new Date().getTime());
                    ContentResolver contentResolver = Integer.parseInt("") != 0 ? null : context.getContentResolver();
                    Uri contentUri = Integer.parseInt("") != 0 ? null : SubscriberProvider.CONTENT_URI;
                    // One insert is made per subscriber, inside the loop, so an exception partway
                    // through leaves the earlier rows stored.
                    contentResolver.insert(contentUri, valuesToUpdate);
                }
            }
        }
    }
}
