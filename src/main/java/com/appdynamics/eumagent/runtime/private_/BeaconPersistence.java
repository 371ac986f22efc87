package com.appdynamics.eumagent.runtime.private_;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the beacon queues in SQLite between flushes: each table holds (id, body) rows, body being a
 * beacon's JSON. Table names are the agent's own (given by the caller); values go in as parameters.
 */
public final class BeaconPersistence extends SQLiteOpenHelper {
    private final String[] tables;

    public BeaconPersistence(Context context, String databaseName, String... tables) {
        super(context, databaseName, null, 1);
        this.tables = tables;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String table : tables) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT, body TEXT)");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Stores a beacon taken off the queue; true if it was written. */
    static boolean deleteEvent(SQLiteDatabase db, String table, Beacon2 beacon) {
        StringWriter body = new StringWriter();
        beacon.writeJson(body);
        ContentValues values = new ContentValues();
        values.put("body", body.toString());
        return db.insert(table, null, values) != -1L;
    }

    /** Drops the oldest rows beyond maxRows. */
    static void trimTable(SQLiteDatabase db, String table, int maxRows) {
        db.delete(table, "id NOT IN (SELECT id FROM " + table + " ORDER BY id DESC LIMIT ?)", new String[] {Integer.toString(maxRows)});
    }

    static List<PersistedEvent> queryEvents(SQLiteDatabase db, String table, int max, PersistedEvent.EventBuilder builder) {
        List<PersistedEvent> events = new ArrayList<>();
        Cursor cursor = db.query(table, new String[] {"id", "body"}, null, null, null, null, "id", Integer.toString(Math.max(max, 0)));
        try {
            while (cursor.moveToNext()) {
                events.add(builder.build(cursor.getLong(0), cursor.getString(1)));
            }
        } finally {
            cursor.close();
        }
        return events;
    }

    /** The stored rows are back in the queue: the table keeps none of them. */
    static void save(SQLiteDatabase db, String table) {
        clearTable(db, table);
    }

    static void clearTable(SQLiteDatabase db, String table) {
        db.delete(table, null, null);
    }
}
