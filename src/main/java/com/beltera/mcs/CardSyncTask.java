/*
 * Turns a server card-sync response held in responseData into rows in a set of content providers:
 * one main row per card list, plus rows for alert groups and channels, shared users, card
 * attributes, subscriber regions and countries, travel destinations, messages and card-account
 * mappings. processSyncResponse first reads an optional status map, which can broadcast a
 * completion intent and stop the pass. Otherwise it de-duplicates card lists by identifier,
 * reports progress through the ProgressTracker singleton, and for each list inserts the main row
 * before calling the per-topic insert helpers. Afterwards it may delete stored card-list rows,
 * selected by the account identifiers gathered in the loop, depending on the status code and the
 * request parameters.
 */
package com.beltera.mcs;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.beltera.mcs.database.AccountProvider;
import com.beltera.mcs.database.AlertChannelMappingProvider;
import com.beltera.mcs.database.AlertGroupMappingProvider;
import com.beltera.mcs.database.CardAccountMappingProvider;
import com.beltera.mcs.database.CardAttributeProvider;
import com.beltera.mcs.database.CardsProvider;
import com.beltera.mcs.database.CardsSharedUserProvider;
import com.beltera.mcs.database.MessageProvider;
import com.beltera.mcs.database.SubscriberCountryProvider;
import com.beltera.mcs.database.SubscriberRegionsProvider;
import com.beltera.mcs.database.TravelDestinationProvider;
import com.beltera.mcs.database.operation.CardListOperation;
import com.beltera.mcs.model.MCSUserModel;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.simple.JSONValue;

/**
 * Background sync task whose work starts in doInBackground or syncInBackground, both taking a
 * Context as the first argument. requestParams, responseData, callback, action and accountIds are
 * not declared here, so they come from BaseSyncTask. Almost every row it writes includes the
 * subscriber credential from the MCSUserModel shared instance; some helpers add it only when it is
 * non-null or non-empty.
 */
public class CardSyncTask extends BaseSyncTask {


    /**
     * The response map must already be parsed into nested Map and List objects, because every
     * helper casts the values it reads and never parses text.
     */
    public CardSyncTask(String action, Map<String, Object> requestParams, Map<String, Object> responseData, ResponseCallback2 callback) {
        this.requestParams = requestParams;
        this.responseData = responseData;
        this.callback = callback;
        this.action = action;
        // Clears the shared ProgressTracker so that processSyncResponse's later setTotal and
        // setProgress calls start from the tracker's reset state rather than from an earlier
        // task's counts.
        ProgressTracker.getInstance().reset();
    }

    /**
     * Writes one subscriber-region row per non-empty map, using a separate insert call for each
     * instead of a bulk insert. A null or empty list writes nothing. processSyncResponse passes
     * entryType 5 for lists taken from the alert channel section and 6 for lists from the alert
     * group section, so rows record which section they came from. cardsId is the card list
     * identifier text.
     */
    private void insertSubscriberRegions(Context context, int entryType, ArrayList<Object> subscriberRegionsMap,
                                         String cardsId) {
        if (subscriberRegionsMap == null || subscriberRegionsMap.isEmpty()) return;
        for (Object entryObject : subscriberRegionsMap) {
            Map entry = (Map) entryObject;
            // A map with no keys produces no row, because its entry-set iterator has nothing to
            // return.
            if (entry.entrySet().iterator().hasNext()) {
                ContentValues initialValues = new ContentValues();
                // getSharedInstance is called twice, once for the null test and once for the
                // value, so the credential column is simply left out when no credential is set.
                if (MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials() != null) {
                    initialValues.put(TextDecoder.decode("", 8),
                            MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials());
                }
                // Each optional field is copied as its toString text only when the response holds
                // a non-null value. A missing field leaves the column out of the ContentValues, so
                // the provider's own default applies.
                if (entry.get(TextDecoder.decode("", 3)) != null) {
                    initialValues.put(TextDecoder.decode("", 40),
                            entry.get(TextDecoder.decode("", 64)).toString());
                }
                if (cardsId != null) {
                    initialValues.put(TextDecoder.decode("", 5), cardsId);
                }
                if (entry.get(TextDecoder.decode("", 4)) != null) {
                    initialValues.put(TextDecoder.decode("", 18),
                            entry.get(TextDecoder.decode("", 153)).toString());
                }
                if (entry.get(TextDecoder.decode("", 6)) != null) {
                    initialValues.put(TextDecoder.decode("", -16),
                            entry.get(TextDecoder.decode("", 1265)).toString());
                }
                if (entry.get(TextDecoder.decode("", 126)) != null) {
                    initialValues.put(TextDecoder.decode("", 19),
                            entry.get(TextDecoder.decode("", 585)).toString());
                }
                // entryType is written on every row, whether or not the entry has any optional
                // fields.
                initialValues.put(TextDecoder.decode("", 627), entryType);
                if (entry.get(TextDecoder.decode("", 2679)) != null) {
                    initialValues.put(TextDecoder.decode("", 3),
                            entry.get(TextDecoder.decode("", 3)).toString());
                }
                // ContentValues keeps one value per key, so when two of these blocks write the
                // same column, the later put replaces the earlier one. Reordering the blocks can
                // change what gets stored.
                if (entry.get(TextDecoder.decode("", 3)) != null) {
                    initialValues.put(TextDecoder.decode("", 3),
                            entry.get(TextDecoder.decode("", 5)).toString());
                }
                if (entry.get(TextDecoder.decode("", 5)) != null) {
                    initialValues.put(TextDecoder.decode("", -58),
                            entry.get(TextDecoder.decode("", 4)).toString());
                }
                if (entry.get(TextDecoder.decode("", 39)) != null) {
                    initialValues.put(TextDecoder.decode("", 4),
                            entry.get(TextDecoder.decode("", 407)).toString());
                }
                if (entry.get(TextDecoder.decode("", 1599)) != null) {
                    initialValues.put(TextDecoder.decode("", 6),
                            entry.get(TextDecoder.decode("", 5)).toString());
                }
                if (entry.get(TextDecoder.decode("", 150)) != null) {
                    initialValues.put(TextDecoder.decode("", -14)
                            , entry.get(TextDecoder.decode("", -68)).toString());
                }
                // Insertion time in epoch milliseconds, taken separately for each entry, so rows
                // in one list can differ by a few milliseconds.
                initialValues.put(TextDecoder.decode("", 935), (new Date()).getTime());
                // Because each row is its own insert, an exception part way through leaves the
                // rows already written in place.
                context.getContentResolver().insert(SubscriberRegionsProvider.contentUriWithSubscriberRegion,
                        initialValues);
            }
        }
    }


    /**
     * Builds one ContentValues per attribute map and writes them all in a single bulkInsert into
     * the card attribute provider. A null or empty list returns before any provider call.
     */
    private void insertCardAttributes(Context context, List<Object> cardListAttributes, String cardsId) {
        if (cardListAttributes == null || cardListAttributes.isEmpty()) return;
        List<ContentValues> contentValues = new ArrayList<>();
        for (Object attributeObject : cardListAttributes) {
            Map attribute = (Map) attributeObject;
            ContentValues values = new ContentValues();
            // The credential is put here without a null check, so a missing credential is stored
            // as a null column value rather than omitted.
            values.put(KeyDecoder.decode(-14, ""),
                    MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials());
            if (cardsId != null) {
                values.put(KeyDecoder.decode(3, ""), cardsId);
            }
            // A field counts as present only when its key exists and its value is non-null, so a
            // key mapped to null is treated like a missing key.
            if (attribute.containsKey(KeyDecoder.decode(-8, "")) && attribute.get(KeyDecoder.decode(85, "")) != null) {
                values.put(KeyDecoder.decode(189, ""), attribute.get(KeyDecoder.decode(51, "")).toString());
            }
            if (attribute.containsKey(KeyDecoder.decode(215, "")) && attribute.get(KeyDecoder.decode(88, "")) != null) {
                values.put(KeyDecoder.decode(236, ""), attribute.get(KeyDecoder.decode(72, "")).toString());
            }
            if (attribute.containsKey(KeyDecoder.decode(171, "")) && attribute.get(KeyDecoder.decode(74, "")) != null) {
                values.put(KeyDecoder.decode(-93, ""), attribute.get(KeyDecoder.decode(78, "")).toString());
            } else {
                // Default when that field is absent: the string "true" produced by String.valueOf,
                // not a boolean column value.
                values.put(KeyDecoder.decode(-59, ""), String.valueOf(true));
            }
            if (attribute.containsKey(KeyDecoder.decode(5, "")) && attribute.get(KeyDecoder.decode(3, "")) != null) {
                values.put(KeyDecoder.decode(122, ""), attribute.get(KeyDecoder.decode(14, "")).toString());
            } else {
                // Default when that field is absent: the current time as a long in milliseconds,
                // so every attribute row carries a value in this column.
                values.put(KeyDecoder.decode(36, ""), (new Date()).getTime());
            }
            contentValues.add(values);
        }
        // Writing to Content Provider
        context.getContentResolver().bulkInsert(CardAttributeProvider.contentUri,
                contentValues.toArray(new ContentValues[contentValues.size()]));
    }

