/*
 * Registers OneCardStore under the authorities of the cards provider and the payment-portfolio
 * provider, so every query there returns one row. The test then checks that CardQueries counts
 * that row and finds a match. The @After method resets MCSApplicationInstance's static instance
 * through reflection, so the initialize call in one test does not carry over to the next.
 */
package com.beltera.mcs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.beltera.mcs.database.CardsProvider;
import com.beltera.mcs.database.PaymentPortfolioProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CardQueriesTest {

    /**
     * A store holding one card. The app's own providers can't answer these queries here: their columns are
     * hidden strings (empty), which SQLite refuses ("SELECT  FROM cards").
     */
    public static class OneCardStore extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Projection, selection and sort order are ignored, so every query gets the same one-row
         * cursor whatever it asks for.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Each query opens a new in-memory database and returns a single row with the column
            // card_id.
            return SQLiteDatabase.create(null).rawQuery("SELECT '4111' AS card_id", null);
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @After
    public void forgetTheApplication() throws Exception {
        // The static field is cleared through reflection, and setAccessible lets the test write it
        // whatever its access modifier.
        java.lang.reflect.Field instance = MCSApplicationInstance.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void aStoredCardIsCountedBeforeItsCursorIsClosed() {
        Application app = RuntimeEnvironment.getApplication();
        MCSApplicationInstance.initialize(app);
        // Each authority gets its own OneCardStore, so a query against either URI returns the one
        // row.
        Robolectric.setupContentProvider(OneCardStore.class, CardsProvider.CONTENT_URI.getAuthority());
        Robolectric.setupContentProvider(OneCardStore.class, PaymentPortfolioProvider.CONTENT_URI.getAuthority());

        assertTrue(CardQueries.hasCards());
        // The cursor holds one row, so the count is 1.
        assertEquals(1, CardQueries.countCards(app));
        assertTrue(CardQueries.hasCardMatching(app, "'4111'"));
    }
}
