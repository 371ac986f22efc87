/*
 * Checks that the loader callbacks turn cursors into model rows and hand them to the attached
 * activity, keyed by loader id. Home records each result per watch id, and loader() builds a
 * Loader that carries a given id. The same two cursors are delivered twice, as happens after the
 * screen is recreated, and both deliveries must give the same rows.
 */
package com.beltera.mcs;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.content.Loader;

import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.model.clicktocall.ClickToCallModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AccountCardLoaderCallbacksTest {

    public static class Home extends FragmentActivity implements ResultCallback2 {
        /**
         * Keeps only the latest list for each watch id. A second delivery replaces the first, so
         * the size check catches rows that were read twice within one delivery.
         */
        final Map<Integer, List<?>> results = new HashMap<>();

        @Override
        public void onResult(int watch, Object value) {
            results.put(watch, (List<?>) value);
        }
    }

    private static Loader<Cursor> loader(Home home, int id) {
        Loader<Cursor> loader = new Loader<>(home);
        // Registering a listener is what gives the loader its id. The listener does nothing,
        // because the callbacks are called directly.
        loader.registerListener(id, (l, data) -> { });
        return loader;
    }

    @Test
    public void aCursorTheLoaderDeliversAgainAfterTheScreenIsRecreatedGivesTheSameRows() {
        Home home = Robolectric.buildActivity(Home.class).create().get();
        AccountCardLoaderCallbacks callbacks = new AccountCardLoaderCallbacks();
        callbacks.attach(home);
        // the column names are hidden strings (empty here); the loader's cursor comes from the card store
        SQLiteDatabase db = SQLiteDatabase.create(null);
        Cursor cards = db.rawQuery("SELECT '4111' AS \"\"", null);
        Cursor clickToCall = db.rawQuery("SELECT 'support' AS \"\"", null);
        Loader<Cursor> cardLoader = loader(home, 1);
        Loader<Cursor> clickToCallLoader = loader(home, 3);

        // Both passes hand over the same cursor objects, which the first pass has already read,
        // yet the second pass must still give one card and one click-to-call row.
        for (int delivery = 0; delivery < 2; delivery++) {
            callbacks.onLoadFinished(cardLoader, cards);
            callbacks.onLoadFinished(clickToCallLoader, clickToCall);

            assertEquals(1, home.results.get(1).size());
            assertEquals("4111", ((OndotCard) home.results.get(1).get(0)).getcardId());
            assertEquals("support", ((ClickToCallModel) home.results.get(3).get(0)).getCallBackId());
        }
    }
}
