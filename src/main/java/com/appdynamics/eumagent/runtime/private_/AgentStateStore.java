/*
 * Keeps the agent's persistent counters and identifiers in a SQLite-backed key/value store behind
 * the StateStore interface. A preferences-backed store serves only as a source for migration. The
 * constructor opens the SQLite store and, while a flag reads false, copies two strings and two
 * longs from the preferences store. It then loads the event counter, advances it and writes it
 * back, and loads the last acknowledged id. getInstallationId creates and persists a random UUID
 * when none is stored. All reads and writes go through the single public store field.
 */
package com.appdynamics.eumagent.runtime.private_;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

import androidx.core.view.WindowInsetsControllerCompat$1;

import com.appdynamics.eumagent.runtime.logging.ADLog;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

import kotlinx.coroutines.AwaitKt$1;

/**
 * This class is responsible for storing agent state, like event count, installation id, etc.
 */
public final class AgentStateStore {
    public final StateStore store;
    /**
     * Starts at zero; the constructor replaces it with the stored count plus 101.
     */
    public final AtomicLong eventCounter = new AtomicLong();
    /**
     * Loaded once by the constructor, with -1 when absent; nothing in this class changes it
     * afterwards.
     */
    public final AtomicLong lastAckId = new AtomicLong();

    /**
     * Only wraps a ready store, with no migration or counter loading; the public constructor uses
     * it to install the SQLite store before doing the rest of its work.
     */
    private AgentStateStore(final StateStore store) {
        this.store = store;
    }

    /**
     * Use this constructor to initialize the store.
     */
    public AgentStateStore(final Context context) {
        this(new SqliteStateStore(context));
        int seed = AwaitKt$1.substring();
        // getFlag returns false when nothing is stored for the key, so on a store that has never
        // been written the preferences values are copied.
        if (!store.getFlag(AwaitKt$1.substring(seed * 3 % seed != 0
                ? WindowInsetsControllerCompat$1.split(84, "") : "", 5))) {
            // Migrate data from the deprecated preferences store
            final StateStore deprecated = new PreferencesStateStore(context);
            seed = AwaitKt$1.substring();
            ADLog.logVerbose(AwaitKt$1.substring(seed * 3 % seed == 0
                    ? "" : WindowInsetsControllerCompat$1.split(42, ""), -9));

            seed = AwaitKt$1.substring();
            String key = AwaitKt$1.substring(seed * 3 % seed != 0
                    ? WindowInsetsControllerCompat$1.split(63, "") : "", -43);
            seed = AwaitKt$1.substring();
            String oldKey = AwaitKt$1.substring(seed * 4 % seed != 0
                    ? AwaitKt$1.substring("", 98) : "", -87);
            seed = AwaitKt$1.substring();
            // Each value is read from the preferences store and written into the SQLite store
            // under the key built just before; a missing preferences string falls back to the
            // default given here.
            store.setString(key, deprecated.getString(oldKey,
                    AwaitKt$1.substring(seed * 5 % seed == 0
                            ? "" : WindowInsetsControllerCompat$1.split(56, ""), 413)));

            seed = AwaitKt$1.substring();
            key = AwaitKt$1.substring(seed * 3 % seed != 0
                    ? WindowInsetsControllerCompat$1.split(55, "") : "", 819);
            seed = AwaitKt$1.substring();
            // Here a missing preferences string is copied as null.
            store.setString(key, deprecated.getString(AwaitKt$1.substring(seed * 5 % seed == 0
                    ? "" : AwaitKt$1.substring("", 119), -33), null));

            seed = AwaitKt$1.substring();
            key = AwaitKt$1.substring(seed * 5 % seed == 0
                    ? "" : AwaitKt$1.substring("", 16), 84);
            seed = AwaitKt$1.substring();
            // Missing longs are copied as 0 here and as -1 in the next copy, so the SQLite store
            // always receives a concrete number.
            store.setLong(key, deprecated.getLong(AwaitKt$1.substring(seed * 2 % seed != 0
                    ? WindowInsetsControllerCompat$1.split(107, "") : "", 147), 0L));

            seed = AwaitKt$1.substring();
            key = AwaitKt$1.substring(seed * 5 % seed != 0
                    ? AwaitKt$1.substring("", 98) : "", -44);
            seed = AwaitKt$1.substring();
            store.setLong(key, deprecated.getLong(AwaitKt$1.substring(seed * 5 % seed != 0
                    ? WindowInsetsControllerCompat$1.split(122, "") : "", 2279), -1L));

            seed = AwaitKt$1.substring();
            // Set only after all four copies have been written.
            store.setFlag(AwaitKt$1.substring(seed * 2 % seed == 0
                    ? "" : AwaitKt$1.substring("", 106), -18));
        }
        seed = AwaitKt$1.substring();
        eventCounter.set(store.getLong(AwaitKt$1.substring(seed * 5 % seed != 0
                ? AwaitKt$1.substring("", 9) : "", 3), 0L));
        // Worked example: a stored count of 40 becomes 140 here and 141 after the increment; a
        // missing count ends as 101.
        eventCounter.addAndGet(100L);
        eventCounter.incrementAndGet();
        seed = AwaitKt$1.substring();
        // The advanced value is written back during construction, before any event uses the
        // counter.
        store.setLong(AwaitKt$1.substring(seed * 2 % seed == 0
                ? "" : AwaitKt$1.substring("", 44), 117), eventCounter.get());
        seed = AwaitKt$1.substring();
        // -1 stands in when no value is stored.
        lastAckId.set(store.getLong(AwaitKt$1.substring(seed * 2 % seed != 0
                ? AwaitKt$1.substring("", 81) : "", -6), -1L));
    }

