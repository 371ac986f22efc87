/*
 * Stores string and boolean settings in a private SharedPreferences file, adding a prefix to every
 * key. Each value passes through the EncrypterAdapter before it is written and after it is read.
 * initialize must be called before any get or set; otherwise they throw IllegalStateException. A
 * boolean is kept as its string form.
 */
package nz.co.lorvario.toolkit.core;

import android.content.Context;
import android.content.SharedPreferences;

import nz.co.lorvario.toolkit.core.interfaces.DataAdapter;
import nz.co.lorvario.toolkit.core.interfaces.EncrypterAdapter;

/**
 * Settings kept in private shared preferences, each value encrypted by the encrypter adapter.
 */
public class MobilitiDataAdapter2 implements DataAdapter {

    private final Context mContext;
    private final EncrypterAdapter mEncrypter;
    private SharedPreferences mPreferences;
    /**
     * This is set together with the preferences in initialize, so a later call with another prefix
     * is ignored.
     */
    private String mKeyPrefix;

    public MobilitiDataAdapter2(Context context, EncrypterAdapter encrypter) {
        mContext = context;
        mEncrypter = encrypter;
    }

    /**
     * Opens the store; keys are prefixed with keyPrefix. Only the first call opens it.
     */
    public synchronized void initialize(String storeName, String keyPrefix) {
        if (mPreferences == null) {
            mPreferences = mContext.getSharedPreferences(storeName, Context.MODE_PRIVATE);
            mKeyPrefix = keyPrefix;
        }
    }

    private SharedPreferences preferences() {
        if (mPreferences == null) {
            throw new IllegalStateException("MobilitiDataAdapter2 is not initialized");
        }
        return mPreferences;
    }

    @Override
    public String get(String key, String defaultValue) {
        String stored = preferences().getString(mKeyPrefix + key, null);
        // The encrypter's result is returned as it is. With KeyStoreEncrypter, a stored value that
        // can't be decrypted gives null, not defaultValue.
        return stored == null ? defaultValue : mEncrypter.getDecryptedString(stored);
    }

    @Override
    public boolean get(String key, boolean defaultValue) {
        String value = get(key, (String) null);
        // Any stored string other than "true", ignoring case, reads as false.
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    /**
     * A null value removes the key.
     */
    @Override
    public void set(String key, String value) {
        SharedPreferences.Editor editor = preferences().edit();
        if (value == null) {
            editor.remove(mKeyPrefix + key);
        } else {
            editor.putString(mKeyPrefix + key, mEncrypter.getEncryptedString(value));
        }
        // apply writes to disk asynchronously, but reads through the same preferences object see
        // the change at once.
        editor.apply();
    }
}
