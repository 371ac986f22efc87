/*
 * Opens a version-1 SQLite database for cached events and creates its schema with two statements.
 * When SQLiteOpenHelper upgrades the version, onUpgrade runs two other statements and then
 * rebuilds the schema through onCreate. loadEntries reads every row of one table, in a fixed sort
 * order, into PersistedEvent objects built from an id and a body.
 */
package com.appdynamics.eumagent.runtime.private_;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.core.view.WindowInsetsControllerCompat$1;

import com.appdynamics.eumagent.runtime.logging.ADLog;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.AwaitKt$1;

@Deprecated
public final class EventCacheHelper extends SQLiteOpenHelper {
    public EventCacheHelper(Context context) {
        super(
                context,
                WindowInsetsControllerCompat$1.split(222, ""),
                null,
                1
        );
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(WindowInsetsControllerCompat$1.split(-110, ""));
        db.execSQL(WindowInsetsControllerCompat$1.split(4, ""));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // These two statements run before onCreate, so an upgrade ends with the same creation
        // statements that a fresh install uses.
        db.execSQL(AwaitKt$1.substring("", -10));
        db.execSQL(AwaitKt$1.substring("", 3249));
        onCreate(db);
    }

    @Deprecated
    static List<PersistedEvent> loadEntries(final SQLiteDatabase db) {
        final List<PersistedEvent> accumulator = new ArrayList<PersistedEvent>();
        final String order = AwaitKt$1.substring("", -71);
        // Every column and row is selected and only the sort order is given, so the returned list
        // follows that order.
        final Cursor cursor = db.query(
                AwaitKt$1.substring("", -57),
                null,
                null,
                null,
                null,
                null,
                order,
                null
        );
        try {
            // On an empty table moveToFirst finds nothing and isAfterLast is already true, so an
            // empty list is returned.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                // Column 0 must hold the numeric id and column 1 the text body, read by their
                // position in the table's column order.
                final long id = cursor.getLong(0);
                final String body = cursor.getString(1);
                accumulator.add(new PersistedEvent(id, body));
                cursor.moveToNext();
            }
        } catch (final IllegalStateException ex) {
            // A cursor error stops reading but keeps the rows already collected, and the finally
            // block closes the cursor in every case.
            ADLog.logAgentError(AwaitKt$1.substring("", 2115), ex);
        } finally {
            cursor.close();
        }
        return accumulator;
    }
}