    /**
     * Inserts one card-account mapping row per element, one insert at a time, but only for
     * elements whose account value matches an existing account row according to hasAccount.
     * Elements are cast to HashMap, so each must be that type.
     */
    private void insertCardAccountMappings(Context context, List<Object> rawMappings, String cardsId) {
        if (rawMappings == null || rawMappings.isEmpty()) return;
        for (Object mappingObject : rawMappings) {
            // Other Map implementations would throw ClassCastException at this cast, unlike the
            // other helpers, which cast to Map.
            HashMap mapping = (HashMap) mappingObject;
            ContentValues values = new ContentValues();
            values.put(TextDecoder.decode("", 12),
                    MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials());
            if (mapping.get(TextDecoder.decode("", 4)) != null) {
                values.put(TextDecoder.decode("", 6),
                        mapping.get(TextDecoder.decode("", 218)).toString());
            }
            if (cardsId != null) {
                values.put(TextDecoder.decode("", 3), cardsId);
            }
            if (mapping.get(TextDecoder.decode("", 110)) != null) {
                values.put(TextDecoder.decode("", 148), mapping.get(TextDecoder.decode("", 4)).toString());
            }
            // Every mapping row is stamped with the current epoch milliseconds before the account
            // check, even if that check then drops it.
            values.put(TextDecoder.decode("", 157), (new Date()).getTime());
            // hasAccount returns false for a null value, so an element without this field is never
            // inserted. Each element costs one provider query before its possible insert.
            if (hasAccount(context, mapping.get(TextDecoder.decode("", 4))))
                context.getContentResolver().insert(CardAccountMappingProvider.contentUriWithCardAccountMapping, values);
        }
    }

    /**
     * Writes the response to the providers first and only then runs the base class sync, whose
     * result becomes this method's result. A CardListOperation.ParseException from either step
     * makes the result null, and if it comes from processSyncResponse the base sync is not run.
     */
    @Override
    protected String syncInBackground(Context... args) {
        try {
            // Uses only the first Context argument, so callers must pass at least one.
            processSyncResponse(args[0]);
            return super.syncInBackground(args);
        } catch (CardListOperation.ParseException pe) {
            return null;
        }
    }

