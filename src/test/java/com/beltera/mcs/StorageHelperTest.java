/*
 * Robolectric tests of StorageHelper round trips: resolve turns plain text into a stored form, and
 * resolveValue turns it back. A fresh StorageHelper on the same context must read what another one
 * stored, and the same text stored twice must come out different. A false key flag, altered text,
 * empty text and null must all come back as an empty string.
 */
package com.beltera.mcs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StorageHelperTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aStoredValueIsEncryptedAndReadBackUnderTheMainKey() throws Exception {
        StorageHelper storage = new StorageHelper(context);
        // Resets the keys first, so the value is stored under fresh keys before it is read back.
        storage.resetKeys();

        String stored = storage.resolve("es");

        assertNotEquals("es", stored);
        assertEquals("es", storage.resolveValue(stored));
        // A new instance reads the value, so the key outlives a single StorageHelper.
        assertEquals("es", new StorageHelper(context).resolveValue(null, stored, true));
    }

    @Test
    public void onlyTheKeyThatEncryptedAValueReadsItAndAlteredValuesReadAsNothing() {
        StorageHelper storage = new StorageHelper(context);
        String stored = storage.resolve("{\"subscriber\":\"s-1\"}");

        // Storing equal text twice gives different results, so stored values can't be compared for
        // equality.
        assertNotEquals(stored, storage.resolve("{\"subscriber\":\"s-1\"}"));
        assertEquals("", storage.resolveValue(null, stored, false));
        // Replaces the last four characters with a different run of the same length, so only the
        // content changes.
        String altered = stored.substring(0, stored.length() - 4) + (stored.endsWith("AAAA") ? "BBBB" : "AAAA");
        assertEquals("", storage.resolveValue(altered));
        assertEquals("", storage.resolveValue(""));
        assertEquals("", storage.resolve(null));
    }
}
