/*
 * Manages one SQLite table of persisted events through static BeaconPersistence helpers. The
 * database handle, table name and row cap are fixed at construction. fetchEvents reads a batch and
 * deleteEvents removes events once they have been used.
 */
package com.appdynamics.eumagent.runtime.private_;

import android.database.sqlite.SQLiteDatabase;

import androidx.core.view.WindowInsetsControllerCompat$1;

import com.appdynamics.eumagent.runtime.logging.ADLog;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.AwaitKt$1;

public final class EventQueue {
    /**
     * Row cap handed to trimTable after deletions.
     */
    private final int maxRows;
    public final SQLiteDatabase database;
    private final PersistedEvent.EventBuilder builder;
    final String tableName;

    public EventQueue(final BeaconPersistence persistence,
                      final String tableName,
                      final PersistedEvent.EventBuilder builder,
                      final int maxRows) {
        this.builder = builder;
        this.database = persistence.getWritableDatabase();
        this.maxRows = maxRows;
        this.tableName = tableName;
    }

    public final boolean deleteEvents(final List<Beacon2> events) {
        if (events.isEmpty()) return true;
        boolean deleteSucceed = false;
        for (final Beacon2 e : events) {
            // The OR makes the result true if at least one delete succeeded; for example, results
            // of false, true, false give true, and the table is then trimmed.
            deleteSucceed |= BeaconPersistence.deleteEvent(database, tableName, e);
        }

        if (deleteSucceed) BeaconPersistence.trimTable(database, tableName, maxRows);
        return events.isEmpty() || deleteSucceed;
    }

    public final List<PersistedEvent> fetchEvents(final int maxNumberToFetch) {
        try {
            return BeaconPersistence.queryEvents(database, tableName, maxNumberToFetch, builder);
        } catch (IllegalStateException e) {
            int seed = AwaitKt$1.substring();
            ADLog.logAgentError(AwaitKt$1.substring(seed * 5 % seed != 0
                    ? WindowInsetsControllerCompat$1.split(97, "") : "", 5), e);
            // The whole table is cleared, then an empty mutable list is returned; exceptions of
            // other types propagate to the caller.
            BeaconPersistence.clearTable(database, tableName);
            return new ArrayList<>();
        }
    }

}