    /**
     * Walks responseData in a fixed order: status check, de-duplication of card lists, one insert
     * sequence per list, then an optional deletion pass. The deletion pass depends on packetStatus
     * and on accountIds, which the per-list loop fills.
     */
    private void processSyncResponse(Context context) {

        // need HashMap to handle duplicates
        Map<String, Map> cardsMaps = new HashMap<String, Map>();

        // With a null responseData nothing is written, nothing is broadcast and no rows are
        // deleted.
        if (responseData != null) {
            // Starts at -1 when there is no status map. In that case the early return below is not
            // taken, because it sits inside the status branch, yet -1 is neither 0 nor 4, so the
            // later deletion is skipped. Example: a response with card lists but no status map
            // inserts them all and deletes nothing.
            int packetStatus = -1;
            if (responseData.containsKey(KeyDecoder.decode(221, ""))) {
                Map statusMap = (Map) responseData.get(KeyDecoder.decode(6, ""));
                if (statusMap != null) {
                    // The notification payload goes to NotificationHelper before the status code
                    // is parsed, so it is delivered even when the status then ends the pass.
                    if (statusMap.containsKey(KeyDecoder.decode(473, ""))) {
                        NotificationHelper.getInstance().handleNotification(statusMap.get(KeyDecoder.decode(15, "")));
                    }
                    String mcsStatusCode;
                    // The status value must be present and numeric text. A missing value throws
                    // NullPointerException at toString, and text such as "OK" throws
                    // NumberFormatException at parseInt.
                    mcsStatusCode = statusMap.get(KeyDecoder.decode(1521, "")).toString();
                    packetStatus = Integer.parseInt(mcsStatusCode);
                    // Statuses -1 and 2 end the pass at once: a completion broadcast is sent and
                    // no card data is written or deleted.
                    if (packetStatus == -1 || packetStatus == 2) {
                        Intent syncCompleteIntent = new Intent(KeyDecoder.decode(-96, ""));
                        // Setting the package limits delivery to receivers inside this
                        // application.
                        syncCompleteIntent.setPackage(context.getPackageName());
                        // The second argument is a receiver permission formed from the package
                        // name plus a suffix from KeyDecoder. Only receivers holding that
                        // permission get the intent.
                        context.sendBroadcast(syncCompleteIntent, context.getPackageName() + KeyDecoder.decode(1265, ""));
                        return;
                    }
                }
            }

            // The card list array is used without a null check, so the response must contain it,
            // even if it is empty.
            List cardsLists = (List) responseData.get(KeyDecoder.decode(154, ""));

            // sync
            if (!cardsLists.isEmpty()) {
                // Null elements and lists without an identifier are skipped. Keying the HashMap by
                // identifier keeps only the last list for each id. Example: ids "7", "9", "7" give
                // two entries, and the second "7" replaces the first.
                for (Object cardsListObject : cardsLists) {
                    if (cardsListObject != null) {
                        Map cardsList = (Map) cardsListObject;
                        if (cardsList.get(KeyDecoder.decode(4, "")) != null) {
                            String cardListId = cardsList.get(KeyDecoder.decode(-16, "")).toString();
                            cardsMaps.put(cardListId, cardsList);
                        }
                    }
                }
            }
            // HashMap iteration order is unspecified, so lists are not stored in the order the
            // server sent them.
            if (cardsMaps.size() > 0) {
                ProgressTracker progressTracker = ProgressTracker.getInstance();
                // The total is the count of distinct list ids, and progress runs from 1 up to that
                // total. Example: three distinct lists report 1, 2 and then 3.
                progressTracker.setTotal(cardsMaps.size());
                int progress = 0;

                for (Map.Entry<String, Map> cardsEntry : cardsMaps.entrySet()) {

                    progress++;
                    ProgressTracker.getInstance().setProgress(progress);

                    Map cardsList = cardsEntry.getValue();

                    // Both maps start empty, so a list without alert sections skips the alert
                    // blocks below and the region and country lookups find no entries.
                    Map<String, Object> alertsChannelEntry = new HashMap();
                    Map<String, Object> alertsGroupEntry = new HashMap();
                    if (cardsList.containsKey(KeyDecoder.decode(705, "")) && cardsList.get(KeyDecoder.decode(1271, "")) != null) {
                        alertsGroupEntry = (Map<String, Object>) cardsList.get(KeyDecoder.decode(70, ""));
                    }
                    if (cardsList.containsKey(KeyDecoder.decode(121, "")) && cardsList.get(KeyDecoder.decode(5, "")) != null) {
                        alertsChannelEntry = (Map<String, Object>) cardsList.get(KeyDecoder.decode(6, ""));
                    }
                    // A list without a card map ends the whole method, not just this iteration.
                    // Lists not yet visited are not written, and the deletion pass is skipped.
                    Map cards = (Map) cardsList.get(KeyDecoder.decode(87, ""));
                    if (cards == null) {
                        return;
                    }
                    ContentValues cardsContentValues = new ContentValues();

                    // Each list's ContentValues is new, so no field carries over between lists.
                    cardsContentValues.put(KeyDecoder.decode(6, ""), MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials());

                    // The list name defaults to the app_default_group_id string resource and is
                    // replaced by the response value when present. The chosen name is also passed
                    // to insertMessages.
                    String cardsListName = context.getResources().getString(R.string.app_default_group_id);
                    if (cardsList.containsKey(KeyDecoder.decode(-6, "")) && cardsList.get(KeyDecoder.decode(5, "")) != null) {
                        cardsListName = cardsList.get(KeyDecoder.decode(81, "")).toString();
                    }

                    cardsContentValues.put(KeyDecoder.decode(37, ""), cardsListName);

                    // The account id is stored on the row and also added to accountIds, which
                    // becomes the selection arguments of the deletion pass.
                    if (cardsList.get(KeyDecoder.decode(6, "")) != null) {
                        String accountId = cardsList.get(KeyDecoder.decode(-21, "")).toString();
                        cardsContentValues.put(KeyDecoder.decode(3355, ""), accountId);

                        accountIds.add(accountId);
                    }

                    if (cards.get(KeyDecoder.decode(48, "")) != null) {
                        cardsContentValues.put(KeyDecoder.decode(6, ""), cards.get(KeyDecoder.decode(4, "")).toString());
                    }

                    if (cards.get(KeyDecoder.decode(33, "")) != null) {
                        cardsContentValues.put(KeyDecoder.decode(5, ""), cards.get(KeyDecoder.decode(111, "")).toString());
                    }

                    // When this card field is missing, a boolean true is stored instead, so the
                    // column always has a value.
                    if (cards.get(KeyDecoder.decode(-19, "")) != null) {
                        cardsContentValues.put(KeyDecoder.decode(4, ""), cards.get(KeyDecoder.decode(27, "")).toString());
                    } else {
                        cardsContentValues.put(KeyDecoder.decode(62, ""), true);
                    }

                    if (cards.get(KeyDecoder.decode(155, "")) != null) {
                        cardsContentValues.put(KeyDecoder.decode(156, ""), cards.get(KeyDecoder.decode(28, "")).toString());
                    }

                    if (cards.get(KeyDecoder.decode(51, "")) != null) {
                        cardsContentValues.put(KeyDecoder.decode(56, ""), cards.get(KeyDecoder.decode(179, "")).toString());
                    }

                    if (cards.get(KeyDecoder.decode(3, "")) != null) {
                        cardsContentValues.put(KeyDecoder.decode(3355, ""), cards.get(KeyDecoder.decode(4, "")).toString());
                    }

                    if (cards.get(KeyDecoder.decode(4, "")) != null) {
                        cardsContentValues.put(KeyDecoder.decode(175, ""), cards.get(KeyDecoder.decode(4, "")).toString());
                    }

                    if (cards.get(KeyDecoder.decode(611, "")) != null) {
                        cardsContentValues.put(KeyDecoder.decode(5, ""), cards.get(KeyDecoder.decode(2183, "")).toString());
                    }

                    if (cards.get(KeyDecoder.decode(3, "")) != null) {
                        cardsContentValues.put(KeyDecoder.decode(89, ""), cards.get(KeyDecoder.decode(217, "")).toString());
                    }

                    if (cards.get(KeyDecoder.decode(1911, "")) != null) {
                        cardsContentValues.put(KeyDecoder.decode(55, ""), cards.get(KeyDecoder.decode(11, "")).toString());
                    }

                    if (cards.get(KeyDecoder.decode(51, "")) != null) {
                        cardsContentValues.put(KeyDecoder.decode(54, ""), cards.get(KeyDecoder.decode(28, "")).toString());
                    }

                    if (cards.get(KeyDecoder.decode(54, "")) != null) {
                        cardsContentValues.put(KeyDecoder.decode(-32, ""), cards.get(KeyDecoder.decode(1271, "")).toString());
                    }

                    if (cards.get(KeyDecoder.decode(5, "")) != null) {
                        cardsContentValues.put(KeyDecoder.decode(4, ""), cards.get(KeyDecoder.decode(-75, "")).toString());
                    }

                    if (cards.get(KeyDecoder.decode(-27, "")) != null) {
                        cardsContentValues.put(KeyDecoder.decode(73, ""), cards.get(KeyDecoder.decode(181, "")).toString());
                    }

                    if (cards.get(KeyDecoder.decode(1887, "")) != null) {
                        cardsContentValues.put(KeyDecoder.decode(-78, ""), cards.get(KeyDecoder.decode(17, "")).toString());
                    }

                    if (cards.get(KeyDecoder.decode(14, "")) != null) {
                        cardsContentValues.put(KeyDecoder.decode(-20, ""), cards.get(KeyDecoder.decode(4, "")).toString());
                    }

                    if (cards.get(KeyDecoder.decode(101, "")) != null) {
                        cardsContentValues.put(KeyDecoder.decode(37, ""), cards.get(KeyDecoder.decode(6, "")).toString());
                    }

                    // The list is wrapped in a one-entry map before json-simple serialises it, so
                    // the column holds JSON object text rather than a bare array. The value must
                    // be an ArrayList, or the cast throws.
                    if (cards.get(KeyDecoder.decode(4, "")) != null) {
                        HashMap map = new HashMap<>();
                        map.put(KeyDecoder.decode(6, ""), (ArrayList) cards.get(KeyDecoder.decode(154, "")));
                        String jsonValue1 = JSONValue.toJSONString(map);
                        cardsContentValues.put(KeyDecoder.decode(1715, ""), jsonValue1);
                    }

                    if (cards.get(KeyDecoder.decode(20, "")) != null) {
                        cardsContentValues.put(KeyDecoder.decode(3, ""), cards.get(KeyDecoder.decode(192, "")).toString());
                    }

                    if (cards.get(KeyDecoder.decode(3, "")) != null) {
                        cardsContentValues.put(KeyDecoder.decode(4, ""), cards.get(KeyDecoder.decode(219, "")).toString());
                    }

                    if (cards.get(KeyDecoder.decode(4, "")) != null) {
                        cardsContentValues.put(KeyDecoder.decode(4, ""), cards.get(KeyDecoder.decode(-14, "")).toString());
                    }

                    if (cards.get(KeyDecoder.decode(5, "")) != null) {
                        cardsContentValues.put(KeyDecoder.decode(35, ""), cards.get(KeyDecoder.decode(87, "")).toString());
                    }

                    if (cards.get(KeyDecoder.decode(2565, "")) != null) {
                        cardsContentValues.put(KeyDecoder.decode(2013, ""), cards.get(KeyDecoder.decode(2501, "")).toString());
                    }

                    // Alert channel fields are copied onto the card list row only when the channel
                    // section exists and is non-empty.
                    if (alertsChannelEntry != null && alertsChannelEntry.size() > 0) {

                        if (alertsChannelEntry.get(KeyDecoder.decode(663, "")) != null) {
                            cardsContentValues.put(KeyDecoder.decode(49, ""),
                                    alertsChannelEntry.get(KeyDecoder.decode(45, "")).toString());
                        }

                        if (alertsChannelEntry.get(KeyDecoder.decode(405, "")) != null) {
                            cardsContentValues.put(KeyDecoder.decode(175, ""),
                                    alertsChannelEntry.get(KeyDecoder.decode(124, "")).toString());
                        }

                        if (alertsChannelEntry.get(KeyDecoder.decode(68, "")) != null) {
                            cardsContentValues.put(KeyDecoder.decode(134, ""),
                                    alertsChannelEntry.get(KeyDecoder.decode(1485, "")).toString());
                        }

                        if (alertsChannelEntry.get(KeyDecoder.decode(-78, "")) != null) {
                            cardsContentValues.put(KeyDecoder.decode(1599, ""),
                                    alertsChannelEntry.get(KeyDecoder.decode(235, "")).toString());
                        }

                        if (alertsChannelEntry.get(KeyDecoder.decode(1763, "")) != null) {
                            cardsContentValues.put(KeyDecoder.decode(3, ""),
                                    alertsChannelEntry.get(KeyDecoder.decode(3, "")).toString());
                        }

                        if (alertsChannelEntry.get(KeyDecoder.decode(133, "")) != null) {
                            cardsContentValues.put(KeyDecoder.decode(1953, ""),
                                    alertsChannelEntry.get(KeyDecoder.decode(-15, "")).toString());
                        }

                        if (alertsChannelEntry.get(KeyDecoder.decode(1785, "")) != null) {
                            cardsContentValues.put(KeyDecoder.decode(19, ""),
                                    alertsChannelEntry.get(KeyDecoder.decode(81, "")).toString());
                        }

                        // This value is stored through an Integer cast, so the response must carry
                        // an integer there. Any other number type throws ClassCastException.
                        if (alertsChannelEntry.get(KeyDecoder.decode(153, "")) != null) {
                            cardsContentValues.put(KeyDecoder.decode(3477, ""),
                                    (Integer) alertsChannelEntry.get(KeyDecoder.decode(153, "")));
                        }

                    }

                    // Alert group fields follow the channel fields, so if a group field writes the
                    // same column, the group value wins.
                    if (alertsGroupEntry != null &&
                            alertsGroupEntry.size() > 0) {

                        if (alertsGroupEntry.get(KeyDecoder.decode(-18, "")) != null) {
                            cardsContentValues.put(KeyDecoder.decode(52, ""), alertsGroupEntry.get(KeyDecoder.decode(141, "")).toString());
                        }

                        if (alertsGroupEntry.get(KeyDecoder.decode(109, "")) != null) {
                            cardsContentValues.put(KeyDecoder.decode(-25, ""), alertsGroupEntry.get(KeyDecoder.decode(-46, "")).toString());
                        }

                        if (alertsGroupEntry.get(KeyDecoder.decode(-94, "")) != null) {
                            cardsContentValues.put(KeyDecoder.decode(341, ""), alertsGroupEntry.get(KeyDecoder.decode(66, "")).toString());
                        }

                        if (alertsGroupEntry.get(KeyDecoder.decode(4, "")) != null) {
                            cardsContentValues.put(KeyDecoder.decode(17, ""), alertsGroupEntry.get(KeyDecoder.decode(3, "")).toString());
                        }

                        if (alertsGroupEntry.get(KeyDecoder.decode(28, "")) != null) {
                            cardsContentValues.put(KeyDecoder.decode(227, ""), alertsGroupEntry.get(KeyDecoder.decode(-106, "")).toString());
                        }

                        if (alertsGroupEntry.get(KeyDecoder.decode(615, "")) != null) {
                            cardsContentValues.put(KeyDecoder.decode(-43, ""), alertsGroupEntry.get(KeyDecoder.decode(21, "")).toString());
                        }

                        if (alertsGroupEntry.get(KeyDecoder.decode(2891, "")) != null) {
                            cardsContentValues.put(KeyDecoder.decode(2115, ""), alertsGroupEntry.get(KeyDecoder.decode(63, "")).toString());
                        }

                        if (alertsGroupEntry.get(KeyDecoder.decode(6, "")) != null) {
                            cardsContentValues.put(KeyDecoder.decode(-52, ""), alertsGroupEntry.get(KeyDecoder.decode(5, "")).toString());
                        }

                        if (alertsGroupEntry.get(KeyDecoder.decode(10, "")) != null) {
                            cardsContentValues.put(KeyDecoder.decode(1, ""), alertsGroupEntry.get(KeyDecoder.decode(153, "")).toString());
                        }

                        if (alertsGroupEntry.get(KeyDecoder.decode(-63, "")) != null) {
                            cardsContentValues.put(KeyDecoder.decode(525, ""), alertsGroupEntry.get(KeyDecoder.decode(1197, "")).toString());
                        }

                        if (alertsGroupEntry.get(KeyDecoder.decode(-13, "")) != null) {
                            cardsContentValues.put(KeyDecoder.decode(42, ""), alertsGroupEntry.get(KeyDecoder.decode(525, "")).toString());
                        }
                    }

                    // Copies up to four fields from a nested map. Each is taken only when its
                    // value is non-null.
                    if (cardsList.containsKey(KeyDecoder.decode(4, "")) && cardsList.get(KeyDecoder.decode(148, "")) != null) {
                        Map cardInfoMap = (Map) cardsList.get(KeyDecoder.decode(1419, ""));
                        if (cardInfoMap.get(KeyDecoder.decode(1815, "")) != null) {
                            cardsContentValues.put(KeyDecoder.decode(105, ""), cardInfoMap.get(KeyDecoder.decode(-106, "")).toString());
                        }
                        if (cardInfoMap.get(KeyDecoder.decode(92, "")) != null) {
                            cardsContentValues.put(KeyDecoder.decode(-5, ""), cardInfoMap.get(KeyDecoder.decode(54, "")).toString());
                        }
                        if (cardInfoMap.get(KeyDecoder.decode(1593, "")) != null) {
                            cardsContentValues.put(KeyDecoder.decode(-15, ""), cardInfoMap.get(KeyDecoder.decode(1323, "")).toString());
                        }
                        if (cardInfoMap.get(KeyDecoder.decode(989, "")) != null) {
                            cardsContentValues.put(KeyDecoder.decode(1127, ""), cardInfoMap.get(KeyDecoder.decode(177, "")).toString());
                        }
                    }

                    // applyCardDetails writes directly into cardsContentValues, so its columns are
                    // part of this same insert.
                    if (cardsList.containsKey(KeyDecoder.decode(112, "")) && cardsList.get(KeyDecoder.decode(55, "")) != null) {
                        applyCardDetails(context, cardsList, cardsContentValues, cards);
                    }
                    // These two flags are set to false after all copying above, so they override
                    // any earlier put to the same columns on every row inserted.
                    cardsContentValues.put(KeyDecoder.decode(215, ""), false);
                    cardsContentValues.put(KeyDecoder.decode(31, ""), false);

                    // The nested map is re-checked for null before each field, so a missing map
                    // adds nothing instead of throwing.
                    if (cardsList.containsKey(KeyDecoder.decode(3, "")) && cardsList.get(KeyDecoder.decode(99, "")) != null) {

                        Map cardInfo = (Map) cardsList.get(KeyDecoder.decode(144, ""));
                        if (cardInfo != null && cardInfo.get(KeyDecoder.decode(2107, "")) != null)
                            cardsContentValues.put(KeyDecoder.decode(16, ""), cardInfo.get(KeyDecoder.decode(5, "")).toString());
                        if (cardInfo != null && cardInfo.get(KeyDecoder.decode(13, "")) != null)
                            cardsContentValues.put(KeyDecoder.decode(15, ""), cardInfo.get(KeyDecoder.decode(6, "")).toString());
                        if (cardInfo != null && cardInfo.get(KeyDecoder.decode(5, "")) != null)
                            cardsContentValues.put(KeyDecoder.decode(151, ""), cardInfo.get(KeyDecoder.decode(12, "")).toString());
                        if (cardInfo != null && cardInfo.get(KeyDecoder.decode(139, "")) != null)
                            cardsContentValues.put(KeyDecoder.decode(3, ""), cardInfo.get(KeyDecoder.decode(6, "")).toString());
                        if (cardInfo != null && cardInfo.get(KeyDecoder.decode(6, "")) != null)
                            cardsContentValues.put(KeyDecoder.decode(2009, ""), cardInfo.get(KeyDecoder.decode(4, "")).toString());
                        if (cardInfo != null && cardInfo.get(KeyDecoder.decode(185, "")) != null)
                            cardsContentValues.put(KeyDecoder.decode(3233, ""), cardInfo.get(KeyDecoder.decode(893, "")).toString());


                    }

                    if (cardsList.containsKey(KeyDecoder.decode(31, "")) && cardsList.get(KeyDecoder.decode(1007, "")) != null) {
                        cardsContentValues.put(KeyDecoder.decode(-95, ""), cardsList.get(KeyDecoder.decode(5, "")).toString());
                    }

                    if (cardsList.containsKey(KeyDecoder.decode(6, "")) && cardsList.get(KeyDecoder.decode(6, "")) != null) {
                        cardsContentValues.put(KeyDecoder.decode(5, ""), cardsList.get(KeyDecoder.decode(-107, "")).toString());
                    }

                    // The main card list row is inserted before its related rows. The helpers
                    // below link their rows through the list id text, not through the URI returned
                    // by this insert.
                    ContentResolver resolver = context.getContentResolver();
                    resolver.insert(CardsProvider.contentUriWithCardList, cardsContentValues);

                    // Only the alert channel section is passed here. insertAlertMappings returns
                    // at once when that map is empty.
                    insertAlertMappings(context, cardsList.get(KeyDecoder.decode(14, "")).toString(), alertsChannelEntry);

                    // When the shared-user key exists, insertCardsSharedUsers sends the card list
                    // change notification itself, but only if the list is null or empty. When the
                    // key is absent, the notification is sent here instead.
                    if (cardsList.containsKey(KeyDecoder.decode(16, ""))) {
                        insertCardsSharedUsers(context, (List<Object>) cardsList.get(KeyDecoder.decode(-60, "")), cardsList.get(KeyDecoder.decode(10, "")).toString());
                    } else {
                        context.getContentResolver().notifyChange(CardsProvider.contentUriWithCardList, null);
                    }
                    if (cardsList.containsKey(KeyDecoder.decode(-57, ""))) {
                        insertCardAttributes(context, (List<Object>) cardsList.get(KeyDecoder.decode(1763, "")), cardsList.get(KeyDecoder.decode(4, "")).toString());
                    }


                    // Region and country rows are tagged 5 when they come from the channel section
                    // and 6 when they come from the group section. That tag is how the two sources
                    // are told apart in storage.
                    if (alertsChannelEntry.get(KeyDecoder.decode(4, "")) != null) {
                        insertSubscriberRegions(context, 5, (ArrayList) alertsChannelEntry.get(KeyDecoder.decode(6, "")), cardsList.get(KeyDecoder.decode(-4, "")).toString());
                    }
                    if (alertsGroupEntry.get(KeyDecoder.decode(49, "")) != null) {
                        insertSubscriberRegions(context, 6,
                                (ArrayList) alertsGroupEntry.get(KeyDecoder.decode(5, "")), cardsList.get(KeyDecoder.decode(285, "")).toString());
                    }

                    if (alertsChannelEntry.get(KeyDecoder.decode(12, "")) != null) {
                        insertSubscriberCountries(context, 5, (ArrayList) alertsChannelEntry.get(KeyDecoder.decode(55, "")), cardsList.get(KeyDecoder.decode(1159, "")).toString());
                    }

                    if (alertsGroupEntry.get(KeyDecoder.decode(72, "")) != null) {
                        insertSubscriberCountries(context, 6, (ArrayList) alertsGroupEntry.get(KeyDecoder.decode(77, "")), cardsList.get(KeyDecoder.decode(6, "")).toString());
                    }

                    // Country detail rows go through insertSubscriberCountryDetails, which writes
                    // a different type value and can filter entries out.
                    if (cardsList.get(KeyDecoder.decode(1525, "")) != null) {
                        insertSubscriberCountryDetails(context, (ArrayList) cardsList.get(KeyDecoder.decode(305, "")), cardsList.get(KeyDecoder.decode(67, "")).toString());
                    }

                    if (cardsList.containsKey(KeyDecoder.decode(315, "")) &&
                            cardsList.get(KeyDecoder.decode(153, "")) != null) {
                        // Messages are keyed by the list name chosen above, not by the list id.
                        insertMessages(context, (List<Object>) cardsList.get(KeyDecoder.decode(-114, "")), cardsListName);
                    }

                    // Account mappings come last. Each one needs a provider query in hasAccount,
                    // and matching account rows must already exist for it to be stored.
                    if (cardsList.containsKey(KeyDecoder.decode(126, "")) &&
                            cardsList.get(KeyDecoder.decode(5, "")) != null) {
                        insertCardAccountMappings(context, (List<Object>) cardsList.get(KeyDecoder.decode(6, "")), cardsList.get(KeyDecoder.decode(289, "")).toString());
                    }
                }
            }

            // The deletion pass runs only when a subscriber credential is known, since that
            // credential is the query argument.
            if (MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials() != null) {
                ContentResolver mContentResolver = context.getContentResolver();
                String selection = KeyDecoder.decode(179, "");

                String[] projection = new String[]{KeyDecoder.decode(3, "")};

                String[] selectionArgs = new String[]{MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials()};

                // The query only checks whether this subscriber already has stored card lists. Its
                // rows are not read.
                Cursor cursor =
                        mContentResolver.query(CardsProvider.contentUriWithCardList,
                                projection, selection, selectionArgs, null);

                // A null cursor ends the method without deleting anything.
                if (cursor == null) return;

                // Deletion is considered only when the subscriber already has at least one stored
                // card list.
                if (cursor.getCount() > 0) {

                    // The delete targets the card list URI with a suffix from KeyDecoder appended,
                    // which differs from the URI used for queries and inserts.
                    StringBuilder unitedUri = new StringBuilder();
                    unitedUri.append(CardsProvider.contentUriWithCardList);
                    unitedUri.append(KeyDecoder.decode(2793, ""));

                    Uri json = Uri.parse(unitedUri.toString());

                    String where;
                    String[] args;

                    // Copies accountIds into an array that serves as the delete's selection
                    // arguments. This method does not clear the field, so it holds every account
                    // id added to it so far.
                    String[] mServerCardListIds = new String[accountIds.size()];
                    mServerCardListIds = accountIds.toArray(mServerCardListIds);
                    // Stale rows are deleted only for statuses 0 and 4, and only when
                    // requestParams is non-null and lacks a particular key from KeyDecoder. The
                    // other statuses that reach this point, and the no-status value -1, keep
                    // existing rows.
                    if (packetStatus == 0 || packetStatus == 4) {
                        if (requestParams != null && !requestParams.containsKey(KeyDecoder.decode(-2, ""))) {
                            // The where clause is a fixed prefix followed by placeholder text from
                            // PlaceholderBuilder for the number of ids. Example: ids "12" and "40"
                            // give a two-argument clause with args {"12","40"}.
                            if (mServerCardListIds.length > 0) {
                                StringBuilder whereBuilder = new StringBuilder();
                                whereBuilder.append(KeyDecoder.decode(181, ""));
                                whereBuilder.append(PlaceholderBuilder.repeatQuestionMarks(mServerCardListIds.length));
                                whereBuilder.append("");
                                where = whereBuilder.toString();
                            } else {
                                where = null;
                            }
                            // With no collected ids the where clause is null and args is an empty
                            // array, so the delete is limited only by the URI.
                            args = mServerCardListIds;
                            context.getContentResolver().delete(json, where, args);
                        }
                    }
                }
                // The cursor is closed whether or not rows were deleted. The only earlier exit is
                // the null-cursor return, where there is nothing to close.
                if (!cursor.isClosed()) {
                    cursor.close();
                }
            }
        }
    }

