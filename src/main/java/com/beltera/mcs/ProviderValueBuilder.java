/*
 * Builds a ContentValues record from a key, a request code and an object, which is turned into a
 * string through OnDotAppUtils.b. The record also gets a string value read from the enrichment
 * data provider, using a selection built from the request code. toContentValues checks its inputs,
 * buildContentValues fills the columns, and queryStringValue runs the provider lookup.
 */
package com.beltera.mcs;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.beltera.mcs.database.EnrichmentDataProvider;
import com.beltera.mcs.utils.OnDotAppUtils;

import org.json.JSONException;

public class ProviderValueBuilder extends BaseSyncTask {

    String key;
    Object value;
    /**
     * Columns asked for in the enrichment provider lookup.
     */
    private static final String[] projection = {
            XorStringDecoder.decodeString("",4),
            XorStringDecoder.decodeString("",3),
            XorStringDecoder.decodeString("",76)
    };

    /**
     * The constructor only stores key and value. None of the static methods below read them.
     */
    public ProviderValueBuilder(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public static ContentValues toContentValues(Context context, String key, String requestCode, Object object) {
        ContentValues values = null;
        // If any argument is null, the method returns null without querying the provider.
        if(key != null && object != null && requestCode != null) {
            try {
                // A JSONException during encoding leaves values null, so the caller gets null.
                String v = OnDotAppUtils.b(object).toString();
                values = buildContentValues(context, key, requestCode, v);
            } catch (JSONException e) {
                // fall through
            }
        }
        return values;
    }

    private static ContentValues buildContentValues(Context context, String key, Object requestCode, String v) {
        ContentValues values;
        values = new ContentValues();
        values.put(StringDecryptor.decrypt(85, ""), key);
        if(requestCode != null)
            values.put(StringDecryptor.decrypt(-17, ""), requestCode.toString());
        if(v != null)
            values.put(StringDecryptor.decrypt(49, ""), v);

        // The cast holds because toContentValues only passes a String request code.
        String stringValue = queryStringValue(context, (String) requestCode);
        values.put(StringDecryptor.decrypt(-97, ""), stringValue);
        return values;
    }

    private static String queryStringValue(Context context, String code) {
        StringBuilder builder = new StringBuilder();
        // The selection is the fixed prefix with the code appended directly, and no selection
        // arguments are used.
        builder.append(XorStringDecoder.decodeString("", 192));
        builder.append(code);
        String selection = builder.toString();
        builder = new StringBuilder();
        builder.append(EnrichmentDataProvider.e);
        builder.append("");
        String uriString = builder.toString();
        Uri uri = Uri.parse(uriString);
        // An empty string is the result when the cursor is null or has no rows.
        String stringValue = "";
        Cursor cursor = context.getContentResolver().query(uri, projection, selection, null, null);
        if(cursor != null) {
            // Every row overwrites the result, so the last row's value wins. A null or empty
            // column value becomes an empty string.
            while (cursor.moveToNext()) {
                stringValue = cursor.getString(cursor.getColumnIndex(XorStringDecoder.decodeString("", -70)));
                if (TextUtils.isEmpty(stringValue))
                    stringValue = "";
            }
            // The cursor is closed once reading is done.
            if (!cursor.isClosed())
                cursor.close();
        }
        return stringValue;
    }
}
