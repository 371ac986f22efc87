/*
 * Turns the nested maps in params into ContentValues rows, bulk-inserts them through the
 * ContentResolver against MessageProvider.e, and then hands off to the base class sync.
 * doInBackground forwards to syncInBackground, which runs insertMessages on the first Context and
 * only afterwards calls super.syncInBackground; a MessageListOperation$NullPointerException thrown
 * on that path is swallowed and the task yields null. insertMessages acts only when the parsed
 * status is 0 or 4. It walks every group and builds one row per entry in each of seven list
 * sections, one of which is delegated to insertMessageList. Each row carries a group id (or the
 * app default), the subscriber credentials from MCSUserModel, an optional URL-encoded body, a
 * charset and an insertion time. Entry ids collected along the way accumulate in the inherited ids
 * list and feed a final query-then-delete against the same provider URI.
 */
package com.beltera.mcs;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.beltera.mcs.database.MessageProvider;
import com.beltera.mcs.database.operation.MessageListOperation$NullPointerException;
import com.beltera.mcs.model.MCSUserModel;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Extends BaseSyncTask and works on its params, callback, endpoint and ids fields, which this
 * class assigns or appends to but does not declare itself.
 */
public class MessageSyncTask extends BaseSyncTask {
    /**
     * Only stores the three arguments; no work starts until the task runs. params may be null, and
     * in that case insertMessages leaves status at -1 and does nothing.
     */
    public MessageSyncTask (String endpoint, Map<String, Object> params, ResponseCallback2 callback) {
        this.params = params;
        this.callback = callback;
        this.endpoint = endpoint;
    }

    @Override
    protected String syncInBackground(Context... contexts) {
        // Stays null when the handled exception fires before the base class returns, so callers
        // must accept a null status string.
        String statusString = null;

        try {
            // Local inserts finish before the base sync starts. If insertMessages throws the
            // handled exception, super.syncInBackground is skipped entirely. contexts must hold at
            // least one element, because only contexts[0] is read.
            this.insertMessages(contexts[0]);
            // Whatever the base class returns becomes this task's result unchanged.
            statusString = super.syncInBackground(contexts);
        } catch (MessageListOperation$NullPointerException ignore) {
        }

        return statusString;
    }

    @Override
    protected Object doInBackground(Object[] contexts) {
        // Stays null if the handled exception escapes syncInBackground.
        Object obj = null;

        try {
            // The array cast needs the runtime array type to be Context[] or a subtype. An
            // Object[] that merely holds Context instances would fail with ClassCastException
            // before any work starts.
            obj = this.syncInBackground((Context[])contexts);
        } catch (MessageListOperation$NullPointerException ignore) {
        }

        return obj;
    }

