/*
 * Maps content URIs onto one table: the table name as the first path segment means all rows, and a
 * second segment means the row with that _id. Each operation checks the URI with rowId and opens
 * the database with the helper's passphrase. For a row URI, it adds an _id filter before the
 * caller's selection. Writes notify the request URI, which is where query registers its cursors.
 */
package com.beltera.mcs.database;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.beltera.mcs.DatabaseHelper;

import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteQueryBuilder;

/**
 * A content provider over one table of the card app's database: the table's rows at
 * content://authority/table and one row at content://authority/table/_id.
 */
public abstract class BaseContentProvider extends ContentProvider {

    /**
     * Set in onCreate, which the platform calls before any request; each operation opens its
     * database through it.
     */
    protected DatabaseHelper databaseHelper;

    private final OndotTables table;

    protected BaseContentProvider() {
        this(null);
    }

    protected BaseContentProvider(OndotTables table) {
        this.table = table;
    }

    /** The content URI of a table served by a provider whose authority is its class name. */
    protected static Uri contentUri(Class<? extends ContentProvider> provider, OndotTables table) {
        return Uri.parse("content://" + provider.getName() + "/" + table.getName());
    }

    @Override
    public boolean onCreate() {
        // Built here because getContext() is not yet available in the constructor.
        databaseHelper = new DatabaseHelper(getContext());
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    protected Cursor query(SQLiteQueryBuilder queryBuilder, Uri uri, String[] projection, String selection,
                           String[] selectionArgs, String sortOrder) {
        SQLiteDatabase db = databaseHelper.getReadableDatabase(databaseHelper.getPassphrase());
        Cursor cursor = queryBuilder.query(db, projection, selection, selectionArgs, null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String rowId = rowId(uri);
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        queryBuilder.setTables(table.getName());
        if (rowId != null) {
            // The id is quoted as an SQL string literal, so a path of .../t/5 adds _id = '5' and
            // the path text cannot change the SQL.
            queryBuilder.appendWhere("_id = ");
            queryBuilder.appendWhereEscapeString(rowId);
        }
        return query(queryBuilder, uri, projection, selection, selectionArgs, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Insert takes only the table URI, since the database assigns the new row's id.
        if (rowId(uri) != null) {
            throw new IllegalArgumentException("Unsupported URI for insertion: " + uri);
        }
        SQLiteDatabase db = databaseHelper.getWritableDatabase(databaseHelper.getPassphrase());
        long rowId = db.insert(table.getName(), null, values);
        if (rowId < 0) {
            // insert returns -1 on failure; then no change is notified.
            return null;
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return ContentUris.withAppendedId(uri, rowId);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String rowId = rowId(uri);
        SQLiteDatabase db = databaseHelper.getWritableDatabase(databaseHelper.getPassphrase());
        int rowsUpdated = db.update(table.getName(), values, where(rowId, selection), whereArgs(rowId, selectionArgs));
        getContext().getContentResolver().notifyChange(uri, null);
        return rowsUpdated;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String rowId = rowId(uri);
        SQLiteDatabase db = databaseHelper.getWritableDatabase(databaseHelper.getPassphrase());
        // With no row id and a null selection, every row of the table is deleted.
        int rowsDeleted = db.delete(table.getName(), where(rowId, selection), whereArgs(rowId, selectionArgs));
        getContext().getContentResolver().notifyChange(uri, null);
        return rowsDeleted;
    }

    /** The row id a URI names, or null for the whole table; a URI of another table is refused. */
    private String rowId(Uri uri) {
        List<String> segments = uri.getPathSegments();
        // Segments past the second are ignored, so .../t/5/x still means row 5.
        if (segments.isEmpty() || !segments.get(0).equals(table.getName())) {
            throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        return segments.size() > 1 ? segments.get(1) : null;
    }

    private static String where(String rowId, String selection) {
        if (rowId == null) {
            return selection;
        }
        // For example, row 5 with "state = ?" gives "_id = ? AND (state = ?)"; the parentheses
        // keep an OR in the caller's clause inside the id filter.
        return TextUtils.isEmpty(selection) ? "_id = ?" : "_id = ? AND (" + selection + ")";
    }

    private static String[] whereArgs(String rowId, String[] selectionArgs) {
        if (rowId == null) {
            return selectionArgs;
        }
        // For example, row "5" with args {"open"} gives {"5", "open"}, matching the ? order from
        // where; null args give {"5"}.
        int count = selectionArgs == null ? 0 : selectionArgs.length;
        String[] args = new String[count + 1];
        args[0] = rowId;
        if (count > 0) {
            System.arraycopy(selectionArgs, 0, args, 1, count);
        }
        return args;
    }
}