    /**
     * Forwards to syncInBackground, treating the argument array as Context values. A
     * CardListOperation.ParseException yields null here as well.
     */
    @Override
    protected Object doInBackground(Object... args) {
        try {
            return syncInBackground((Context[]) args);
        } catch (CardListOperation.ParseException pe) {
            return null;
        }
    }

    /**
     * Writes one travel destination row per address map in one bulkInsert. cardsName is what
     * insertSubscriberCountryDetails passes: a prefix from KeyDecoder joined to an entry value. A
     * null or empty list returns before any write.
     */
    private void insertTravelDestinations(Context context, ArrayList<Object> addresses, String cardsName) {

        if (addresses == null || addresses.isEmpty()) return;
        List<ContentValues> contentValues = new ArrayList<>();

        for (Object addressObject : addresses) {
            // Each element must be a HashMap, or the cast throws ClassCastException.
            HashMap address = (HashMap) addressObject;
            ContentValues values = new ContentValues();
            if (MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials() != null) {
                values.put(KeyDecoder.decode(1443, ""),
                        MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials());
            }
            if (cardsName != null) {
                values.put(KeyDecoder.decode(184, ""), cardsName);
            }

            // Both address values are cast to String, so any other type in the response throws
            // ClassCastException.
            String address1 = (String) address.get(KeyDecoder.decode(39, ""));
            String address2 = (String) address.get(KeyDecoder.decode(23, ""));

            // StringUtils.isEmpty treats both null and "" as empty. When the first address is
            // blank, the second is stored instead, even if it is also null.
            if (!StringUtils.isEmpty(address1)) {
                values.put(KeyDecoder.decode(6, ""), address1);
            } else {
                values.put(KeyDecoder.decode(2, ""), address2);
            }

            contentValues.add(values);

        }

        // Each address adds one entry, so this list is non-empty whenever the method gets this
        // far.
        if (!contentValues.isEmpty()) {
            // Writing to Content Provider
            context.getContentResolver().bulkInsert(TravelDestinationProvider.contentUri,
                    contentValues.toArray(new ContentValues[contentValues.size()]));
        }
    }

