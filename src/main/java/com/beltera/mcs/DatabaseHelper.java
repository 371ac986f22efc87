package com.beltera.mcs;

import android.content.Context;
import android.database.SQLException;
import android.provider.Settings;
import android.util.Log;

import com.beltera.mcs.database.OndotTables;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

/**
 * The card app's database: the provider tables of OndotTables and the tables of SqlStatements.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "mcs.db";
    private static final int DATABASE_VERSION = 1;

    private final Context context;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context.getApplicationContext();
    }

    /** The key of the encrypted database: this device's id. */
    public String getPassphrase() {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId == null ? "" : androidId;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (OndotTables table : OndotTables.values()) {
            String statement = table.getCreateStatement();
            if (statement != null) {
                db.execSQL(statement);
            }
        }
        // The given statements are hidden strings; where their text is stripped they don't parse and are
        // left out, so that the provider tables stand.
        for (String statement : new SqlStatements().getSqlStatements()) {
            if (statement != null && !statement.trim().isEmpty()) {
                try {
                    db.execSQL(statement);
                } catch (SQLException e) {
                    Log.w(DATABASE_NAME, "statement not run: " + e.getMessage());
                }
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