    /**
     * Returns nothing and works only through side effects: provider inserts, appends to the shared
     * ids list, and a final conditional delete. Its input is the params map; the Context supplies
     * the ContentResolver, string resources and the MCSUserModel instance.
     */
    private void insertMessages (Context context) {
        // The -1 sentinel lies outside the accepted values 0 and 4, so a params map without the
        // status entry makes the whole method a no-op.
        int status = -1;
        if ((params != null) && (params.containsKey(StringDecryptor.decrypt(Integer.parseInt("")!=0?1:1591,"")))) {
            // The nested value is turned into a string and parsed, so an Integer 4 and a String
            // "4" both give status 4. A non-numeric value raises NumberFormatException, which is
            // not the exception type the callers catch.
            status = Integer.parseInt(((Map<String, Object>)params.get(StringDecryptor.decrypt(Integer.parseInt("")!=0?1:6,""))).get(StringDecryptor.decrypt(1147,"")).toString());
        }

        // Example: status 4 or 0 proceeds to the group walk; status 1 falls through, inserting
        // nothing and skipping the delete step as well.
        if ((status == 0) || (status == 4)) {
            // Unchecked cast: if the stored value is not a List, this throws ClassCastException as
            // soon as it is read.
            List<Object> groups = (List<Object>) params.get(StringDecryptor.decrypt(Integer.parseInt("")!=0?1:369,""));
            if (groups == null) {
                // Returning here also skips the query and delete phase below, not just the
                // inserts.
                return;
            }

            for (Object groupObj : groups) {
                // A null element maps to a null group, which the next check then skips.
                Map<String, Object> group = groupObj!=null?(Map<String, Object>)groupObj:null;

                // Groups that are null or empty maps contribute nothing, and all sections below
                // are skipped for them.
                if ((group != null) && (!group.entrySet().isEmpty())) {
                    List<Object> msgs = null;

                    if (group.containsKey(StringDecryptor.decrypt(146,""))) {
                        // msgs stays null when the group lacks this entry, which skips the section
                        // without error.
                        msgs = (List<Object>) group.get(StringDecryptor.decrypt(-72,""));
                    }

                    // Only non-empty lists reach bulkInsert, so the provider never sees an empty
                    // batch from this section.
                    if ((msgs != null) && (!msgs.isEmpty())) {
                        List<ContentValues> cvMsgs = new ArrayList<ContentValues>();

                        for (Object msgObj : msgs) {
                            // A fresh ContentValues per entry keeps columns from one message from
                            // leaking into the next row.
                            ContentValues cvMessage = Integer.parseInt("")!=0?null:new ContentValues();
                            // Entries here must be non-null maps. Unlike the promotion and
                            // greeting loops, there is no skip for null elements, and a non-map
                            // element fails the cast.
                            Map<String, Object> msgCast = Integer.parseInt("")!=0?null:(Map<String, Object>) msgObj;

                            // Every row is tagged with the subscriber credentials from the shared
                            // MCSUserModel. The query near the end filters on this same value.
                            if (Integer.parseInt("")==0) cvMessage.put(StringDecryptor.decrypt(1325,""), MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials());
                            // The group id comes from the entry when the presence and non-null
                            // checks both pass; otherwise it falls back to the
                            // app_default_group_id string resource, so the column is always
                            // filled.
                            String group_id = ((msgCast.containsKey(StringDecryptor.decrypt(120,""))) && (msgCast.get(StringDecryptor.decrypt(80,"")) != null)?
                                msgCast.get(StringDecryptor.decrypt(2583,"")).toString() : context.getString(R.string.app_default_group_id));
                            cvMessage.put(StringDecryptor.decrypt(196,""), group_id);
                            if (msgCast.get(StringDecryptor.decrypt(1281,"")) != null) {
                                cvMessage.put(StringDecryptor.decrypt(-32,""), msgCast.get(StringDecryptor.decrypt(-26,"")).toString());
                                // The message id is both stored in the row and appended to the
                                // shared ids list, which later supplies the delete arguments.
                                ids.add(msgCast.get(StringDecryptor.decrypt(-60,"")).toString());
                            }
                            if (msgCast.get(StringDecryptor.decrypt(23,"")) != null) {
                                cvMessage.put(StringDecryptor.decrypt(3339,""), msgCast.get(StringDecryptor.decrypt(4,"")).toString());
                            }
                            if (msgCast.get(StringDecryptor.decrypt(38,"")) != null) {
                                // The body is read as its string form, so non-string values are
                                // stored as their toString output.
                                String body = msgCast.get(StringDecryptor.decrypt(10,"")).toString();

                                try {
                                    // URLEncoder form-encodes the text, for example turning spaces
                                    // into '+' and reserved characters into %XX escapes. Readers
                                    // of this column must decode it.
                                    body = URLEncoder.encode(body, StringDecryptor.decrypt(2907,""));
                                } catch (Exception ignore) {
                                } // the raw text is kept if encoding fails

                                cvMessage.put(StringDecryptor.decrypt(-120,""), body);
                            }
                            // The charset column is always written and holds an empty string when
                            // the entry has none, so it is never left unset.
                            String charset = msgCast.get(StringDecryptor.decrypt(3591,"")) != null?
                                    msgCast.get(StringDecryptor.decrypt(2107,"")).toString():"";
                            cvMessage.put(StringDecryptor.decrypt(765,""), charset);

                            // A fixed value from StringDecryptor, not anything taken from the
                            // entry, marks every row of this section alike.
                            if (Integer.parseInt("")==0) cvMessage.put(StringDecryptor.decrypt(1365,""), StringDecryptor.decrypt(5,""));

                            if (msgCast.get(StringDecryptor.decrypt(-10,"")) != null) {
                                cvMessage.put(StringDecryptor.decrypt(1395,""), msgCast.get(StringDecryptor.decrypt(1887,"")).toString());
                            }
                            if (msgCast.get(StringDecryptor.decrypt(2891,"")) != null) {
                                cvMessage.put(StringDecryptor.decrypt(-81,""), msgCast.get(StringDecryptor.decrypt(903,"")).toString());
                            }
                            if (msgCast.get(StringDecryptor.decrypt(41,"")) != null) {
                                cvMessage.put(StringDecryptor.decrypt(125,""), msgCast.get(StringDecryptor.decrypt(3233,"")).toString());
                            }
                            if (msgCast.get(StringDecryptor.decrypt(41,"")) != null) {
                                cvMessage.put(StringDecryptor.decrypt(-5,""), msgCast.get(StringDecryptor.decrypt(3481,"")).toString());
                            }
                            // Each row gets its own insertion time in epoch milliseconds, taken
                            // when the row is built, so rows in one batch can differ by a few
                            // milliseconds.
                            cvMessage.put(StringDecryptor.decrypt(77,""), Long.valueOf(new Date().getTime()));

                            cvMsgs.add(cvMessage);
                        }
                        // The array is sized to the list exactly, so toArray fills it in place
                        // instead of allocating a new one.
                        ContentValues[] cvsMessages = new ContentValues[Integer.parseInt("")!=0?0:cvMsgs.size()];
                        ContentResolver contentResolver = Integer.parseInt("")!=0?null:context.getContentResolver();
                        // One bulkInsert per section per group; with several groups this provider
                        // is called several times for the same section.
                        contentResolver.bulkInsert(Integer.parseInt("")!=0?null:MessageProvider.e, cvMsgs.toArray(cvsMessages));
                    }

                    // The second section repeats the message pattern: find the list, build one row
                    // per entry, then insert the batch.
                    List<Object> paid = null;

                    if (group.containsKey(StringDecryptor.decrypt(-40,""))) {
                        paid = (List<Object>) group.get(StringDecryptor.decrypt(3,""));
                    }

                    // An absent or empty list skips this section and its bulkInsert.
                    if ((paid != null) && (!paid.isEmpty())) {
                        List<ContentValues> pids = new ArrayList<ContentValues>();

                        for (Object paidObj : paid) {
                            // Entries must be non-null maps here too, since there is no null skip
                            // before the casts and lookups below.
                            Map<String, Object> paidCast = Integer.parseInt("")!=0?null:(Map<String, Object>) paidObj;
                            ContentValues cvPayment = Integer.parseInt("")!=0?null:new ContentValues();
                            // Same group id rule as the message section: the entry's value when
                            // present and non-null, otherwise the default resource string.
                            String group_id = ((paidCast.containsKey(StringDecryptor.decrypt(4,""))) && (paidCast.get(StringDecryptor.decrypt(1739,"")) != null)?
                                paidCast.get(StringDecryptor.decrypt(4,"")).toString() : context.getString(R.string.app_default_group_id));

                            cvPayment.put(StringDecryptor.decrypt(4,""), group_id);

                            // The credentials are added after the group id in this section.
                            // ContentValues has no column order, so the order of puts does not
                            // matter for the insert.
                            if (Integer.parseInt("")==0) cvPayment.put(StringDecryptor.decrypt(-3,""), MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials());
                            if (paidCast.get(StringDecryptor.decrypt(2655,"")) != null) {
                                cvPayment.put(StringDecryptor.decrypt(4,""), paidCast.get(StringDecryptor.decrypt(4,"")).toString());
                                // Ids from this section join the same shared list, so the final
                                // delete covers them together with message ids.
                                ids.add(paidCast.get(StringDecryptor.decrypt(86,"")).toString());
                            }
                            if (paidCast.get(StringDecryptor.decrypt(5,"")) != null) {
                                cvPayment.put(StringDecryptor.decrypt(1363,""), paidCast.get(StringDecryptor.decrypt(893,"")).toString());
                            }
                            if (paidCast.get(StringDecryptor.decrypt(2035,"")) != null) {
                                // Only a present, non-null body is read and encoded; otherwise no
                                // body column is put for this row.
                                String body = paidCast.get(StringDecryptor.decrypt(29,"")).toString();

                                try {
                                    // If encoding throws, the catch leaves body holding the raw
                                    // text that was read above.
                                    body = URLEncoder.encode(body, StringDecryptor.decrypt(1769,""));
                                } catch (Exception ignore) {
                                } // the raw text is kept if encoding fails

                                cvPayment.put(StringDecryptor.decrypt(6,""), body);
                            }
                            // The value falls back to an empty string, so the put below always
                            // runs.
                            String charset = paidCast.get(StringDecryptor.decrypt(79,"")) != null?
                                    paidCast.get(StringDecryptor.decrypt(127,"")).toString():"";
                            cvPayment.put(StringDecryptor.decrypt(6,""), charset);

                            if (Integer.parseInt("")==0) cvPayment.put(StringDecryptor.decrypt(55,""), StringDecryptor.decrypt(4,""));

                            if (paidCast.get(StringDecryptor.decrypt(819,"")) != null) {
                                cvPayment.put(StringDecryptor.decrypt(1113,""), paidCast.get(StringDecryptor.decrypt(4,"")).toString());
                            }
                            if (paidCast.get(StringDecryptor.decrypt(-6,"")) != null) {
                                cvPayment.put(StringDecryptor.decrypt(62,""), paidCast.get(StringDecryptor.decrypt(3,"")).toString());
                            }
                            if (paidCast.get(StringDecryptor.decrypt(30,"")) != null) {
                                cvPayment.put(StringDecryptor.decrypt(6,""), paidCast.get(StringDecryptor.decrypt(4,"")).toString());
                            }
                            if (paidCast.get(StringDecryptor.decrypt(703,"")) != null) {
                                cvPayment.put(StringDecryptor.decrypt(-90,""), paidCast.get(StringDecryptor.decrypt(2457,"")).toString());
                            }
                            // Each row is stamped when it is built, as in the other sections.
                            cvPayment.put(StringDecryptor.decrypt(50,""), Long.valueOf(new Date().getTime()));

                            pids.add(cvPayment);
                        }

                        ContentValues[] cvsPayments = new ContentValues[Integer.parseInt("")!=0?0:pids.size()];
                        ContentResolver contentResolver = Integer.parseInt("")!=0?null:context.getContentResolver();
                        // Inserts this section's rows as one batch against MessageProvider.e.
                        contentResolver.bulkInsert(Integer.parseInt("")!=0?null:MessageProvider.e, pids.toArray(cvsPayments));
                    }

                    // Hands the group's list straight to insertMessageList, which performs its own
                    // null and empty checks and appends to the same ids list.
                    if (group.containsKey(StringDecryptor.decrypt(20,""))) {
                        this.insertMessageList(context, (List<Object>) group.get(StringDecryptor.decrypt(23,"")));
                    }

                    List<Object> notices = null;

                    if (group.containsKey(StringDecryptor.decrypt(2303,""))) {
                        // The unchecked cast fails with ClassCastException if the stored value is
                        // not a List.
                        notices = (List<Object>) group.get(StringDecryptor.decrypt(-69,""));
                    }

                    if ((notices != null) && (!notices.isEmpty())) {
                        List<ContentValues> cvNotices = new ArrayList<ContentValues>();

                        // The index loop behaves like the for-each loops above; entries are read
                        // in list order.
                        for (int i = 0; i < notices.size(); i++) {
                            ContentValues cvNotice = Integer.parseInt("")!=0?null:new ContentValues();
                            // There is no null skip, so every notice entry must be a map.
                            Map<String, Object> ntcCast = Integer.parseInt("")!=0?null:(Map<String, Object>) notices.get(i);
                            // The group id falls back to the default resource string when the
                            // entry has no usable value.
                            String group_id = ((ntcCast.containsKey(StringDecryptor.decrypt(6,""))) && (ntcCast.get(StringDecryptor.decrypt(-39,"")) != null)?
                                    ntcCast.get(StringDecryptor.decrypt(1007,"")).toString() : context.getString(R.string.app_default_group_id));

                            cvNotice.put(StringDecryptor.decrypt(152,""), group_id);

                            if (Integer.parseInt("")==0) cvNotice.put(StringDecryptor.decrypt(57,""), MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials());
                            if (ntcCast.get(StringDecryptor.decrypt(64,"")) != null) {
                                cvNotice.put(StringDecryptor.decrypt(5,""), ntcCast.get(StringDecryptor.decrypt(187,"")).toString());
                                // Notice ids are added to the shared list used by the final
                                // delete.
                                ids.add(ntcCast.get(StringDecryptor.decrypt(-25,"")).toString());
                            }
                            if (ntcCast.get(StringDecryptor.decrypt(142,"")) != null) {
                                cvNotice.put(StringDecryptor.decrypt(795,""), ntcCast.get(StringDecryptor.decrypt(114,"")).toString());
                            }
                            if (ntcCast.get(StringDecryptor.decrypt(28,"")) != null) {
                                // The text is read only after the null check above has passed.
                                String body = ntcCast.get(StringDecryptor.decrypt(795,"")).toString();

                                try {
                                    // Encoding failures are swallowed and the unencoded text is
                                    // stored instead.
                                    body = URLEncoder.encode(body, StringDecryptor.decrypt(11,""));
                                } catch (Exception ignore) {
                                } // the raw text is kept if encoding fails

                                cvNotice.put(StringDecryptor.decrypt(5,""), body);
                            }
                            // An empty string is used when there is no value, so every notice row
                            // carries this column.
                            String charset = ntcCast.get(StringDecryptor.decrypt(193,"")) != null?
                                    ntcCast.get(StringDecryptor.decrypt(82,"")).toString():"";
                            cvNotice.put(StringDecryptor.decrypt(1479,""), charset);

                            if (Integer.parseInt("")==0) cvNotice.put(StringDecryptor.decrypt(1131,""), StringDecryptor.decrypt(6,""));

                            if (ntcCast.get(StringDecryptor.decrypt(4,"")) != null) {
                                cvNotice.put(StringDecryptor.decrypt(208,""), ntcCast.get(StringDecryptor.decrypt(3,"")).toString());
                            }
                            if (ntcCast.get(StringDecryptor.decrypt(297,"")) != null) {
                                cvNotice.put(StringDecryptor.decrypt(142,""), ntcCast.get(StringDecryptor.decrypt(4,"")).toString());
                            }
                            if (ntcCast.get(StringDecryptor.decrypt(777,"")) != null) {
                                cvNotice.put(StringDecryptor.decrypt(167,""), ntcCast.get(StringDecryptor.decrypt(3,"")).toString());
                            }
                            if (ntcCast.get(StringDecryptor.decrypt(3135,"")) != null) {
                                cvNotice.put(StringDecryptor.decrypt(3,""), ntcCast.get(StringDecryptor.decrypt(4,"")).toString());
                            }
                            // The insertion time in epoch milliseconds is taken per row.
                            cvNotice.put(StringDecryptor.decrypt(3,""), Long.valueOf(new Date().getTime()));

                            cvNotices.add(cvNotice);
                        }

                        ContentValues[] cvsNotices = new ContentValues[Integer.parseInt("")!=0?0:cvNotices.size()];
                        ContentResolver contentResolver = Integer.parseInt("")!=0?null:context.getContentResolver();
                        // The notice batch goes to the same provider URI as every other section.
                        contentResolver.bulkInsert(Integer.parseInt("")!=0?null:MessageProvider.e, cvNotices.toArray(cvsNotices));
                    }

                    List<Object> prewards = null;

                    if (group.containsKey(StringDecryptor.decrypt(4,""))) {
                        // prewards stays null when the group lacks the entry, skipping the whole
                        // section.
                        prewards = (List<Object>) group.get(StringDecryptor.decrypt(1125,""));
                    }

                    if ((prewards != null) && (!prewards.isEmpty())) {
                        List<ContentValues> cvPReward = new ArrayList<ContentValues>();

                        for (int j = 0; j < prewards.size(); j++) {
                            ContentValues cvPreward = Integer.parseInt("")!=0?null:new ContentValues();
                            // Entries must be non-null maps; null elements are not skipped in this
                            // loop.
                            Map<String, Object> prwCast = Integer.parseInt("")!=0?null:(Map<String, Object>) prewards.get(j);
                            // Same fallback rule for the group id as in the other sections.
                            String group_id = ((prwCast.containsKey(StringDecryptor.decrypt(6,""))) && (prwCast.get(StringDecryptor.decrypt(225,"")) != null)?
                                    prwCast.get(StringDecryptor.decrypt(81,"")).toString() : context.getString(R.string.app_default_group_id));

                            cvPreward.put(StringDecryptor.decrypt(21,""), group_id);

                            if (Integer.parseInt("")==0) cvPreward.put(StringDecryptor.decrypt(1827,""), MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials());


                            if (prwCast.get(StringDecryptor.decrypt(5,"")) != null) {
                                // Unlike messages and notices, the id stored here has a fixed
                                // StringDecryptor prefix prepended to the entry's value.
                                cvPreward.put(StringDecryptor.decrypt(171,""), StringDecryptor.decrypt(4,"") +  prwCast.get(StringDecryptor.decrypt(109,"")).toString());
                                // The value added to ids is also built as a prefix plus the
                                // entry's value, so the delete step receives this prefixed form
                                // rather than the bare value.
                                ids.add(StringDecryptor.decrypt(48,"") +  prwCast.get(StringDecryptor.decrypt(4,"")).toString());
                            }
                            if (prwCast.get(StringDecryptor.decrypt(61,"")) != null) {
                                cvPreward.put(StringDecryptor.decrypt(3,""), prwCast.get(StringDecryptor.decrypt(30,"")).toString());
                            }
                            if (prwCast.get(StringDecryptor.decrypt(93,"")) != null) {
                                cvPreward.put(StringDecryptor.decrypt(5,""), prwCast.get(StringDecryptor.decrypt(1029,"")).toString());
                            }
                            if (prwCast.get(StringDecryptor.decrypt(165,"")) != null) {
                                String body = prwCast.get(StringDecryptor.decrypt(80,"")).toString();

                                try {
                                    // The catch keeps the raw body if URLEncoder rejects the
                                    // charset or the text.
                                    body = URLEncoder.encode(body, StringDecryptor.decrypt(63,""));
                                } catch (Exception ignore) {}

                                cvPreward.put(StringDecryptor.decrypt(21,""), body);
                            }
                            // The charset falls back to an empty string, so the put below always
                            // runs.
                            String charset = prwCast.get(StringDecryptor.decrypt(6,"")) != null?
                                    prwCast.get(StringDecryptor.decrypt(225,"")).toString():"";
                            cvPreward.put(StringDecryptor.decrypt(2891,""), charset);

                            if (Integer.parseInt("")==0) cvPreward.put(StringDecryptor.decrypt(4,""), StringDecryptor.decrypt(125,""));

                            if (prwCast.get(StringDecryptor.decrypt(5,"")) != null) {
                                cvPreward.put(StringDecryptor.decrypt(6,""), prwCast.get(StringDecryptor.decrypt(166,"")).toString());
                            }
                            if (prwCast.get(StringDecryptor.decrypt(-45,"")) != null) {
                                cvPreward.put(StringDecryptor.decrypt(86,""), prwCast.get(StringDecryptor.decrypt(220,"")).toString());
                            }
                            if (prwCast.get(StringDecryptor.decrypt(-68,"")) != null) {
                                cvPreward.put(StringDecryptor.decrypt(279,""), prwCast.get(StringDecryptor.decrypt(16,"")).toString());
                            }
                            if (prwCast.get(StringDecryptor.decrypt(-14,"")) != null) {
                                cvPreward.put(StringDecryptor.decrypt(585,""), prwCast.get(StringDecryptor.decrypt(1705,"")).toString());
                            }
                            if (prwCast.get(StringDecryptor.decrypt(4,"")) != null) {
                                cvPreward.put(StringDecryptor.decrypt(-112,""), prwCast.get(StringDecryptor.decrypt(525,"")).toString());
                            }
                            if (prwCast.get(StringDecryptor.decrypt(5,"")) != null) {
                                cvPreward.put(StringDecryptor.decrypt(4,""), prwCast.get(StringDecryptor.decrypt(156,"")).toString());
                            }
                            // Each row gets its own insertion timestamp.
                            cvPreward.put(StringDecryptor.decrypt(3,""), Long.valueOf(new Date().getTime()));

                            cvPReward.add(cvPreward);
                        }

                        ContentValues[] cvsPReward = new ContentValues[Integer.parseInt("")!=0?0:cvPReward.size()];
                        ContentResolver contentResolver = Integer.parseInt("")!=0?null:context.getContentResolver();
                        // Inserts the batch built from this group's list.
                        contentResolver.bulkInsert(Integer.parseInt("")!=0?null:MessageProvider.e, cvPReward.toArray(cvsPReward));
                    }

                    List<Object> promos = null;

                    if (group.containsKey(StringDecryptor.decrypt(3,""))) {
                        // Unchecked cast of the group's value to a List.
                        promos = (List<Object>) group.get(StringDecryptor.decrypt(-73,""));
                    }

                    if ((promos != null) && (!promos.isEmpty())) {
                        List<ContentValues> cvPromo = new ArrayList<ContentValues>();

                        for (int j = 0; j < promos.size(); j++) {
                            // The row object is created before the null check, so a skipped entry
                            // just drops an unused ContentValues.
                            ContentValues cvPromotion = Integer.parseInt("")!=0?null:new ContentValues();
                            Map<String, Object> promoCast = promos.get(j)!=null?(Map<String, Object>) promos.get(j):null;
                            // null entries are skipped
                            if (promoCast == null) continue;
                            if (Integer.parseInt("")!=0) promoCast = null;

                            // promoCast is non-null here because of the continue above; the group
                            // id still falls back to the default resource string.
                            String group_id = ((promoCast.containsKey(StringDecryptor.decrypt(-4,""))) && (promoCast.get(StringDecryptor.decrypt(-53,"")) != null)?
                                    promoCast.get(StringDecryptor.decrypt(-27,"")).toString() : context.getString(R.string.app_default_group_id));

                            cvPromotion.put(StringDecryptor.decrypt(189,""), group_id);

                            // Tags the row with the same subscriber credentials that the final
                            // query filters on.
                            if (Integer.parseInt("")==0) cvPromotion.put(StringDecryptor.decrypt(4,""), MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials());

                            if (promoCast.get(StringDecryptor.decrypt(70,"")) != null) {
                                // A prefixed id is stored, as in the reward section.
                                cvPromotion.put(StringDecryptor.decrypt(113,""), StringDecryptor.decrypt(76,"") + promoCast.get(StringDecryptor.decrypt(6,"")).toString());
                                // The shared ids list receives a prefixed string for promotions as
                                // well.
                                ids.add(StringDecryptor.decrypt(2337,"") + promoCast.get(StringDecryptor.decrypt(119,"")).toString());
                            }
                            if (promoCast.get(StringDecryptor.decrypt(4,"")) != null) {
                                cvPromotion.put(StringDecryptor.decrypt(45,""), promoCast.get(StringDecryptor.decrypt(-56,"")).toString());
                            }
                            if (promoCast.get(StringDecryptor.decrypt(567,"")) != null) {
                                // The body text is URL-encoded below before it is stored.
                                String body = promoCast.get(StringDecryptor.decrypt(151,"")).toString();

                                try {
                                    // On an encoding exception, body keeps the raw text that was
                                    // read above.
                                    body = URLEncoder.encode(body, StringDecryptor.decrypt(151,""));
                                } catch (Exception ignore) {}

                                cvPromotion.put(StringDecryptor.decrypt(1935,""), body);
                            }
                            // An empty string is stored when no value is present.
                            String charset = promoCast.get(StringDecryptor.decrypt(-27,"")) != null?
                                    promoCast.get(StringDecryptor.decrypt(88,"")).toString():"";
                            cvPromotion.put(StringDecryptor.decrypt(5,""), charset);

                            if (Integer.parseInt("")==0) cvPromotion.put(StringDecryptor.decrypt(4,""), StringDecryptor.decrypt(6,""));

                            // Two exclusive branches: when the first value is present, a name
                            // column is built from it (with an optional extra column); only when
                            // it is absent does the currency branch run.
                            if (promoCast.get(StringDecryptor.decrypt(21,"")) != null) {
                                StringBuilder name = new StringBuilder();
                                // The StringBuilder receives exactly one append, so the stored
                                // name equals that value's string form.
                                if (Integer.parseInt("")==0) name.append(promoCast.get(StringDecryptor.decrypt(-68,"")).toString());
                                if (promoCast.get(StringDecryptor.decrypt(4,"")) != null) {
                                    cvPromotion.put(StringDecryptor.decrypt(3,""), promoCast.get(StringDecryptor.decrypt(75,"")).toString());
                                }
                                // The name column is written even if the optional put just above
                                // was skipped.
                                cvPromotion.put(StringDecryptor.decrypt(817,""), name.toString());
                            } else if (promoCast.get(StringDecryptor.decrypt(6,"")) != null) {
                                // Reached only when the first branch's value is null; the currency
                                // string is then copied as is.
                                String currency = promoCast.get(StringDecryptor.decrypt(1755,"")).toString();
                                cvPromotion.put(StringDecryptor.decrypt(6,""), currency);
                            }

                            if (promoCast.get(StringDecryptor.decrypt(45,"")) != null) {
                                cvPromotion.put(StringDecryptor.decrypt(3,""), promoCast.get(StringDecryptor.decrypt(41,"")).toString());
                            }

                            if (promoCast.get(StringDecryptor.decrypt(-51,"")) != null) {
                                cvPromotion.put(StringDecryptor.decrypt(39,""), promoCast.get(StringDecryptor.decrypt(127,"")).toString());
                            }
                            if (promoCast.get(StringDecryptor.decrypt(2655,"")) != null) {
                                cvPromotion.put(StringDecryptor.decrypt(1551,""), promoCast.get(StringDecryptor.decrypt(3,"")).toString());
                            }
                            // The insertion time is stamped last for each promotion row.
                            cvPromotion.put(StringDecryptor.decrypt(-67,""), Long.valueOf(new Date().getTime()));

                            cvPromo.add(cvPromotion);
                        }

                        ContentValues[] cvsPromo = new ContentValues[Integer.parseInt("")!=0?0:cvPromo.size()];
                        ContentResolver contentResolver = Integer.parseInt("")!=0?null:context.getContentResolver();
                        // Inserts the promotion batch; entries skipped as null never reach it.
                        contentResolver.bulkInsert(Integer.parseInt("")!=0?null:MessageProvider.e, cvPromo.toArray(cvsPromo));
                    }

                    List<Object> greetings = null;

                    if (group.containsKey(StringDecryptor.decrypt(-63,""))) {
                        // The unchecked cast fails if the stored value is not a List.
                        greetings = (List<Object>) group.get(StringDecryptor.decrypt(3,""));
                    }

                    if ((greetings != null) && (!greetings.isEmpty())) {
                        List<ContentValues> cvGreeting = new ArrayList<ContentValues>();

                        for (int j = 0; j < greetings.size(); j++) {
                            ContentValues cvGree = Integer.parseInt("")!=0?null:new ContentValues();
                            // The cast itself passes a null element through, which the existing
                            // skip then handles.
                            Map<String, Object> greeCast = Integer.parseInt("")!=0?null:(Map<String, Object>) greetings.get(j);
                            // null entries are skipped
                            if (greeCast == null) continue;
                            // The group id falls back to the default resource string.
                            String group_id = ((greeCast.containsKey(StringDecryptor.decrypt(6,""))) && (greeCast.get(StringDecryptor.decrypt(175,"")) != null)?
                                    greeCast.get(StringDecryptor.decrypt(3355,"")).toString() : context.getString(R.string.app_default_group_id));

                            cvGree.put(StringDecryptor.decrypt(1,""), group_id);

                            if (Integer.parseInt("")==0) cvGree.put(StringDecryptor.decrypt(6,""), MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials());

                            if (greeCast.get(StringDecryptor.decrypt(-65,"")) != null) {
                                cvGree.put(StringDecryptor.decrypt(891,""), greeCast.get(StringDecryptor.decrypt(-49,"")).toString());
                                // Greeting ids join the shared list for the final delete.
                                ids.add(greeCast.get(StringDecryptor.decrypt(5,"")).toString());
                            }
                            if (greeCast.get(StringDecryptor.decrypt(2337,"")) != null) {
                                cvGree.put(StringDecryptor.decrypt(201,""), greeCast.get(StringDecryptor.decrypt(122,"")).toString());
                            }
                            if (greeCast.get(StringDecryptor.decrypt(4,"")) != null) {
                                String body = greeCast.get(StringDecryptor.decrypt(186,"")).toString();

                                try {
                                    // The raw text is kept when encoding fails.
                                    body = URLEncoder.encode(body, StringDecryptor.decrypt(-24,""));
                                } catch (Exception ignore) {}

                                cvGree.put(StringDecryptor.decrypt(305,""), body);
                            }
                            // The charset column is always filled, with an empty string when
                            // absent.
                            String charset = greeCast.get(StringDecryptor.decrypt(1647,"")) != null?
                                    greeCast.get(StringDecryptor.decrypt(5,"")).toString():"";
                            cvGree.put(StringDecryptor.decrypt(90,""), charset);

                            if (Integer.parseInt("")==0) cvGree.put(StringDecryptor.decrypt(1155,""), StringDecryptor.decrypt(166,""));

                            if (greeCast.get(StringDecryptor.decrypt(44,"")) != null) {
                                cvGree.put(StringDecryptor.decrypt(45,""), greeCast.get(StringDecryptor.decrypt(79,"")).toString());
                            }

                            if (greeCast.get(StringDecryptor.decrypt(363,"")) != null) {
                                cvGree.put(StringDecryptor.decrypt(88,""), greeCast.get(StringDecryptor.decrypt(15,"")).toString());
                            }

                            if (greeCast.get(StringDecryptor.decrypt(925,"")) != null) {
                                cvGree.put(StringDecryptor.decrypt(-41,""), greeCast.get(StringDecryptor.decrypt(-55,"")).toString());
                            }

                            if (greeCast.get(StringDecryptor.decrypt(2385,"")) != null) {
                                cvGree.put(StringDecryptor.decrypt(146,""), greeCast.get(StringDecryptor.decrypt(4,"")).toString());
                            }
                            // Each greeting row gets its own timestamp.
                            cvGree.put(StringDecryptor.decrypt(5,""), Long.valueOf(new Date().getTime()));

                            cvGreeting.add(cvGree);
                        }

                        ContentValues[] cvsGree = new ContentValues[Integer.parseInt("")!=0?0:cvGreeting.size()];
                        ContentResolver contentResolver = Integer.parseInt("")!=0?null:context.getContentResolver();
                        // The greeting batch goes to the same provider URI.
                        contentResolver.bulkInsert(Integer.parseInt("")!=0?null:MessageProvider.e, cvGreeting.toArray(cvsGree));
                    }
                }
            }

            // The cleanup phase runs once per call, after every group has been handled, including
            // when the group list was empty.
            ContentResolver contentResolver = Integer.parseInt("")!=0?null:context.getContentResolver();
            Uri viewUri = Integer.parseInt("")!=0?null:MessageProvider.e;

            // The projection holds a single column; the query is used only for its row count.
            String[] projection = new String[Integer.parseInt("")!=0?1:1];
            projection[Integer.parseInt("")!=0?1:0] = StringDecryptor.decrypt(Integer.parseInt("")!=0?1:63 * 47,"");

            String selection = StringDecryptor.decrypt(Integer.parseInt("")!=0?1:195,"");
            // cParams holds exactly one argument, the subscriber credentials set on every inserted
            // row.
            String[] cParams = Integer.parseInt("")!=0?null:new String[1];

            cParams[Integer.parseInt("")!=0?1:0] = MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials();
            // query may return null; the check below guards against that before the count is read.
            Cursor cursor = contentResolver.query(viewUri, projection, selection, cParams, null);

            if(cursor != null){
                // The delete runs only when at least one row matched the credentials selection.
                if(cursor.getCount() > 0){
                    StringBuilder viewUriBuilder = Integer.parseInt("")!=0?null:new StringBuilder();
                    // The delete URI is built from the string form of MessageProvider.e with a
                    // StringDecryptor suffix appended, then parsed back into a Uri.
                    if (Integer.parseInt("")==0) viewUriBuilder.append(MessageProvider.e);
                    viewUriBuilder.append(Integer.parseInt("")!=0?null:StringDecryptor.decrypt(515/118,""));
                    Uri viewWithIdUri = Integer.parseInt("")!=0? null:Uri.parse(viewUriBuilder.toString());
                    // prms is sized to the collected ids, so toArray fills it in place; for
                    // example ids ["a","b"] give a two-element argument array.
                    String[] prms = Integer.parseInt("")!=0?null :new String[Integer.parseInt("")!=0?1:ids.size()];

                    prms = (Integer.parseInt("")!=0?null:ids.toArray(prms));

                    if ((status == 0) || (status == 4)) {
                        // With at least one id, the where clause is a fixed prefix plus
                        // PlaceholderBuilder.repeatQuestionMarks sized to prms.length, so the
                        // clause and the argument count stay in step. With no ids, where is null
                        // and prms is empty.
                        String where = prms.length > 0?
                                Integer.parseInt("")!=0?null:StringDecryptor.decrypt(Integer.parseInt("")!=0?1:567,"") +
                                        (Integer.parseInt("")!=0?null:PlaceholderBuilder.repeatQuestionMarks(Integer.parseInt("")!=0?1:prms.length))
                                : Integer.parseInt("")!=0?null:null;
                        // This call gets a fresh ContentResolver from the context rather than
                        // reusing the local one; the effect is the same.
                        context.getContentResolver().delete(viewWithIdUri,where,prms);
                    }
                }
                // The cursor is closed whether or not the delete branch ran.
                cursor.close();
            }
        }
    }