    /**
     * Get the installation id we store. If the installation id does not exist, we will generate one.
     */
    public final String getInstallationId() {
        // The id is read from the store; when the result is null, a random UUID string is
        // generated, written back and returned directly without re-reading it.
        int seed = WindowInsetsControllerCompat$1.split();
        String installId = store.getString(WindowInsetsControllerCompat$1.split(66,
                seed * 4 % seed != 0 ? WindowInsetsControllerCompat$1.split(5, "") : ""), null);
        if (installId == null) {
            installId = UUID.randomUUID().toString();
            seed = WindowInsetsControllerCompat$1.split();
            store.setString(WindowInsetsControllerCompat$1.split(33,
                    seed * 2 % seed == 0 ? "" : WindowInsetsControllerCompat$1.split(98, "")), installId);
        }
        return installId;
    }

    /**
     * The store for common states.
     */
    public interface StateStore {
        /**
         * Flags can only be set to true; no method of this interface clears one.
         */
        void setFlag(final String key);

        boolean getFlag(final String key);

        void setLong(final String key, final long value);

        /**
         * Implementations return defValue when the key has no stored value.
         */
        long getLong(final String key, final long defValue);

        void setString(final String key, final String value);

        String getString(final String key, final String defValue);
    }

    /**
     * This store saves states to preferences.
     */
    @Deprecated
    static final class PreferencesStateStore implements StateStore {
        private final SharedPreferences preferences;

        /**
         * A null context is rejected before any preferences are opened; the application context is
         * used to open the preferences file in MODE_PRIVATE.
         */
        PreferencesStateStore(final Context context) {
            if (context == null) {
                int seed = AwaitKt$1.substring();
                throw new IllegalArgumentException(AwaitKt$1.substring(seed * 4 % seed != 0
                        ? AwaitKt$1.substring("", 50) : "", 34));
            }
            int seed = AwaitKt$1.substring();
            preferences = context.getApplicationContext()
                    .getSharedPreferences(AwaitKt$1.substring(seed * 2 % seed != 0
                            ? AwaitKt$1.substring("", 60) : "", 825), Context.MODE_PRIVATE);
        }

        @Override
        public void setFlag(final String key) {
            // Each write commits its own edit, so it reaches storage before the method returns.
            preferences.edit().putBoolean(key, true).commit();
        }

        @Override
        public boolean getFlag(final String key) {
            // An absent flag reads as false.
            return preferences.getBoolean(key, false);
        }

        @Override
        public void setLong(final String key, final long value) {
            preferences.edit().putLong(key, value).commit();
        }

        @Override
        public long getLong(final String key, final long defValue) {
            return preferences.getLong(key, defValue);
        }

        @Override
        public void setString(final String key, final String value) {
            preferences.edit().putString(key, value).commit();
        }

        @Override
        public String getString(final String key, final String defValue) {
            return preferences.getString(key, defValue);
        }
    }

    /**
     * State store which stores states into a SQLite database
     */
    static final class SqliteStateStore implements StateStore {
        private final StateDatabaseHelper dbHelper;
        /**
         * Opened once in the constructor and reused by every read and write of this store.
         */
        private final SQLiteDatabase database;

