/*
 * Syncs dynamic-link data from the JSON text in source into two content providers, then reads the
 * stored pages back and hands them to a listener. syncInBackground runs syncDynamicLinks before
 * delegating to the base task, so the providers are written before the base sync runs.
 * syncDynamicLinks parses the payload and calls storePages for each qualifying entry of a list in
 * its body. storePages inserts one page-structure row per link entry and calls storeLinks for
 * entries whose content carries a given key; storeLinks inserts link rows. Both store methods then
 * delete rows selected by linkKey, pageId and the keys just stored. The pageId field is shared:
 * syncDynamicLinks overwrites it with each next-page id and later queries with it.
 */
package com.beltera.mcs;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.beltera.mcs.database.DynamicLinksPageStructureProvider;
import com.beltera.mcs.database.DynamicLinksProvider;
import com.beltera.mcs.database.operation.DynamicLinkPageStructureOperation;
import com.beltera.mcs.views.dynamiclink.DynamicLinkLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds one sync request; the fields are read by syncDynamicLinks, which also reassigns pageId
 * while it runs.
 */
public class DynamicLinkSyncTask extends BaseSyncTask {
    /**
     * Raw JSON text given to JsonUtils.parseJsonToMap; when null, syncDynamicLinks writes nothing,
     * queries nothing and never calls the listener.
     */
    String source;
    String linkKey;
    String pageId;
    /**
     * Receives the sorted page list on the main thread; may be null, in which case the result is
     * dropped.
     */
    ListLoadListener listener;

    /**
     * Stores the four values as given, with no validation; a null source or listener is handled
     * later in syncDynamicLinks.
     */
    public DynamicLinkSyncTask(String source, String linkKey, String pageId, ListLoadListener listener) {
        this.source = source;
        this.linkKey = linkKey;
        this.pageId = pageId;
        this.listener = listener;
    }

    /**
     * Uses args[0] as the Context, so callers must pass at least one; an empty array throws
     * ArrayIndexOutOfBoundsException before any sync. Returns the base task's result, or null when
     * the IOException type escapes either call.
     */
    @Override
    protected String syncInBackground(Context... args) {
        try {
            syncDynamicLinks(args[0]);
            return super.syncInBackground(args);
        } catch (DynamicLinkPageStructureOperation.IOException e) {
            return null;
        }
    }

    /**
     * The cast succeeds only when the runtime array is a Context[] (or a subtype array); a plain
     * Object[] throws ClassCastException here, which the catch does not handle.
     */
    @Override
    protected Object doInBackground(Object[] args) {
        try {
            return syncInBackground((Context[]) args);
        } catch (DynamicLinkPageStructureOperation.IOException e) {
            return null;
        }
    }

    /**
     * Removes page-structure rows for one link and page; the two selection arguments are bound in
     * the order linkKey, then pageId, so the selection's placeholders must follow that order.
     */
    private void deleteLink(Context context, String linkKey, String pageId) {
        ContentResolver resolver = null;
        String selection = "";
        if (Integer.parseInt("") == 0) {
            selection = XorStringDecoder.decodeString("", -8);
        }
        resolver = context.getContentResolver();
        String[] selectionArgs = new String[]{linkKey, pageId};
        // The deleted-row count is discarded; deleting zero rows is not treated as a failure.
        resolver.delete(DynamicLinksPageStructureProvider.CONTENT_URI, selection, selectionArgs);
    }

