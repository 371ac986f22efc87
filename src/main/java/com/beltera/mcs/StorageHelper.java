package com.beltera.mcs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Keeps the card app's values (credentials, language, passcode ids) encrypted where they are stored:
 * AES-GCM under the app's own keys, which live in its private preferences. {@link #resetKeys()} makes
 * the keys that are missing; the main key encrypts, the secondary one is tried when the main one fails.
 */
public class StorageHelper {
    private static final String KEYS = "storage_helper_keys";
    private static final String MAIN_KEY = "main";
    private static final String SECONDARY_KEY = "secondary";
    private static final int IV_LENGTH = 12;

    private final Context context;

    public StorageHelper(Context context) {
        this.context = context;
    }

    public String resolve(String value) {
        return resolve(null, value);
    }

    /**
     * @param alias the key's name, or null for the main key
     * @return the value encrypted, Base64 (IV then cipher text), or ""
     */
    public String resolve(String alias, String value) {
        if (value == null) return "";
        try {
            byte[] iv = new byte[IV_LENGTH];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key(alias != null ? alias : MAIN_KEY), new GCMParameterSpec(128, iv));
            byte[] sealed = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
            byte[] out = Arrays.copyOf(iv, IV_LENGTH + sealed.length);
            System.arraycopy(sealed, 0, out, IV_LENGTH, sealed.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    public String resolveValue(String value) {
        return resolveValue(null, value, true);
    }

    /**
     * @param alias the key's name, or null for the main (or secondary) key
     * @return what {@link #resolve(String)} encrypted, or "" when the value isn't one of this key's
     */
    public String resolveValue(String alias, String value, boolean mainKey) {
        if (TextUtils.isEmpty(value)) return "";
        try {
            byte[] in = Base64.decode(value, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            String name = alias != null ? alias : mainKey ? MAIN_KEY : SECONDARY_KEY;
            cipher.init(Cipher.DECRYPT_MODE, key(name), new GCMParameterSpec(128, in, 0, IV_LENGTH));
            return new String(cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    /** Makes the main and secondary keys where they are missing. */
    public void resetKeys() throws KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException,
            InvalidAlgorithmParameterException {
        SharedPreferences keys = context.getSharedPreferences(KEYS, Context.MODE_PRIVATE);
        for (String name : new String[]{MAIN_KEY, SECONDARY_KEY}) {
            if (!keys.contains(name)) {
                KeyGenerator generator = KeyGenerator.getInstance("AES");
                generator.init(256);
                keys.edit().putString(name, Base64.encodeToString(generator.generateKey().getEncoded(), Base64.NO_WRAP)).commit();
            }
        }
    }

    private SecretKey key(String name) throws Exception {
        SharedPreferences keys = context.getSharedPreferences(KEYS, Context.MODE_PRIVATE);
        if (!keys.contains(name)) resetKeys();
        return new SecretKeySpec(Base64.decode(keys.getString(name, ""), Base64.NO_WRAP), "AES");
    }
}