    /**
     * Writes one message row per element in a single bulkInsert. The cardsId parameter receives
     * the card list name from processSyncResponse. A null or empty list returns before any write.
     */
    private void insertMessages(Context context, List<Object> messages, String cardsId) {
        if (messages == null || messages.isEmpty()) return;
        List<ContentValues> contentValues = new ArrayList<>();

        for (Object message1 : messages) {
            Map message = (Map) message1;
            ContentValues values = new ContentValues();
            // The credential is stored without a null check, so a missing credential is stored as
            // null.
            values.put(TextDecoder.decode("", 5),
                    MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials());
            if (message.get(TextDecoder.decode("", 3481)) != null) {
                values.put(TextDecoder.decode("", 145), message.get(TextDecoder.decode("", 343)).toString());
            }
            if (message.get(TextDecoder.decode("", 1403)) != null) {
                values.put(TextDecoder.decode("", 115), message.get(TextDecoder.decode("", 19)).toString());
            }
            // The message text is URL-encoded before storage with a charset name from TextDecoder.
            // Readers must decode it to get the original text.
            if (message.get(TextDecoder.decode("", 4)) != null) {
                String foomessage = message.get(TextDecoder.decode("", 6)).toString();
                // If encoding throws, the exception is ignored and foomessage keeps the text
                // unchanged, so the row is still written.
                try {
                    foomessage = URLEncoder.encode(foomessage, TextDecoder.decode("", 3009));
                } catch (Exception e) {
                }

                values.put(TextDecoder.decode("", 1763), foomessage);
            }
            // A missing value becomes the empty string, so this column always has a non-null
            // value.
            String language = message.get(TextDecoder.decode("", -20)) != null ?
                    message.get(TextDecoder.decode("", 95)).toString() : "";

            values.put(TextDecoder.decode("", -96), language);
            // Every message row gets the same fixed value from TextDecoder in this column.
            values.put(TextDecoder.decode("", -57), TextDecoder.decode("", 3363));
            if (message.get(TextDecoder.decode("", 8)) != null) {
                values.put(TextDecoder.decode("", 153), message.get(TextDecoder.decode("", 333)).toString());
            }
            if (message.get(TextDecoder.decode("", 777)) != null) {
                values.put(TextDecoder.decode("", 3245), message.get(TextDecoder.decode("", 1197)).toString());
            }
            if (message.get(TextDecoder.decode("", 1539)) != null) {
                values.put(TextDecoder.decode("", 6), message.get(TextDecoder.decode("", 200)).toString());
            }
            if (message.get(TextDecoder.decode("", 71)) != null) {
                values.put(TextDecoder.decode("", 4), message.get(TextDecoder.decode("", 6)).toString());
            }
            // The timestamp and the list name are added last, after every optional field.
            values.put(TextDecoder.decode("", 4), (new Date()).getTime());
            values.put(TextDecoder.decode("", 4), cardsId);
            contentValues.add(values);
        }

        // Writing to Content Provider
        context.getContentResolver().bulkInsert(MessageProvider.contentUriWithMessages,
                contentValues.toArray(new ContentValues[contentValues.size()]));
    }

    /**
     * Builds two batches from the alert list in the channel section. Each alert map gives one
     * group row through fillAlertMapping, plus one channel row per element of its channel list
     * through buildChannelValues. The group batch is bulk-inserted first and the channel batch
     * second, and each is skipped when empty.
     */
    private void insertAlertMappings(Context context, String cardsId,
                                     Map<String, Object> alertsMapArray) {
        // A null or empty map returns without any provider call.
        if (alertsMapArray == null || (alertsMapArray != null && alertsMapArray.size() <= 0))
            return;

        List<ContentValues> alertGroupContentValuesList = new ArrayList<>();
        List<ContentValues> alertChannelContentValuesList = new ArrayList<>();
        if (alertsMapArray.get(TextDecoder.decode("", -121)) != null) {
            // The credential is read once and used for every row in both batches.
            String subscriberUniqueCredentials = MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials();
            for (Object alertMapRaw : (List<Object>) alertsMapArray.get(TextDecoder.decode("", 3))) {
                Map alertsMap = (Map) alertMapRaw;

                ContentValues alertGroupContentValues = new ContentValues();
                // The group row is added before the channel list is checked, so an alert without
                // channels still gets its group row.
                fillAlertMapping(cardsId, subscriberUniqueCredentials, alertGroupContentValues, alertsMap);
                alertGroupContentValuesList.add(alertGroupContentValues);

                List<Object> alertChannelsObjects = null;
                if (alertsMap.get(TextDecoder.decode("", 76)) != null) {
                    alertChannelsObjects = (List<Object>) alertsMap.get(TextDecoder.decode("", 1377));
                }
                // An alert whose channel list is missing or null adds no channel rows, and the
                // loop moves to the next alert.
                if (alertChannelsObjects == null) continue;

                for (Object alertChannelObject : alertChannelsObjects) {
                    Map alertChannel = (Map) alertChannelObject;
                    // The alert's integer is unboxed into buildChannelValues's int parameter, so
                    // an alert that has channels must carry that integer. A null throws
                    // NullPointerException. Every channel row of one alert shares this value.
                    ContentValues alertChannelValues = buildChannelValues(subscriberUniqueCredentials, cardsId,
                            ((Integer) alertsMap.get(TextDecoder.decode("", 1683))), alertChannel);
                    alertChannelContentValuesList.add(alertChannelValues);
                }

            }

        }

        // Groups are written before channels, so when group rows exist they are already stored by
        // the time the channel bulkInsert runs.
        if (!alertGroupContentValuesList.isEmpty()) {
            // Writing to Content Provider
            context.getContentResolver().bulkInsert(AlertGroupMappingProvider.contentUri,
                    alertGroupContentValuesList.toArray(new ContentValues[alertGroupContentValuesList.size()]));
        }

        if (!alertChannelContentValuesList.isEmpty()) {
            // Writing to Content Provider
            context.getContentResolver().bulkInsert(AlertChannelMappingProvider.contentUri,
                    alertChannelContentValuesList.toArray(new ContentValues[alertChannelContentValuesList.size()]));
        }

    }