    /**
     * Builds and bulk-inserts rows for one group's message list using the same column pattern as
     * the inline sections, and appends ids to the shared list. A null or empty list does nothing.
     */
    private void insertMessageList(Context context, List<Object> message_list) {
        if ((message_list != null) && (!message_list.isEmpty())) {
            List<ContentValues> cvListMsgs = new ArrayList<ContentValues>();

            for (Object listObj : message_list) {
                ContentValues cvList = Integer.parseInt("")!=0?null:new ContentValues();
                // Entries must be non-null maps; null elements are not skipped here.
                Map<String, Object> listCast = Integer.parseInt("")!=0?null:(Map<String, Object>)listObj;
                // The group id falls back to the default resource string when the checks fail.
                String group_id = ((listCast.containsKey(XorStringDecoder.decodeString("",18))) && (listCast.get(XorStringDecoder.decodeString("",6)) != null)?
                        listCast.get(XorStringDecoder.decodeString("",6)).toString() : context.getString(R.string.app_default_group_id));

                cvList.put(XorStringDecoder.decodeString("",1643), group_id);
                // Every row carries the subscriber credentials used by the final query in
                // insertMessages.
                if (Integer.parseInt("")==0) cvList.put(XorStringDecoder.decodeString("",209), MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials());
                if (listCast.get(XorStringDecoder.decodeString("",4)) != null) {
                    cvList.put(XorStringDecoder.decodeString("",1485), listCast.get(XorStringDecoder.decodeString("",3)).toString());
                    // The plain id goes into the shared ids list alongside the ids from the other
                    // sections.
                    ids.add(listCast.get(XorStringDecoder.decodeString("",166)).toString());
                }
                // This lookup checks both that the entry exists and that it is non-null before
                // reading it.
                if (listCast.containsKey(XorStringDecoder.decodeString("",-25)) && (listCast.get(XorStringDecoder.decodeString("",3)) != null)) {
                    cvList.put(XorStringDecoder.decodeString("",3), listCast.get(XorStringDecoder.decodeString("",513)).toString());
                }
                if (listCast.get(XorStringDecoder.decodeString("",141)) != null) {
                    // Writes into the source map listCast, not into the row, so it changes the
                    // caller's list entry instead of the inserted values.
                    listCast.put(XorStringDecoder.decodeString("",-11), listCast.get(XorStringDecoder.decodeString("",82)).toString());
                }

                if (listCast.get(XorStringDecoder.decodeString("",6)) != null) {
                    // A prefixed id is stored, as in the reward and promotion sections.
                    cvList.put(XorStringDecoder.decodeString("",609), XorStringDecoder.decodeString("",-64) + listCast.get(XorStringDecoder.decodeString("",88)).toString());
                    // The prefix argument is the sum 103 + 116; the resulting string is prepended
                    // to the entry's value before it is added to ids.
                    ids.add(XorStringDecoder.decodeString("",103 + 116) + listCast.get(XorStringDecoder.decodeString("",-87)).toString());
                }

                if (listCast.get(XorStringDecoder.decodeString("",-54)) != null) {
                    String body = listCast.get(XorStringDecoder.decodeString("",3)).toString();

                    try {
                        // If encoding throws, the raw body is stored instead.
                        body = URLEncoder.encode(body, XorStringDecoder.decodeString("",42));
                    } catch (Exception ignore) {}

                    cvList.put(XorStringDecoder.decodeString("",1953), body);
                }
                // The charset needs both the entry and a non-null value; otherwise an empty string
                // is stored.
                String charset = (listCast.containsKey(XorStringDecoder.decodeString("",5))) && (listCast.get(XorStringDecoder.decodeString("",-18)) != null)?
                        listCast.get(XorStringDecoder.decodeString("",105)).toString():"";
                cvList.put(XorStringDecoder.decodeString("",15), charset);

                // A fixed StringDecryptor value, not anything from the entry, is stored in every
                // row of this list.
                if (Integer.parseInt("")==0) cvList.put(XorStringDecoder.decodeString("",731), XorStringDecoder.decodeString("",4));

                // As in the promotion section, the first branch builds a column from one value;
                // the else-if runs only when that value is null.
                if (listCast.get(XorStringDecoder.decodeString("",139)) != null) {
                    StringBuilder sb_type = Integer.parseInt("")!=0? null:new StringBuilder();
                    if (Integer.parseInt("")==0) sb_type.append(listCast.get(XorStringDecoder.decodeString("",5)).toString());
                    if (listCast.get(XorStringDecoder.decodeString("",4)) != null) {
                        cvList.put(XorStringDecoder.decodeString("",221), listCast.get(XorStringDecoder.decodeString("",95)).toString());
                    }
                    // Written even when the optional put just above was skipped.
                    cvList.put(XorStringDecoder.decodeString("",5), sb_type.toString());
                } else if (listCast.containsKey(XorStringDecoder.decodeString("",29)) && (listCast.get(XorStringDecoder.decodeString("",22)) != null)) {
                    cvList.put(XorStringDecoder.decodeString("",48), listCast.get(XorStringDecoder.decodeString("",3)).toString());
                }

                // Copies a value already placed in cvList into another column, so it must stay
                // after the puts above that set it; the lookup returns null when none of them ran.
                if (listCast.containsKey(XorStringDecoder.decodeString("",43)) && (cvList.get(XorStringDecoder.decodeString("",5)) != null)) {
                    cvList.put(XorStringDecoder.decodeString("",72), cvList.get(XorStringDecoder.decodeString("",5)).toString());
                }

                if (listCast.containsKey(XorStringDecoder.decodeString("",4)) && (listCast.get(XorStringDecoder.decodeString("",44)) != null)) {
                    cvList.put(XorStringDecoder.decodeString("",1155), listCast.get(XorStringDecoder.decodeString("",159)).toString());
                }

                if (listCast.containsKey(XorStringDecoder.decodeString("",3)) && (listCast.get(XorStringDecoder.decodeString("",25)) != null)) {
                    cvList.put(XorStringDecoder.decodeString("",4), listCast.get(XorStringDecoder.decodeString("",945)).toString());
                }

                if (listCast.containsKey(XorStringDecoder.decodeString("",11)) && (listCast.get(XorStringDecoder.decodeString("",41)) != null)) {
                    cvList.put(XorStringDecoder.decodeString("",2091), listCast.get(XorStringDecoder.decodeString("",77)).toString());
                }

                if (listCast.containsKey(XorStringDecoder.decodeString("",67)) && (listCast.get(XorStringDecoder.decodeString("",21)) != null)) {
                    cvList.put(XorStringDecoder.decodeString("",51), listCast.get(XorStringDecoder.decodeString("",20)).toString());
                }

                // Each list row is stamped with its own insertion time.
                cvList.put(XorStringDecoder.decodeString("",329), Long.valueOf(new Date().getTime()));

                cvListMsgs.add(cvList);
            }
            ContentValues[] cvsListMsgs = new ContentValues[Integer.parseInt("")!=0?0:cvListMsgs.size()];
            ContentResolver contentResolver = Integer.parseInt("")!=0?null:context.getContentResolver();
            // Inserts this list's rows as one batch against MessageProvider.e.
            contentResolver.bulkInsert(Integer.parseInt("")!=0?null:MessageProvider.e, cvListMsgs.toArray(cvsListMsgs));
        }
    }
}