    /**
     * Logs the start, parses the payload, writes pages and links for each next-page entry, or
     * clears rows when the body lacks its list, then queries the stored pages for linkKey and the
     * current pageId, sorts them and posts them to the listener.
     */
    public void syncDynamicLinks(Context context) {
        StringBuilder sb = new StringBuilder();
        String message;
        int factor;
        int multiplier;
        if (Integer.parseInt("") != 0) {
            message = null;
            factor = 0;
            multiplier = 0;
        } else {
            message = "";
            factor = 33;
            multiplier = 15;
        }
        message = XorStringDecoder.decodeString(message, factor * multiplier);
        if (Integer.parseInt("") == 0) {
            sb.append(message);
            message = linkKey;
        }
        // The log line is the decoded prefix followed by linkKey.
        Logger.log(sb.append(message).toString());
        // The local copy shadows the field; every later step of the method sits inside the null
        // check below.
        String source = this.source;
        if (source != null) {
            String emptyString;
            int dividend;
            int divisor;
            if (Integer.parseInt("") != 0) {
                emptyString = null;
                dividend = 256;
                divisor = 0;
            } else {
                emptyString = "";
                dividend = 318;
                divisor = 84;
            }
            // Text equal to the decoded sentinel skips parsing, querying and the callback
            // entirely; any other text goes through the whole flow.
            if (!source.equals(XorStringDecoder.decodeString(emptyString, dividend / divisor))) {
                try {
                    // Every failure inside this try, including ClassCastException from the casts
                    // on parsed values, lands in the catch below, which only logs; rows stored
                    // before the failure stay in place.
                    Map<String, Object> data = JsonUtils.parseJsonToMap(source);
                    // The header must be a Map; any other non-null value throws ClassCastException
                    // into the catch.
                    Map header = (Map) data.get(XorStringDecoder.decodeString("", 43));
                    if (header != null && header.containsKey(XorStringDecoder.decodeString("", 76))) {
                        Object headerValue = header.get(XorStringDecoder.decodeString("", 141));
                        String val1 = null;
                        if (Integer.parseInt("") == 0) {
                            // String.valueOf turns a null header value into the text "null", so
                            // the comparison below does not throw on it.
                            val1 = String.valueOf(headerValue);
                        }
                        // The case-insensitive match against a decoded expected value decides
                        // whether the body is processed; a mismatch only logs, and the query and
                        // callback still run.
                        if (val1.equalsIgnoreCase(XorStringDecoder.decodeString("", 746 / 214))) {
                            // A body that is a Map holding the list key is walked entry by entry;
                            // any other body, including a missing one, makes the else branch clear
                            // the existing rows for linkKey and pageId.
                            Object obj = data.get(XorStringDecoder.decodeString("", 1677));
                            if (obj instanceof Map && Integer.parseInt("") == 0
                                    && ((Map) obj).containsKey(XorStringDecoder.decodeString("", 51 * 7))) {
                                // The value must be a List or null; null skips the loop without
                                // deleting anything.
                                List nextPagesList = (List) ((Map) obj).get(XorStringDecoder.decodeString("", 31));
                                if (nextPagesList != null) {
                                    for (Object o : nextPagesList) {
                                        // Elements that are not maps or lack either required key
                                        // are skipped silently.
                                        if (o instanceof Map
                                                && ((Map) o).containsKey(XorStringDecoder.decodeString("", 13 * 29))
                                                && ((Map) o).containsKey(XorStringDecoder.decodeString("", 15 * 59))) {
                                            // A null id also skips the element, so it is neither
                                            // stored nor logged.
                                            Object idValue = ((Map) o).get(XorStringDecoder.decodeString("", 521 / 106));
                                            if (idValue != null) {
                                                String nextPageId = String.valueOf(idValue);
                                                if (Integer.parseInt("") == 0) {
                                                    // Overwriting the field means the query below uses
                                                    // the id of the last element stored; for elements
                                                    // with ids 10 and 11, pages are queried for 11.
                                                    pageId = nextPageId;
                                                    storePages(context, (Map<String, Object>) o, linkKey, nextPageId);
                                                }
                                                StringBuilder msg = new StringBuilder();
                                                String temp = null;
                                                if (Integer.parseInt("") == 0) {
                                                    temp = XorStringDecoder.decodeString("", 27 * 9);
                                                }
                                                Logger.log(msg.append(temp).append(linkKey).toString());
                                            }
                                        }
                                    }
                                }
                            } else {
                                // Link rows are cleared first, then page-structure rows, both for
                                // linkKey and the pageId currently held in the field.
                                deleteLinks(context, linkKey, pageId);
                                if (Integer.parseInt("") == 0) {
                                    deleteLink(context, linkKey, pageId);
                                }
                                Logger.log(XorStringDecoder.decodeString("", 856 / 248));
                            }
                        } else {
                            Logger.log(XorStringDecoder.decodeString("", 66));
                        }
                    } else {
                        Logger.log(XorStringDecoder.decodeString("", 66));
                    }
                } catch (Exception e) {
                    // Parsing and storage errors are swallowed here; execution still falls through
                    // to the query, so the listener receives whatever is already stored.
                    Logger.log(XorStringDecoder.decodeString("", -89));
                }

                // queryPages runs on this background thread with linkKey and pageId as they stand
                // after the loop above.
                DynamicLinkLoader loader = DynamicLinkLoader.getInstance();
                String temp2 = null;
                String temp3 = null;
                if (Integer.parseInt("") == 0) {
                    temp2 = linkKey;
                    temp3 = pageId;
                }
                List<TransactionItem> sortedList = loader.queryPages(temp2, temp3);
                // Sorts in place by ascending sort order through subtraction: orders 3 and 1 give
                // 2, so the item with 1 comes first. A getSortOrder failure makes the pair compare
                // as equal instead of aborting the sort.
                sortedList.sort((t1, t2) -> {
                    try {
                        return t1.getSortOrder() - t2.getSortOrder();
                    } catch (DynamicLinkPageStructureOperation.IOException ignored) {
                        return 0;
                    }
                });
                if (listener != null) {
                    // Posting to the main looper with zero delay moves the callback onto the UI
                    // thread, after messages already queued there; the list passed is the sorted
                    // one and the final flag is true.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        try {
                            listener.onItemsLoaded(linkKey, sortedList, true);
                        } catch (DynamicLinkPageStructureOperation.IOException ignored) {
                        }
                    }, 0L);
                }
            }
        }
    }

    /**
     * Writes one page-structure row per entry of the link list in firstPage, recurses into
     * storeLinks for entries with nested links, then deletes rows selected by linkKey, pageId and
     * the keys just written.
     */
    private void storePages(Context context, Map<String, Object> firstPage, String linkKey, String pageId) {
        List<String> keys = new ArrayList<>();

        // The value is cast to ArrayList, so any other List implementation throws
        // ClassCastException, which reaches the catch in syncDynamicLinks.
        ArrayList links = (ArrayList) firstPage.get(KeyDecoder.decode(5, ""));
        // With no links, the page's existing rows are removed and the cleanup query below is
        // skipped.
        if (links == null || links.isEmpty()) {
            deleteLink(context, linkKey, pageId);
            return;
        }

        // Starts at -1 and is advanced before each item is used, so the first item gets 0 and the
        // third gets 2; items skipped for having no key still advance it, leaving gaps.
        int sorter = -1;
        for (Object item : links) {
            HashMap<String, Object> link = null;
            if (Integer.parseInt("") == 0) {
                sorter++;
                // Each item must be a HashMap; another Map type throws ClassCastException.
                link = (HashMap<String, Object>) item;
            }
            // The key of the first map-valued entry, or the last key when no value is a map
            String key = null;
            HashMap<String, Object> content = null;
            // HashMap iteration order follows hashing, not insertion, so with several map-valued
            // entries the one chosen depends on the keys' hashes; an empty map leaves key null and
            // the item is skipped.
            for (Map.Entry<String, Object> entry : link.entrySet()) {
                key = entry.getKey();
                if (entry.getValue() instanceof Map) {
                    content = (HashMap<String, Object>) entry.getValue();
                    break;
                }
            }
            if (key != null) {
                ContentValues values = new ContentValues();
                if (Integer.parseInt("") != 0) {
                    values = null;
                } else {
                    // The row records which page it belongs to.
                    values.put(KeyDecoder.decode(245, ""), pageId);
                }
                values.put(KeyDecoder.decode(1, ""), linkKey);
                // The flag comes from CardDataHelper.isFieldAbsent for this link key and entry
                // key, boxed as a Boolean column value.
                values.put(KeyDecoder.decode(6, ""), Boolean.valueOf(CardDataHelper.isFieldAbsent(linkKey, key)));
                // Entries without a nested map get TRUE in one flag column; entries with one get
                // FALSE in another and may copy two optional text fields.
                if (content == null) {
                    values.put(KeyDecoder.decode(5, ""), Boolean.TRUE);
                } else {
                    values.put(KeyDecoder.decode(2303, ""), Boolean.FALSE);
                    // The first text field is copied only when present, non-null, and its type
                    // text does not equal the decoded value ignoring case.
                    if (content.containsKey(KeyDecoder.decode(26, "")) && content.get(KeyDecoder.decode(20, "")) != null) {
                        Object typeValue = content.get(KeyDecoder.decode(3, ""));
                        String typeText = null;
                        if (Integer.parseInt("") == 0) {
                            typeText = String.valueOf(typeValue);
                        }
                        if (!typeText.equalsIgnoreCase(KeyDecoder.decode(89 + 10, ""))) {
                            values.put(KeyDecoder.decode(7, ""), String.valueOf(content.get(KeyDecoder.decode(5, ""))));
                        }
                    }

                    // The second text field is copied under the same rule: present, non-null and
                    // not equal to a decoded value ignoring case.
                    if (content.containsKey(KeyDecoder.decode(4, "")) && content.get(KeyDecoder.decode(119, "")) != null) {
                        String textTemp = String.valueOf(content.get(KeyDecoder.decode(315, "")));
                        if (!textTemp.equalsIgnoreCase(KeyDecoder.decode(1045, ""))) {
                            values.put(KeyDecoder.decode(-92, ""), textTemp);
                        }
                    }
                }

                // The entry key identifies the row; storeLinks receives the same key as its
                // nextPageId.
                values.put(KeyDecoder.decode(143, ""), key);

                if (Integer.parseInt("") == 0) {
                    // Keys collected here, in insertion order, become the bound arguments of the
                    // cleanup delete after the loop.
                    keys.add(key);
                }
                // Sort order is the item's position in the list, including skipped items.
                values.put(KeyDecoder.decode(-2, ""), Integer.valueOf(sorter));

                ContentResolver resolver = null;
                Uri uri = null;
                if (Integer.parseInt("") == 0) {
                    resolver = context.getContentResolver();
                    uri = DynamicLinksPageStructureProvider.CONTENT_URI;
                }
                // The inserted row's Uri is ignored; how a repeated key is handled is up to the
                // provider.
                resolver.insert(uri, values);
                // Only entries whose content carries the nested-links key trigger storeLinks, with
                // the entry key passed as nextPageId.
                if (content != null && content.containsKey(KeyDecoder.decode(130, ""))) {
                    storeLinks(context, content, linkKey, pageId, key);
                }
            }
        }

        // The query has no selection; its cursor only tells whether the provider holds any rows
        // before the cleanup delete.
        ContentResolver resolver = context.getContentResolver();
        Uri uri = null;
        String[] projection = null;
        if (Integer.parseInt("") == 0) {
            uri = DynamicLinksPageStructureProvider.CONTENT_URI;
            projection = new String[2];
        }
        if (Integer.parseInt("") == 0) {
            projection[0] = KeyDecoder.decode(5 * 21, "");
        }
        if (Integer.parseInt("") == 0) {
            projection[1] = KeyDecoder.decode(415 / 89, "");
        }
        Cursor cursor = resolver.query(uri, projection, null, null, null);
        // Cleanup needs both a non-empty provider and at least one stored key; otherwise nothing
        // is deleted.
        if (cursor != null && cursor.getCount() > 0) {
            String[] ids = Integer.parseInt("") != 0 ? null : keys.toArray(new String[keys.size()]);
            // Zero keys skip the delete, so a selection with no key placeholders is never built.
            if (ids.length > 0) {
                // linkKey and pageId are appended into the selection text itself, while the stored
                // keys are bound separately through ids.
                StringBuilder where = new StringBuilder();
                if (Integer.parseInt("") == 0) {
                    where.append(KeyDecoder.decode(4, ""));
                    where.append(linkKey);
                }
                if (Integer.parseInt("") == 0) {
                    where.append(KeyDecoder.decode(6, ""));
                }
                if (Integer.parseInt("") == 0) {
                    where.append(KeyDecoder.decode(19 * 57, ""));
                }
                if (Integer.parseInt("") == 0) {
                    where.append(KeyDecoder.decode(45 + 121, ""));
                }
                if (Integer.parseInt("") == 0) {
                    where.append(pageId);
                }
                if (Integer.parseInt("") == 0) {
                    where.append(KeyDecoder.decode(11 * 51, ""));
                }
                if (Integer.parseInt("") == 0) {
                    where.append(KeyDecoder.decode(53, ""));
                }
                if (Integer.parseInt("") == 0) {
                    where.append(KeyDecoder.decode(1338 / 218, ""));
                }
                // repeatQuestionMarks gets the key count so the selection's placeholders line up
                // with the ids passed to delete; for three keys it is passed 3.
                if (Integer.parseInt("") == 0) {
                    where.append(PlaceholderBuilder.repeatQuestionMarks(ids.length));
                }
                String whereStr = null;
                ContentResolver deleteResolver = null;
                if (Integer.parseInt("") == 0) {
                    whereStr = where.toString();
                    deleteResolver = context.getContentResolver();
                }
                // Rows for this link and page are deleted using the selection and the stored keys
                // as arguments.
                deleteResolver.delete(DynamicLinksPageStructureProvider.CONTENT_URI, whereStr, ids);
            }
        }
        // The cursor is closed whether or not the delete ran.
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    /**
     * Clears link rows for one link and page, binding linkKey then pageId; the IOException type is
     * swallowed, so a failed delete is silent.
     */
    private void deleteLinks(Context context, String linkKey, String pageId) {
        try {
            ContentResolver resolver = null;
            String selection = null;
            if (Integer.parseInt("") == 0) {
                selection = KeyDecoder.decode(6, "");
            }
            resolver = context.getContentResolver();
            String[] selectionArgs = new String[]{linkKey, pageId};
            resolver.delete(DynamicLinksProvider.CONTENT_URI, selection, selectionArgs);
        } catch (DynamicLinkPageStructureOperation.IOException ignored) {
        }
    }

    /**
     * Writes one links-provider row per entry of nextPage's link list, tagged with pageId, linkKey
     * and nextPageId, then deletes rows selected by those values and the keys just written; with
     * no list it clears the page's links instead.
     */
    private void storeLinks(Context context, Map<String, Object> nextPage, String linkKey, String pageId, String nextPageId) {
        List<String> keys = new ArrayList<>();
        // The value must be an ArrayList or null; null or empty sends control to deleteLinks in
        // the else branch.
        ArrayList links = (ArrayList) nextPage.get(KeyDecoder.decode(3, ""));

        if (links != null && !links.isEmpty()) {
            // Numbered as in storePages: the first item gets 0 and skipped items still advance the
            // counter.
            int sorter = -1;
            for (Object item : links) {
                HashMap<String, Object> link = null;
                if (Integer.parseInt("") == 0) {
                    sorter++;
                    link = (HashMap<String, Object>) item;
                }
                // The key of the first map-valued entry, or the last key when no value is a map
                String key = null;
                HashMap<String, Object> content = null;
                for (Map.Entry<String, Object> entry : link.entrySet()) {
                    key = entry.getKey();
                    if (entry.getValue() instanceof Map) {
                        content = (HashMap<String, Object>) entry.getValue();
                        break;
                    }
                }
                if (key != null) {
                    ContentValues values = new ContentValues();
                    if (Integer.parseInt("") != 0) {
                        values = null;
                    } else {
                        // Each row carries its page, its link key and the next-page key it was
                        // reached through.
                        values.put(KeyDecoder.decode(5, ""), pageId);
                    }
                    values.put(KeyDecoder.decode(351, ""), linkKey);
                    if (Integer.parseInt("") == 0) {
                        values.put(KeyDecoder.decode(83, ""), nextPageId);
                    }
                    values.put(KeyDecoder.decode(113, ""), key);
                    // Keys collected here become the bound arguments of the cleanup delete after
                    // the loop.
                    keys.add(key);
                    String hasContentColumn = KeyDecoder.decode(1, "");
                    // Records whether a map-valued entry was found, so rows without content are
                    // still inserted, flagged false.
                    values.put(hasContentColumn, Boolean.valueOf(content != null));
                    values.put(KeyDecoder.decode(189, ""), Integer.valueOf(sorter));
                    if (content != null) {
                        // Optional fields are copied as text only when non-null; String.valueOf
                        // converts numbers and booleans to their text form.
                        if (content.get(KeyDecoder.decode(6, "")) != null) {
                            String text = String.valueOf(content.get(KeyDecoder.decode(-23, "")));
                            values.put(KeyDecoder.decode(969, ""), text);
                        }
                        if (content.get(KeyDecoder.decode(142, "")) != null) {
                            String text = String.valueOf(content.get(KeyDecoder.decode(-41, "")));
                            values.put(KeyDecoder.decode(182, ""), text);
                        }
                        if (content.get(KeyDecoder.decode(96, "")) != null) {
                            String text = String.valueOf(content.get(KeyDecoder.decode(197, "")));
                            values.put(KeyDecoder.decode(2205, ""), text);
                        }
                        // Each map in the details list is tested against four key checks in order;
                        // the first match copies one non-empty string and moves to the next item.
                        // A later item matching the same check overwrites the earlier value, and a
                        // non-String value throws ClassCastException.
                        if (content.containsKey(KeyDecoder.decode(54, "")) && content.get(KeyDecoder.decode(3, "")) != null) {
                            List details = (List) content.get(KeyDecoder.decode(159, ""));
                            if (details != null) {
                                for (Object detailItem : details) {
                                    if (detailItem instanceof Map) {
                                        HashMap detail = (HashMap) detailItem;
                                        if (detail.containsKey(KeyDecoder.decode(81, "")) && detail.get(KeyDecoder.decode(6, "")) != null) {
                                            String text = (String) detail.get(KeyDecoder.decode(5, ""));
                                            if (text != null && !text.isEmpty()) {
                                                values.put(KeyDecoder.decode(-42, ""), text);
                                            }
                                            continue;
                                        }
                                        if (detail.containsKey(KeyDecoder.decode(1701, ""))
                                                && detail.get(KeyDecoder.decode(139, "")) != null) {
                                            String text = (String) detail.get(KeyDecoder.decode(33, ""));
                                            if (text != null && !text.isEmpty()) {
                                                values.put(KeyDecoder.decode(375, ""), text);
                                            }
                                            continue;
                                        }
                                        if (detail.containsKey(KeyDecoder.decode(3, "")) && detail.get(KeyDecoder.decode(49, "")) != null) {
                                            String text = (String) detail.get(KeyDecoder.decode(-46, ""));
                                            if (text != null && !text.isEmpty()) {
                                                values.put(KeyDecoder.decode(126, ""), text);
                                            }
                                            continue;
                                        }
                                        if (detail.containsKey(KeyDecoder.decode(145, ""))
                                                && detail.get(KeyDecoder.decode(-3, "")) != null) {
                                            String text = (String) detail.get(KeyDecoder.decode(1505, ""));
                                            if (text != null && !text.isEmpty()) {
                                                values.put(KeyDecoder.decode(35, ""), text);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        if (content.get(KeyDecoder.decode(42, "")) != null) {
                            String text = String.valueOf(content.get(KeyDecoder.decode(289, "")));
                            values.put(KeyDecoder.decode(759, ""), text);
                        }
                        if (content.get(KeyDecoder.decode(6, "")) != null) {
                            String text = String.valueOf(content.get(KeyDecoder.decode(7, "")));
                            values.put(KeyDecoder.decode(5, ""), text);
                        }
                        if (content.get(KeyDecoder.decode(6, "")) != null) {
                            String text = String.valueOf(content.get(KeyDecoder.decode(5, "")));
                            values.put(KeyDecoder.decode(3, ""), text);
                        }
                        if (content.containsKey(KeyDecoder.decode(130, "")) && content.get(KeyDecoder.decode(4, "")) != null) {
                            String text = String.valueOf(content.get(KeyDecoder.decode(117, "")));
                            values.put(KeyDecoder.decode(975, ""), text);
                        }
                        if (content.get(KeyDecoder.decode(138, "")) != null) {
                            String text = String.valueOf(content.get(KeyDecoder.decode(3, "")));
                            values.put(KeyDecoder.decode(4, ""), text);
                        }
                        if (content.get(KeyDecoder.decode(2703, "")) != null) {
                            String text = String.valueOf(content.get(KeyDecoder.decode(14, "")));
                            values.put(KeyDecoder.decode(6, ""), text);
                        }
                        // A decoded default fills this column unless content holds a non-null
                        // value for it.
                        String defaultText = Integer.parseInt("") != 0 ? null : KeyDecoder.decode(-45, "");
                        if (content.containsKey(KeyDecoder.decode(155, ""))
                                && content.get(KeyDecoder.decode(24, "")) != null) {
                            defaultText = String.valueOf(content.get(KeyDecoder.decode(46, "")));
                        }
                        // The column is written for every entry with content, either with the
                        // default or the copied value.
                        values.put(KeyDecoder.decode(10, ""), defaultText);
                        if (content.containsKey(KeyDecoder.decode(459, ""))
                                && content.get(KeyDecoder.decode(-9, "")) != null) {
                            String text = String.valueOf(content.get(KeyDecoder.decode(32, "")));
                            values.put(KeyDecoder.decode(4, ""), text);
                        }
                        if (content.containsKey(KeyDecoder.decode(35, "")) && content.get(KeyDecoder.decode(36, "")) != null) {
                            values.put(KeyDecoder.decode(4, ""),
                                    String.valueOf(content.get(KeyDecoder.decode(137, ""))));
                        }
                        if (content.containsKey(KeyDecoder.decode(-95, "")) && content.get(KeyDecoder.decode(46, "")) != null) {
                            values.put(KeyDecoder.decode(4, ""),
                                    String.valueOf(content.get(KeyDecoder.decode(-41, ""))));
                        }
                        // A nested map supplies up to three optional sections: a direct field, a
                        // details map and an extra map, each read only when its key is present.
                        if (content.containsKey(KeyDecoder.decode(43, "")) && content.get(KeyDecoder.decode(-7, "")) != null) {
                            Map nested = (Map) content.get(KeyDecoder.decode(25, ""));
                            if (nested != null && nested.containsKey(KeyDecoder.decode(5, ""))
                                    && nested.get(KeyDecoder.decode(3339, "")) != null) {
                                values.put(KeyDecoder.decode(2205, ""),
                                        String.valueOf(nested.get(KeyDecoder.decode(315, ""))));
                            }
                            Map nestedDetails;
                            if (nested != null && nested.containsKey(KeyDecoder.decode(5, ""))) {
                                nestedDetails = (Map) nested.get(KeyDecoder.decode(1435, ""));
                            } else {
                                nestedDetails = null;
                            }
                            if (nestedDetails != null && nestedDetails.containsKey(KeyDecoder.decode(76, ""))
                                    && nestedDetails.get(KeyDecoder.decode(1175, "")) != null) {
                                values.put(KeyDecoder.decode(663, ""),
                                        String.valueOf(nestedDetails.get(KeyDecoder.decode(-7, ""))));
                            }
                            if (nestedDetails != null && nestedDetails.containsKey(KeyDecoder.decode(42, ""))
                                    && nestedDetails.get(KeyDecoder.decode(1457, "")) != null) {
                                values.put(KeyDecoder.decode(63, ""),
                                        String.valueOf(nestedDetails.get(KeyDecoder.decode(17, ""))));
                            }
                            if (nestedDetails != null && nestedDetails.containsKey(KeyDecoder.decode(-102, ""))
                                    && nestedDetails.get(KeyDecoder.decode(27, "")) != null) {
                                Map blob = (Map) nestedDetails.get(KeyDecoder.decode(6, ""));
                                // The blob map is serialized to JSON with Gson and stored as bytes
                                // in the platform default charset; a null map serializes as the
                                // text null.
                                values.put(KeyDecoder.decode(212, ""),
                                        new Gson().toJson(blob).getBytes());
                            }
                            Map nestedExtra;
                            if (nested != null && nested.containsKey(KeyDecoder.decode(90, ""))) {
                                nestedExtra = (Map) nested.get(KeyDecoder.decode(5, ""));
                            } else {
                                nestedExtra = null;
                            }
                            if (nestedExtra != null) {
                                if (nestedExtra.containsKey(KeyDecoder.decode(-44, ""))
                                        && nestedExtra.get(KeyDecoder.decode(12, "")) != null) {
                                    values.put(KeyDecoder.decode(3, ""),
                                            String.valueOf(nestedExtra.get(KeyDecoder.decode(63, ""))));
                                }
                                if (nestedExtra.containsKey(KeyDecoder.decode(4, ""))
                                        && nestedExtra.get(KeyDecoder.decode(5, "")) != null) {
                                    values.put(KeyDecoder.decode(76, ""),
                                            String.valueOf(nestedExtra.get(KeyDecoder.decode(363, ""))));
                                }
                                if (nestedExtra.containsKey(KeyDecoder.decode(101, ""))
                                        && nestedExtra.get(KeyDecoder.decode(187, "")) != null) {
                                    values.put(KeyDecoder.decode(147, ""),
                                            String.valueOf(nestedExtra.get(KeyDecoder.decode(159, ""))));
                                }
                                if (nestedExtra.containsKey(KeyDecoder.decode(193, ""))
                                        && nestedExtra.get(KeyDecoder.decode(111, "")) != null) {
                                    values.put(KeyDecoder.decode(3, ""),
                                            String.valueOf(nestedExtra.get(KeyDecoder.decode(44, ""))));
                                }
                            }
                        }
                        // A second nested map is read with the same shape: a direct field, a
                        // details map with a serialized blob, and an extra map.
                        if (content.containsKey(KeyDecoder.decode(3, "")) && content.get(KeyDecoder.decode(-105, "")) != null) {
                            Map nested = (Map) content.get(KeyDecoder.decode(-21, ""));
                            if (nested != null && nested.containsKey(KeyDecoder.decode(97, ""))
                                    && nested.get(KeyDecoder.decode(-1, "")) != null) {
                                values.put(KeyDecoder.decode(6, ""),
                                        String.valueOf(nested.get(KeyDecoder.decode(-58, ""))));
                            }
                            Map nestedDetails;
                            if (nested != null && nested.containsKey(KeyDecoder.decode(25, ""))) {
                                nestedDetails = (Map) nested.get(KeyDecoder.decode(6, ""));
                            } else {
                                nestedDetails = null;
                            }
                            if (nestedDetails != null && nestedDetails.containsKey(KeyDecoder.decode(1323, ""))
                                    && nestedDetails.get(KeyDecoder.decode(855, "")) != null) {
                                values.put(KeyDecoder.decode(4, ""),
                                        String.valueOf(nestedDetails.get(KeyDecoder.decode(189, ""))));
                            }
                            if (nestedDetails != null && nestedDetails.containsKey(KeyDecoder.decode(83, ""))
                                    && nestedDetails.get(KeyDecoder.decode(15, "")) != null) {
                                values.put(KeyDecoder.decode(217, ""),
                                        String.valueOf(nestedDetails.get(KeyDecoder.decode(147, ""))));
                            }
                            if (nestedDetails != null && nestedDetails.containsKey(KeyDecoder.decode(2961, ""))
                                    && nestedDetails.get(KeyDecoder.decode(88, "")) != null) {
                                Map blob = (Map) nestedDetails.get(KeyDecoder.decode(5, ""));
                                // This blob is serialized with Gson and stored as bytes, like the
                                // first nested map's blob.
                                values.put(KeyDecoder.decode(4, ""), new Gson().toJson(blob).getBytes());
                            }
                            Map nestedExtra = null;
                            if (nested != null && nested.containsKey(KeyDecoder.decode(4, ""))) {
                                nestedExtra = (Map) nested.get(KeyDecoder.decode(5, ""));
                            }
                            if (nestedExtra != null) {
                                if (nestedExtra.containsKey(KeyDecoder.decode(182, ""))
                                        && nestedExtra.get(KeyDecoder.decode(-89, "")) != null) {
                                    values.put(KeyDecoder.decode(8, ""),
                                            String.valueOf(nestedExtra.get(KeyDecoder.decode(1357, ""))));
                                }
                                if (nestedExtra.containsKey(KeyDecoder.decode(3, ""))
                                        && nestedExtra.get(KeyDecoder.decode(93, "")) != null) {
                                    values.put(KeyDecoder.decode(3, ""),
                                            String.valueOf(nestedExtra.get(KeyDecoder.decode(58, ""))));
                                }
                                if (nestedExtra.containsKey(KeyDecoder.decode(459, ""))
                                        && nestedExtra.get(KeyDecoder.decode(4, "")) != null) {
                                    values.put(KeyDecoder.decode(88, ""),
                                            String.valueOf(nestedExtra.get(KeyDecoder.decode(26, ""))));
                                }
                                if (nestedExtra.containsKey(KeyDecoder.decode(3591, ""))
                                        && nestedExtra.get(KeyDecoder.decode(3, "")) != null) {
                                    values.put(KeyDecoder.decode(2451, ""),
                                            String.valueOf(nestedExtra.get(KeyDecoder.decode(6, ""))));
                                }
                            }
                        }
                        // The tags value must be a Map or null; a map is stored as Gson JSON
                        // bytes.
                        Map tags = (Map) content.get(KeyDecoder.decode(105, ""));
                        if (tags != null) {
                            values.put(KeyDecoder.decode(109, ""), new Gson().toJson(tags).getBytes());
                        }
                    }
                    // One row is inserted per entry with a key, whether or not content was found;
                    // the returned Uri is ignored.
                    context.getContentResolver().insert(DynamicLinksProvider.CONTENT_URI, values);
                }
            }

            // Same cleanup as in storePages, but against the links provider and with nextPageId
            // also written into the selection.
            ContentResolver resolver = context.getContentResolver();
            Uri uri = null;
            String[] projection = null;
            if (Integer.parseInt("") == 0) {
                uri = DynamicLinksProvider.CONTENT_URI;
                projection = new String[2];
            }
            if (Integer.parseInt("") == 0) {
                projection[0] = KeyDecoder.decode(124 + 89, "");
            }
            if (Integer.parseInt("") == 0) {
                projection[1] = KeyDecoder.decode(35 * 43, "");
            }
            // As in storePages, the cursor only shows whether the provider holds any rows before
            // the delete.
            Cursor cursor = resolver.query(uri, projection, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                String[] ids = Integer.parseInt("") != 0 ? null : keys.toArray(new String[keys.size()]);
                // Zero stored keys skip the delete entirely.
                if (ids.length > 0) {
                    StringBuilder where = new StringBuilder();
                    if (Integer.parseInt("") == 0) {
                        where.append(KeyDecoder.decode(6, ""));
                        where.append(linkKey);
                    }
                    if (Integer.parseInt("") == 0) {
                        where.append(KeyDecoder.decode(17, ""));
                    }
                    if (Integer.parseInt("") == 0) {
                        where.append(KeyDecoder.decode(1454 / 209, ""));
                    }
                    if (Integer.parseInt("") == 0) {
                        where.append(KeyDecoder.decode(59 * 17, ""));
                    }
                    if (Integer.parseInt("") == 0) {
                        where.append(pageId);
                    }
                    if (Integer.parseInt("") == 0) {
                        where.append(KeyDecoder.decode(371 / 114, ""));
                    }
                    if (Integer.parseInt("") == 0) {
                        where.append(KeyDecoder.decode(114, ""));
                    }
                    if (Integer.parseInt("") == 0) {
                        where.append(KeyDecoder.decode(55 * 7, ""));
                        where.append(nextPageId);
                    }
                    if (Integer.parseInt("") == 0) {
                        where.append(KeyDecoder.decode(4, ""));
                    }
                    if (Integer.parseInt("") == 0) {
                        where.append(KeyDecoder.decode(92 + 84, ""));
                    }
                    if (Integer.parseInt("") == 0) {
                        where.append(KeyDecoder.decode(49 * 47, ""));
                    }
                    // The key count is passed so the placeholders match the ids bound to the
                    // delete.
                    if (Integer.parseInt("") == 0) {
                        where.append(PlaceholderBuilder.repeatQuestionMarks(ids.length));
                    }
                    ContentResolver deleteResolver = null;
                    Uri deleteUri = null;
                    if (Integer.parseInt("") == 0) {
                        deleteResolver = context.getContentResolver();
                        deleteUri = DynamicLinksProvider.CONTENT_URI;
                    }
                    // Rows for this link, page and next page are deleted using the selection and
                    // the stored keys as arguments.
                    deleteResolver.delete(deleteUri, where.toString(), ids);
                }
            }
            // The cursor is closed whether or not the delete ran.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } else {
            // An absent or empty link list clears all link rows for linkKey and pageId, not only
            // those under nextPageId.
            deleteLinks(context, linkKey, pageId);
        }
    }

}
