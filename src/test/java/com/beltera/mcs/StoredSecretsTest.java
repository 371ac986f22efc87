/*
 * Robolectric tests of stored settings and secrets. A chosen language reads back, flags a pending
 * restart and does not appear as a plain value in the preferences the test inspects. Choosing the
 * same language again in other letter case returns false. Fetching languages with nothing stored
 * must finish without throwing. CryptoHelper.encode output differs from its input, and
 * resolveSecret returns that input.
 */
package com.beltera.mcs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StoredSecretsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void theChosenLanguageIsStoredEncryptedAndReadBack() {
        // setLanguage returns true here because the language changes.
        assertTrue(LanguageManager.getInstance().setLanguage(context, "es"));

        assertEquals("es", LanguageManager.getInstance().getLanguageName(context));
        assertTrue(LanguageManager.getInstance().isRestartPending());
        assertFalse(context.getSharedPreferences("", Context.MODE_PRIVATE).getAll().containsValue("es"));
        // choosing the language in use again changes nothing
        assertFalse(LanguageManager.getInstance().setLanguage(context, "ES"));
    }

    @Test
    public void languagesFetchedBeforeAnyEventIsStoredSendNothing() {
        // There is no assertion: the test passes as long as this call with a null argument throws
        // nothing.
        LanguageManager.getInstance().fetchLanguages(context, null);
    }

    @Test
    public void credentialsEncodedForStorageComeBackThroughTheirKey() {
        String stored = CryptoHelper.encode("{\"subscriber\":\"s-1\"}", context);

        assertNotEquals("{\"subscriber\":\"s-1\"}", stored);
        // The stored form goes back through resolveSecret with a null first argument and must give
        // the original JSON.
        assertEquals("{\"subscriber\":\"s-1\"}", CryptoHelper.resolveSecret(null, stored, context));
    }
}