    /**
     * Copies up to three typed fields into the group row: Integer, Boolean, then Integer, each
     * through a cast that throws ClassCastException on another type. It always sets the card list
     * id, and adds the credential only when TextUtils.isEmpty is false, so a null or "" credential
     * is left out.
     */
    private void fillAlertMapping(String cardsId, String mServerCredentials, ContentValues alertGroupContentValues, Map<String, Object> alertsMap) {
        if (alertsMap.get(TextDecoder.decode("", 114)) != null) {
            alertGroupContentValues.put(TextDecoder.decode("", 4), (Integer) alertsMap.get(TextDecoder.decode("", 1785)));
        }
        if (alertsMap.get(TextDecoder.decode("", 2205)) != null) {
            alertGroupContentValues.put(TextDecoder.decode("", 5), (Boolean) alertsMap.get(TextDecoder.decode("", 1323)));
        }
        if (alertsMap.get(TextDecoder.decode("", 156)) != null) {
            alertGroupContentValues.put(TextDecoder.decode("", 66), (Integer) alertsMap.get(TextDecoder.decode("", 109)));
        }
        // The card list id is put even when it is null, so the column is always present in the
        // ContentValues.
        alertGroupContentValues.put(TextDecoder.decode("", 915), cardsId);
        if (!TextUtils.isEmpty(mServerCredentials)) {
            alertGroupContentValues.put(TextDecoder.decode("", 549), mServerCredentials);
        }
    }

    /**
     * Builds one channel row from a channel map. It holds one text field, two Boolean fields and
     * one Integer field copied when present, a Gson JSON array of a nested list, the alert's
     * status id, the card list id, and the credential when non-empty.
     */
    private ContentValues buildChannelValues(String mServerCredentials, String cardsId, int alertsMCSStatusId, Map<String, Object> alertChannelMap) {
        ContentValues alertChannelContentValues = new ContentValues();


        // Each optional field is skipped when its value is null, so missing fields leave the
        // column absent rather than set to null.
        if (alertChannelMap.get(KeyDecoder.decode(1271, "")) != null) {
            alertChannelContentValues.put(KeyDecoder.decode(115, ""),
                    alertChannelMap.get(KeyDecoder.decode(10, "")).toString());
        }

        if (alertChannelMap.get(KeyDecoder.decode(69, "")) != null) {
            alertChannelContentValues.put(KeyDecoder.decode(133, ""),
                    (Boolean) alertChannelMap.get(KeyDecoder.decode(495, "")));
        }

        if (alertChannelMap.get(KeyDecoder.decode(-37, "")) != null) {
            alertChannelContentValues.put(KeyDecoder.decode(23, ""),
                    (Boolean) alertChannelMap.get(KeyDecoder.decode(105, "")));
        }

        if (alertChannelMap.get(KeyDecoder.decode(4, "")) != null) {
            alertChannelContentValues.put(KeyDecoder.decode(3, ""),
                    (Integer) alertChannelMap.get(KeyDecoder.decode(72, "")));
        }

        if (alertChannelMap.get(KeyDecoder.decode(44, "")) != null) {
            // Gson turns the nested list into JSON array text so that a single text column can
            // hold it.
            List<Object> SubscriberChannelDetailsObjectsMap = (List<Object>) alertChannelMap.get(KeyDecoder.decode(157, ""));
            Gson gson = new Gson();
            String detailsJsonString = gson.toJson(SubscriberChannelDetailsObjectsMap);
            alertChannelContentValues.put(KeyDecoder.decode(35, ""),
                    detailsJsonString);
        }

        // The status id and the card list id are always written, so every channel row can be
        // traced back to its alert and card list.
        alertChannelContentValues.put(KeyDecoder.decode(74, ""), alertsMCSStatusId);

        alertChannelContentValues.put(KeyDecoder.decode(110, ""), cardsId);

        if (!TextUtils.isEmpty(mServerCredentials)) {
            alertChannelContentValues.put(KeyDecoder.decode(36, ""), mServerCredentials);
        }

        return alertChannelContentValues;
    }

    /**
     * Adds card link columns to the card list row in place. It reads a nested attribute map from
     * the card list, which must be present, because the first containsKey call dereferences it.
     * There are two modes: a list of link maps, each matched against three kinds in turn, or else
     * a list of plain attribute strings.
     */
    private void applyCardDetails(Context context,
                                  Map<String, Object> cardAttributes,
                                  ContentValues cardsContentValues, Map<String, Object> cardData) {
        Map attributeFields = (Map) cardAttributes.get(TextDecoder.decode("", 125));

        // Three columns are first set to empty strings, so the stored row holds "" rather than no
        // value for any of them the branches below do not set.
        cardsContentValues.put(TextDecoder.decode("", -17), "");
        cardsContentValues.put(TextDecoder.decode("", 3), "");
        cardsContentValues.put(TextDecoder.decode("", 162), "");

        // Link mode is used when the link list key exists and is non-null. Otherwise the code
        // falls back to the attribute-string list, and if that is absent too, only the three empty
        // defaults are added.
        if (attributeFields.containsKey(TextDecoder.decode("", -3)) &&
                attributeFields.get(TextDecoder.decode("", 2401)) != null) {
            for (Object cardLinkObject : (ArrayList<Object>) attributeFields.get(TextDecoder.decode("", 81))) {
                Map cardLinkMap = (Map) cardLinkObject;
                // Each link map must carry its type strings, because equalsIgnoreCase is called on
                // them directly. A null type throws NullPointerException.
                String cardLinkType = (String) cardLinkMap.get(TextDecoder.decode("", 53));
                // The first kind stores two columns and saves one token per element of its token
                // list. The continue below stops the other two kinds from being checked for this
                // link.
                if (cardLinkType.equalsIgnoreCase(TextDecoder.decode("", 1457))) {

                    cardsContentValues.put(TextDecoder.decode("", 5), "");
                    cardsContentValues.put(TextDecoder.decode("", 6), attributeFields.get(TextDecoder.decode("", -37)).toString());
                    if (cardLinkMap.containsKey(TextDecoder.decode("", 391)) &&
                            cardLinkMap.get(TextDecoder.decode("", 285)) != null) {
                        for (Object tokenObject : (ArrayList<Object>) cardLinkMap.get(TextDecoder.decode("", -39))) {
                            Map googlePayTokensInfo = (Map) tokenObject;
                            // The card number comes from the card map passed in and must have at
                            // least four characters. Example: "4000123412345678" gives the suffix
                            // "5678" that is saved with the token.
                            String cardNumber = cardData.get(TextDecoder.decode("", 47)).toString();
                            // Each token is saved through GooglePayTokenManager.saveToken with the
                            // context, two strings from the token map, and the card number's last
                            // four characters. Saving happens during the sync, before the card
                            // list row is inserted.
                            GooglePayTokenManager.saveToken(context,
                                    (String) googlePayTokensInfo.get(TextDecoder.decode("", 341)),
                                    cardNumber.substring(cardNumber.length() - 4),
                                    (String) googlePayTokensInfo.get(TextDecoder.decode("", 2623)));
                        }
                    }
                    // Skips the remaining kind checks once this kind has matched.
                    continue;
                }

                // The second kind is read from a separate field and checked only when the first
                // kind did not match. It stores its columns and saves tokens the same way.
                String cardWebActionsEnumName = (String) cardLinkMap.get(TextDecoder.decode("", 47));
                if (cardWebActionsEnumName.equalsIgnoreCase(TextDecoder.decode("", 5))) {

                    cardsContentValues.put(TextDecoder.decode("", 1125), "");
                    cardsContentValues.put(TextDecoder.decode("", 6), attributeFields.get(TextDecoder.decode("", 5)).toString());
                    if (cardLinkMap.containsKey(TextDecoder.decode("", 3)) &&
                            cardLinkMap.get(TextDecoder.decode("", 205)) != null) {
                        for (Object tokenObject : (ArrayList<Object>) cardLinkMap.get(TextDecoder.decode("", 67))) {
                            Map googleMasterPassTokenInfo = (Map) tokenObject;
                            String cardNumber = cardData.get(TextDecoder.decode("", 21)).toString();
                            GooglePayTokenManager.saveToken(context,
                                    (String) googleMasterPassTokenInfo.get(TextDecoder.decode("", 6)),
                                    cardNumber.substring(cardNumber.length() - 4),
                                    (String) googleMasterPassTokenInfo.get(TextDecoder.decode("", 207)));
                        }
                    }
                    continue;
                }

                // The third kind sets one column to "" and, when its payload exists, stores that
                // payload as Gson JSON text. It has no continue because it is the last check.
                String optionType = (String) cardLinkMap.get(TextDecoder.decode("", -37));
                if (optionType.equalsIgnoreCase(TextDecoder.decode("", 25))) {
                    cardsContentValues.put(TextDecoder.decode("", 147), "");
                    if (cardLinkMap.containsKey(TextDecoder.decode("", 15)) &&
                            cardLinkMap.get(TextDecoder.decode("", -9)) != null) {
                        cardsContentValues.put(TextDecoder.decode("", 5), new Gson().toJson(cardLinkMap.get(TextDecoder.decode("", -33))));
                    }
                }
            }

        } else if (attributeFields.get(TextDecoder.decode("", -53)) != null) {
            // Fallback mode: each attribute string is compared, ignoring case, with two values
            // from TextDecoder, and a match sets its column to "".
            for (String attr : (ArrayList<String>) attributeFields.get(TextDecoder.decode("", 6))) {
                // Null or empty attribute strings are skipped, so equalsIgnoreCase is never called
                // on null.
                if (TextUtils.isEmpty(attr)) {
                    continue;
                }
                // Once an attribute has matched the first value, the continue skips the second
                // comparison.
                if (attr.equalsIgnoreCase(TextDecoder.decode("", 125))) {
                    cardsContentValues.put(TextDecoder.decode("", 60), "");
                    continue;
                }
                if (attr.equalsIgnoreCase(TextDecoder.decode("", 1127))) {
                    cardsContentValues.put(TextDecoder.decode("", -16), "");
                }
            }
        }
    }

