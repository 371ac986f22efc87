/*
 * Checks that MobilitiDataAdapter2 writes each value through its EncrypterAdapter into the
 * SharedPreferences file and key prefix given to initialize, reads values back with typed
 * defaults, and refuses use before initialize; the last test round-trips text through
 * KeyStoreEncrypter.
 */
package nz.co.lorvario.toolkit.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.robolectric.RuntimeEnvironment;

import nz.co.lorvario.toolkit.core.interfaces.EncrypterAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MobilitiDataAdapter2Test {

    private final Context mContext = RuntimeEnvironment.getApplication();

    /**
     * Reversal stands in for encryption so the raw stored value is predictable: "abc" is saved as
     * "cba".
     */
    private final EncrypterAdapter mReversing = new EncrypterAdapter() {
        @Override
        public String getEncryptedString(String plain) {
            return new StringBuilder(plain).reverse().toString();
        }

        @Override
        public String getDecryptedString(String encrypted) {
            return new StringBuilder(encrypted).reverse().toString();
        }
    };

    @Test
    public void storesValuesEncryptedUnderPrefixedKeys() {
        MobilitiDataAdapter2 adapter = new MobilitiDataAdapter2(mContext, mReversing);
        adapter.initialize("store", "p.");
        // The asserts below expect values to stay in "store" under "p." after this second call.
        adapter.initialize("other", "");
        adapter.set("flag", "true");
        adapter.set("name", "abc");
        SharedPreferences prefs = mContext.getSharedPreferences("store", Context.MODE_PRIVATE);
        assertEquals("cba", prefs.getString("p.name", null));
        assertEquals("abc", adapter.get("name", "x"));
        assertTrue(adapter.get("flag", false));
        // An absent key gives the passed default.
        assertTrue(adapter.get("missing", true));
        // After setting null, both the string read and the boolean read fall back to their
        // defaults.
        adapter.set("name", null);
        assertEquals("x", adapter.get("name", "x"));
        assertFalse(adapter.get("name", false));
    }

    @Test(expected = IllegalStateException.class)
    public void refusesUseBeforeInitialize() {
        new MobilitiDataAdapter2(mContext, mReversing).get("k", "v");
    }

    @Test
    public void keyStoreEncrypterRoundTripsAndRejectsForeignText() {
        com.lanteza.HostKeyStore.install();
        KeyStoreEncrypter encrypter = new KeyStoreEncrypter();
        String encrypted = encrypter.getEncryptedString("secret");
        assertEquals("secret", encrypter.getDecryptedString(encrypted));
        // Valid Base64 that this encrypter did not produce, and text that is not Base64 at all,
        // both decrypt to null rather than throwing.
        assertEquals(null, encrypter.getDecryptedString(Base64.encodeBytes(new byte[40])));
        assertEquals(null, encrypter.getDecryptedString("%%"));
    }
}
