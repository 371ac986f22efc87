/*
 * Stand-in for SQLCipher's net.sqlcipher.database.SQLiteQueryBuilder: the platform's builder, with the
 * query form that takes the stand-in SQLiteDatabase and hands on to the platform database.
 */
package net.sqlcipher.database;

import android.database.Cursor;

public class SQLiteQueryBuilder extends android.database.sqlite.SQLiteQueryBuilder {

    public Cursor query(SQLiteDatabase db, String[] projection, String selection, String[] selectionArgs,
                        String groupBy, String having, String sortOrder) {
        return query(db.getDatabase(), projection, selection, selectionArgs, groupBy, having, sortOrder);
    }
}
