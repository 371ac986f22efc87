/*
 * Keeps the agent's state in an SQLite table of key/value rows and reads single values back by
 * key. The value column has no declared type, so a row can hold a number or text. upsert writes a
 * row, and the static readers return null when the key has no row. Each read query closes its
 * cursor in a finally block.
 */
package com.appdynamics.eumagent.runtime.private_;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The agent's state (flags, counters, ids) as key/value rows; values go in as parameters. */
public final class StateDatabaseHelper extends SQLiteOpenHelper {
    public StateDatabaseHelper(Context context) {
        super(context, "appdynamics-state.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS keeps a second run of this statement from failing. The key is the primary
        // key, so each key has at most one row.
        db.execSQL("CREATE TABLE IF NOT EXISTS state (key TEXT PRIMARY KEY, value)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Updates the row whose keyColumn is key, or inserts it. */
    public void upsert(SQLiteDatabase db, String table, ContentValues values, String keyColumn, String key) {
        // A zero count from update means no row has this key yet, so only then is the row
        // inserted.
        if (db.update(table, values, keyColumn + " = ?", new String[] {key}) == 0) {
            db.insert(table, null, values);
        }
    }

    static Boolean readBoolean(SQLiteDatabase db, String key) {
        Long value = readLong(db, key);
        // Any non-zero number reads as true, and a missing row or NULL value reads as null. For
        // example, 2 reads as true and 0 as false.
        return value == null ? null : value != 0L;
    }

    static Long readLong(SQLiteDatabase db, String key) {
        Cursor cursor = db.rawQuery("SELECT value FROM state WHERE key = ?", new String[] {key});
        try {
            // moveToFirst is false when no row matches, and a NULL value also yields null instead
            // of getLong's 0.
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getLong(0) : null;
        } finally {
            cursor.close();
        }
    }

    static String readString(SQLiteDatabase db, String key) {
        Cursor cursor = db.rawQuery("SELECT value FROM state WHERE key = ?", new String[] {key});
        try {
            // Unlike readLong, a row whose value is NULL is not screened; the result then comes
            // straight from getString.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }
}