        public SqliteStateStore(final Context context) {
            dbHelper = new StateDatabaseHelper(context);
            database = dbHelper.getWritableDatabase();
        }

        @Override
        public void setFlag(final String key) {
            // Builds a row from the key and Boolean.TRUE, then passes it to dbHelper.upsert
            // together with the table name, a further string and the key.
            final ContentValues values = new ContentValues();
            int seed = AwaitKt$1.substring();
            values.put(AwaitKt$1.substring(seed * 3 % seed == 0
                    ? "" : WindowInsetsControllerCompat$1.split(115, ""), 26), key);
            seed = AwaitKt$1.substring();
            values.put(AwaitKt$1.substring(seed * 4 % seed == 0
                    ? "" : WindowInsetsControllerCompat$1.split(78, ""), 3), Boolean.TRUE);

            seed = AwaitKt$1.substring();
            final String table = AwaitKt$1.substring(seed * 4 % seed != 0
                    ? AwaitKt$1.substring("", 34) : "", 36);
            seed = AwaitKt$1.substring();
            dbHelper.upsert(database,
                    table,
                    values,
                    AwaitKt$1.substring(seed * 3 % seed != 0
                            ? AwaitKt$1.substring("", 42) : "", 109),
                    key
            );
        }

        @Override
        public boolean getFlag(final String key) {
            final Boolean result = StateDatabaseHelper.readBoolean(database, key);
            // A null from readBoolean, meaning no stored value, reads as false, the same result
            // the preferences store gives.
            return result != null ? result : false;
        }

        @Override
        public void setLong(final String key, final long value) {
            // Same row-building and upsert path as setFlag, with the long boxed as the value.
            final ContentValues values = new ContentValues();
            int seed = WindowInsetsControllerCompat$1.split();
            values.put(WindowInsetsControllerCompat$1.split(33,
                    seed * 2 % seed != 0 ? AwaitKt$1.substring("", 46) : ""), key);
            seed = WindowInsetsControllerCompat$1.split();
            values.put(WindowInsetsControllerCompat$1.split(441,
                    seed * 3 % seed != 0 ? WindowInsetsControllerCompat$1.split(26, "") : ""),
                    Long.valueOf(value));

            seed = WindowInsetsControllerCompat$1.split();
            final String table = WindowInsetsControllerCompat$1.split(205,
                    seed * 3 % seed != 0 ? AwaitKt$1.substring("", 4) : "");
            seed = WindowInsetsControllerCompat$1.split();
            dbHelper.upsert(database,
                    table,
                    values,
                    WindowInsetsControllerCompat$1.split(6,
                            seed * 5 % seed == 0 ? "" : WindowInsetsControllerCompat$1.split(36, "")),
                    key
            );
        }

        @Override
        public long getLong(final String key, final long defValue) {
            final Long result = StateDatabaseHelper.readLong(database, key);
            // A null from readLong falls back to defValue; for example, getLong(k, -1) on an empty
            // store gives -1.
            return result != null ? result : defValue;
        }

        @Override
        public void setString(final String key, final String value) {
            // value may be null, as in the second copy made during migration.
            final ContentValues values = new ContentValues();
            int seed = WindowInsetsControllerCompat$1.split();
            values.put(WindowInsetsControllerCompat$1.split(4,
                    seed * 5 % seed == 0 ? "" : WindowInsetsControllerCompat$1.split(102, "")), key);
            seed = WindowInsetsControllerCompat$1.split();
            values.put(WindowInsetsControllerCompat$1.split(-74,
                    seed * 3 % seed != 0 ? AwaitKt$1.substring("", 64) : ""), value);

            seed = WindowInsetsControllerCompat$1.split();
            final String table = WindowInsetsControllerCompat$1.split(52,
                    seed * 3 % seed == 0 ? "" : WindowInsetsControllerCompat$1.split(103, ""));
            seed = WindowInsetsControllerCompat$1.split();
            dbHelper.upsert(database,
                    table,
                    values,
                    WindowInsetsControllerCompat$1.split(-74,
                            seed * 5 % seed == 0 ? "" : AwaitKt$1.substring("", 54)),
                    key
            );
        }

        @Override
        public String getString(final String key, final String defValue) {
            final String result = StateDatabaseHelper.readString(database, key);
            // A null result cannot be told apart from a missing key, because both return defValue.
            return result != null ? result : defValue;
        }
    }
}