    /**
     * Writes one subscriber-country row per non-empty map in one bulkInsert, then writes travel
     * destinations from the same list through insertTravelDestinationList. entryType is 5 for the
     * channel section and 6 for the group section. A null or empty list returns before any write.
     */
    private void insertSubscriberCountries(Context context, int entryType, ArrayList<Object> subscriberCountriesMap,
                                           String cardsId) {
        if (subscriberCountriesMap == null || subscriberCountriesMap.isEmpty()) return;

        List<ContentValues> contentValues = new ArrayList<>();
        for (Object entryObject : subscriberCountriesMap) {
            Map entry = (Map) entryObject;
            // Maps with no keys add no row. If every map is empty, neither the countries nor the
            // travel destinations are written.
            if (entry.entrySet().iterator().hasNext()) {
                ContentValues initialValues = new ContentValues();
                if (MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials() != null) {
                    initialValues.put(KeyDecoder.decode(4, ""),
                            MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials());
                }
                if (entry.get(KeyDecoder.decode(139, "")) != null) {
                    initialValues.put(KeyDecoder.decode(189, ""),
                            entry.get(KeyDecoder.decode(2583, "")).toString());
                }

                if (cardsId != null) {
                    initialValues.put(KeyDecoder.decode(1003, ""), cardsId);
                }

                // Every row from this method stores the fixed integer 1 in this column, while
                // insertSubscriberCountryDetails writes the integer 2 in its own type columns.
                initialValues.put(KeyDecoder.decode(3, ""), 1);

                if (entry.get(KeyDecoder.decode(1769, "")) != null) {
                    initialValues.put(KeyDecoder.decode(-64, ""), entry.get(KeyDecoder.decode(6, "")).toString());
                }

                // entryType records which alert section the country came from.
                initialValues.put(KeyDecoder.decode(1749, ""), entryType);

                if (entry.get(KeyDecoder.decode(1519, "")) != null) {
                    initialValues.put(KeyDecoder.decode(102, ""), entry.get(KeyDecoder.decode(17, "")).toString());
                }

                if (entry.get(KeyDecoder.decode(187, "")) != null) {
                    initialValues.put(KeyDecoder.decode(-61, ""), entry.get(KeyDecoder.decode(20, "")).toString());
                }

                if (entry.get(KeyDecoder.decode(5, "")) != null) {
                    initialValues.put(KeyDecoder.decode(-21, ""), entry.get(KeyDecoder.decode(132, "")).toString());
                }

                if (entry.get(KeyDecoder.decode(6, "")) != null) {
                    initialValues.put(KeyDecoder.decode(-43, ""), entry.get(KeyDecoder.decode(13, "")).toString());
                }

                // Insertion time in epoch milliseconds, taken per row.
                initialValues.put(KeyDecoder.decode(5, ""), (new Date()).getTime());
                contentValues.add(initialValues);
            }
        }

        // Countries are bulk-inserted before the travel destination pass, which reads the same
        // list again.
        if (!contentValues.isEmpty()) {
            // Writing to Content Provider
            context.getContentResolver().bulkInsert(SubscriberCountryProvider.contentUri,
                    contentValues.toArray(new ContentValues[contentValues.size()]));
            // Travel destinations are written only when at least one country row was built.
            insertTravelDestinationList(context, subscriberCountriesMap);
        }
    }

    /**
     * Makes a second pass over the country list, storing up to three string fields plus the
     * credential per non-empty map, in one bulkInsert into the travel destination provider.
     */
    private void insertTravelDestinationList(Context context, ArrayList<Object> subscriberCountriesMap) {
        // A CardListOperation.ParseException anywhere in the body is caught and ignored, so the
        // batch is dropped without notice. Other runtime exceptions still reach the caller.
        try {
            if (subscriberCountriesMap == null || subscriberCountriesMap.isEmpty()) return;

            List<ContentValues> contentValues = new ArrayList<>();

            for (Object item : subscriberCountriesMap) {

                Map map = (Map) item;

                // As in insertSubscriberCountries, maps with no keys add no row.
                if (map.entrySet().iterator().hasNext()) {
                    ContentValues values = new ContentValues();
                    if (MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials() != null) {
                        values.put(TextDecoder.decode("", -6),
                                MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials());
                    }
                    if (map.get(TextDecoder.decode("", -8)) != null) {
                        values.put(TextDecoder.decode("", 969),
                                map.get(TextDecoder.decode("", 301)).toString());
                    }
                    if (map.get(TextDecoder.decode("", 1089)) != null) {
                        values.put(TextDecoder.decode("", 58),
                                map.get(TextDecoder.decode("", 25)).toString());
                    }
                    if (map.get(TextDecoder.decode("", 5)) != null) {
                        values.put(TextDecoder.decode("", 1525),
                                map.get(TextDecoder.decode("", 135)).toString());
                    }
                    contentValues.add(values);
                }
            }

            if (!contentValues.isEmpty()) {
                // Writing to Content Provider
                context.getContentResolver().bulkInsert(TravelDestinationProvider.contentUri,
                        contentValues.toArray(new ContentValues[contentValues.size()]));
            }
        } catch (CardListOperation.ParseException e) {
        }
    }

    /**
     * Inserts country detail rows one at a time, unlike the bulk country insert. Each non-empty
     * map becomes a row unless its filter field rules it out. countryId is the card list id passed
     * by processSyncResponse.
     */
    private void insertSubscriberCountryDetails(Context context, ArrayList<Object> subscriberCountryDetailsMap,
                                                String countryId) {
        if (subscriberCountryDetailsMap == null || subscriberCountryDetailsMap.isEmpty()) return;

        for (Object vObject : subscriberCountryDetailsMap) {
            Map v = (Map) vObject;
            // Maps with no keys are skipped before any values are built.
            if (v.entrySet().iterator().hasNext()) {
                ContentValues contentValues = new ContentValues();
                if (MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials() != null) {
                    contentValues.put(KeyDecoder.decode(86, ""),
                            MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials());
                }

                if (countryId != null) {
                    contentValues.put(KeyDecoder.decode(697, ""), countryId);
                }

                // This column and the one set a few lines down both get the fixed integer 2, where
                // insertSubscriberCountries writes 1.
                contentValues.put(KeyDecoder.decode(-37, ""), 2);

                if (v.get(KeyDecoder.decode(122, "")) != null) {
                    // The stored value is a prefix from KeyDecoder joined to the entry's text.
                    contentValues.put(KeyDecoder.decode(6, ""),
                            KeyDecoder.decode(86, "") + v.get(KeyDecoder.decode(189, "")).toString());
                }

                contentValues.put(KeyDecoder.decode(4, ""), 2);

                // An entry is imported by default. It is rejected only when its filter field holds
                // non-empty text that differs from a value from KeyDecoder, ignoring case.
                boolean shouldImportCountry = true;
                // Both a null value and an empty string count as missing here, so such entries
                // keep the default true.
                if (v.get(KeyDecoder.decode(37, "")) != null &&
                        !TextUtils.isEmpty(v.get(KeyDecoder.decode(121, "")).toString())) {

                    String entryKey = v.get(KeyDecoder.decode(39, "")).toString();
                    // Example: if the field equals that value apart from letter case, the entry is
                    // imported. Any other non-empty text skips both the row and its travel
                    // destinations.
                    shouldImportCountry = entryKey.equalsIgnoreCase(KeyDecoder.decode(455, ""));
                    contentValues.put(KeyDecoder.decode(6, ""), v.get(KeyDecoder.decode(168, "")).toString());
                }
                if (v.get(KeyDecoder.decode(83, "")) != null) {
                    contentValues.put(KeyDecoder.decode(14, ""), v.get(KeyDecoder.decode(935, "")).toString());
                }
                if (v.get(KeyDecoder.decode(81, "")) != null) {
                    contentValues.put(KeyDecoder.decode(3, ""), v.get(KeyDecoder.decode(6, "")).toString());
                }
                if (v.get(KeyDecoder.decode(23, "")) != null) {
                    contentValues.put(KeyDecoder.decode(-97, ""), v.get(KeyDecoder.decode(1377, "")).toString());
                }

                // Insertion time in epoch milliseconds, set before the import check, so rejected
                // entries also build a full row that is then discarded.
                contentValues.put(KeyDecoder.decode(-83, ""), (new Date()).getTime());

                // Only imported entries reach the provider. Their nested address lists follow
                // right after, so each country row is written before its destinations.
                if (shouldImportCountry) {
                    context.getContentResolver().insert(SubscriberCountryProvider.contentUri,
                            contentValues);

                    // The address list is passed together with a name formed from a prefix from
                    // KeyDecoder plus an entry value, which insertTravelDestinations stores on
                    // each address row.
                    if (v.containsKey(KeyDecoder.decode(325, "")) &&
                            v.get(KeyDecoder.decode(87, "")) != null) {
                        insertTravelDestinations(context, (ArrayList<Object>) v.get(KeyDecoder.decode(5, "")),
                                KeyDecoder.decode(5, "") + v.get(KeyDecoder.decode(160, "")).toString());
                    }
                }
            }
        }
    }

