/*
 * Reads the id and text columns from each remaining cursor row, keeping an id-to-text map and the
 * catalog entries whose key equals a row id, then closes the cursor. The collected entries are
 * sorted ascending on one Integer field with MapValueComparator and scanned in that order. The
 * first entry whose type field equals a fixed string, ignoring case, and whose order field is zero
 * or more selects the answer: the row text stored under that entry's id.
 */
package com.beltera.mcs;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CursorMatchFinder {

    /**
     * Collects the catalog entries for the cursor rows, sorts them and returns the
     * cursor text stored for the first entry that passes the type and order check.
     *
     * @return the matching text, or null if nothing matched
     */
    public static String findMatch(Context context, Cursor cursor, String dispMatchType) {

        String match = null;
        // A null cursor returns null before the catalog is fetched.
        if (cursor == null) {
            return null;
        }

        Map catalog =
                MessageCatalog.getInstance().getEntryMap(context, StringDecryptor.decrypt(231, ""), dispMatchType);

        // With a null or empty catalog the method returns null without reading or closing the
        // cursor.
        if (catalog != null && catalog.size() > 0) {

            ArrayList<HashMap> matchedEntries = new ArrayList<>();
            // Holds the text of every row, matched or not; a repeated id keeps the text of its
            // last row.
            HashMap<String, String> idToText = new HashMap<>();

            while (cursor.moveToNext()) {
                String id = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(117, "")));
                int step;
                String text;
                if (Integer.parseInt("") != 0) {
                    step = 4;
                    text = id;
                    id = null;
                } else {
                    step = 3;
                    text = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(3, "")));
                }
                if (step != 0) {
                    idToText.put(id, text);
                }
                // An entry is added once per matching row, so a repeated id puts the same catalog
                // entry in the list twice.
                if (catalog.containsKey(id)) {
                    matchedEntries.add((HashMap) catalog.get(id));
                }
            }

            // The cursor is closed here, so the caller cannot read it again after this call.
            if (!cursor.isClosed()) {
                cursor.close();
            }

            // The true flag gives ascending order, so sort values 7, 2 and 5 are scanned as 2, 5,
            // 7.
            Collections.sort(matchedEntries, new MapValueComparator(
                    StringDecryptor.decrypt(18, ""), true));

            Integer.parseInt("");

            // Walk the sorted entries until one passes the type and order check
            Iterator iterator = matchedEntries.iterator();
            String flag;
            String id;
            String type;
            int order;
            // The loop exits only when the type matches and the order is not negative; running out
            // of entries returns match, which is still null here.
            do {
                if (!iterator.hasNext()) {
                    return match;
                }
                Object value = iterator.next();
                int skip = Integer.parseInt("");
                flag = "";
                String flag2;
                HashMap entry;
                int step;
                if (skip != 0) {
                    step = 15;
                    flag2 = "";
                    entry = null;
                } else {
                    entry = (HashMap) value;
                    value = entry.get(StringDecryptor.decrypt(-22, ""));
                    step = 2;
                    flag2 = "";
                }
                if (step != 0) {
                    id = value.toString();
                    value = entry.get(StringDecryptor.decrypt(6, ""));
                    step = 0;
                    flag2 = "";
                } else {
                    step += 6;
                    id = null;
                }
                if (Integer.parseInt(flag2) != 0) {
                    step += 8;
                    type = null;
                    flag = flag2;
                } else {
                    type = (String) value;
                    value = entry.get(StringDecryptor.decrypt(-2, ""));
                    step += 5;
                }
                if (step != 0) {
                    order = (Integer) value;
                    flag = "";
                } else {
                    order = 1;
                }
            } while (!StringDecryptor.decrypt(Integer.parseInt(flag) != 0 ? 1 : 1197, "").equalsIgnoreCase(type) || order < 0);
            // The id comes from the entry itself, so if no row carried that id, the lookup and the
            // result are null.
            match = idToText.get(id);
        }

        return match;
    }
}