    /**
     * Writes one shared-user row per element in one bulkInsert. When the list is null or empty, it
     * only sends a change notification on the card list URI, so observers still learn that the
     * list was updated.
     */
    private void insertCardsSharedUsers(Context context, List<Object> cardsSharedUsersMap, String cardsId) {

        // processSyncResponse relies on this branch for the notification when the shared-user key
        // exists but holds no users.
        if (cardsSharedUsersMap == null || cardsSharedUsersMap.isEmpty()) {
            context.getContentResolver().notifyChange(CardsProvider.contentUriWithCardList, null);
            return;
        }
        List<ContentValues> contentValues = new ArrayList<>();

        for (Object cardsSharedUserObject : cardsSharedUsersMap) {
            Map cardsSharedUser = (Map) cardsSharedUserObject;

            ContentValues values = new ContentValues();

            // The credential is stored without a null check, so a missing credential is stored as
            // null.
            values.put(KeyDecoder.decode(1421, ""),
                    MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials());

            if (cardsId != null) {
                values.put(KeyDecoder.decode(5, ""), cardsId);
            }

            // A field is copied only when its key exists and its value is non-null, so a key
            // mapped to null is treated as absent.
            if (cardsSharedUser.containsKey(KeyDecoder.decode(6, "")) &&
                    cardsSharedUser.get(KeyDecoder.decode(5, "")) != null) {
                values.put(KeyDecoder.decode(1189, ""), cardsSharedUser.get(KeyDecoder.decode(1363, "")).toString());
            }
            if (cardsSharedUser.containsKey(KeyDecoder.decode(5, "")) &&
                    cardsSharedUser.get(KeyDecoder.decode(-72, "")) != null) {
                values.put(KeyDecoder.decode(-9, ""), cardsSharedUser.get(KeyDecoder.decode(4, "")).toString());
            }
            if (cardsSharedUser.containsKey(KeyDecoder.decode(163, "")) &&
                    cardsSharedUser.get(KeyDecoder.decode(265, "")) != null) {
                values.put(KeyDecoder.decode(819, ""), cardsSharedUser.get(KeyDecoder.decode(4, "")).toString());
            }
            if (cardsSharedUser.containsKey(KeyDecoder.decode(35, "")) &&
                    cardsSharedUser.get(KeyDecoder.decode(6, "")) != null) {
                // This field passes through CryptoHelper.decryptViaService with the context before
                // storage, so the row holds the decrypted result. The call is made once per user
                // inside the loop, before the bulkInsert.
                values.put(KeyDecoder.decode(-75, ""), CryptoHelper.decryptViaService(cardsSharedUser.get(KeyDecoder.decode(2183, "")).toString(), context));
            }
            if (cardsSharedUser.containsKey(KeyDecoder.decode(2745, "")) &&
                    cardsSharedUser.get(KeyDecoder.decode(2457, "")) != null) {
                values.put(KeyDecoder.decode(3, ""), cardsSharedUser.get(KeyDecoder.decode(159, "")).toString());
            }
            if (cardsSharedUser.containsKey(KeyDecoder.decode(68, "")) &&
                    cardsSharedUser.get(KeyDecoder.decode(5, "")) != null) {
                values.put(KeyDecoder.decode(-43, ""), cardsSharedUser.get(KeyDecoder.decode(25, "")).toString());
            }
            if (cardsSharedUser.containsKey(KeyDecoder.decode(451, "")) &&
                    cardsSharedUser.get(KeyDecoder.decode(-11, "")) != null) {
                values.put(KeyDecoder.decode(-18, ""), cardsSharedUser.get(KeyDecoder.decode(5, "")).toString());
            }
            if (cardsSharedUser.containsKey(KeyDecoder.decode(3, "")) &&
                    cardsSharedUser.get(KeyDecoder.decode(115, "")) != null) {
                values.put(KeyDecoder.decode(3, ""), cardsSharedUser.get(KeyDecoder.decode(205, "")).toString());
            }
            if (cardsSharedUser.containsKey(KeyDecoder.decode(155, "")) &&
                    cardsSharedUser.get(KeyDecoder.decode(-67, "")) != null) {
                values.put(KeyDecoder.decode(7, ""), cardsSharedUser.get(KeyDecoder.decode(127, "")).toString());
            }
            if (cardsSharedUser.containsKey(KeyDecoder.decode(-46, "")) &&
                    cardsSharedUser.get(KeyDecoder.decode(265, "")) != null) {
                values.put(KeyDecoder.decode(1485, ""), cardsSharedUser.get(KeyDecoder.decode(4, "")).toString());
            }
            if (cardsSharedUser.containsKey(KeyDecoder.decode(130, "")) &&
                    cardsSharedUser.get(KeyDecoder.decode(10, "")) != null) {
                values.put(KeyDecoder.decode(273, ""), cardsSharedUser.get(KeyDecoder.decode(867, "")).toString());
            }
            // The nested value is wrapped in a one-entry map and serialised with json-simple, so
            // the column holds JSON object text.
            if (cardsSharedUser.containsKey(KeyDecoder.decode(10, "")) &&
                    cardsSharedUser.get(KeyDecoder.decode(16, "")) != null) {
                Map map = new HashMap();
                map.put(KeyDecoder.decode(-53, ""), cardsSharedUser.get(KeyDecoder.decode(1769, "")));
                String jsonTxt = JSONValue.toJSONString(map);
                values.put(KeyDecoder.decode(157, ""), jsonTxt);
            }
            // Insertion time in epoch milliseconds, so every shared-user row has a timestamp.
            values.put(KeyDecoder.decode(6, ""), (new Date()).getTime());

            contentValues.add(values);

        }

        // Writing to Content Provider
        context.getContentResolver().bulkInsert(CardsSharedUserProvider.contentUri,
                contentValues.toArray(new ContentValues[contentValues.size()]));

    }

    /**
     * Checks whether an account row exists for the given value. The value's text is appended
     * directly after the account content URI, the resulting URI is queried with a one-column
     * projection, and the method returns true only when the cursor has at least one row. Example:
     * the value 42 queries the account URI text followed by "42". A null value or a null cursor
     * gives false.
     */
    private boolean hasAccount(Context context, Object cardsId) {
        if (cardsId != null) {
            // Only one column is requested, because the method only checks whether a row exists.
            String[] projectionA = new String[]{KeyDecoder.decode(71, "")};
            StringBuilder unitedUriA = new StringBuilder();
            unitedUriA.append(AccountProvider.contentUriWithAccount);
            unitedUriA.append("");
            unitedUriA.append(cardsId.toString());

            // Uri.parse accepts the joined text as is, so the id must not need escaping to stay
            // part of the path.
            Uri jsonA = Uri.parse(unitedUriA.toString());

            //BUILD THE CURSOR
            Cursor cursorA =
                    context.getContentResolver().query(jsonA,
                            projectionA, null, null, null);

            // Stays false when the provider returns a null cursor.
            boolean ret = false;
            if (cursorA != null) {
                // On a fresh cursor, moveToNext moves to the first row, so it returns true exactly
                // when the result has at least one row.
                ret = cursorA.moveToNext();
                if (!cursorA.isClosed()) {
                    cursorA.close();
                }
            }

            return ret;
        }
        // A null value never matches, so insertCardAccountMappings skips mappings that lack this
        // field.
        return false;
    }
}
