/*
 * Encrypts and decrypts strings with AES-GCM under one AES key that the Android KeyStore holds
 * under a fixed alias; the key is created on first use and then cached. Encryption outputs Base64
 * of the IV the cipher chose, followed by the ciphertext and tag. Decryption splits that layout
 * apart again and returns null on any failure instead of throwing.
 */
package nz.co.lorvario.toolkit.core;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

import nz.co.lorvario.toolkit.core.interfaces.EncrypterAdapter;

/**
 * AES-GCM with a key that the Android KeyStore holds; the IV is stored in front of the text.
 */
public class KeyStoreEncrypter implements EncrypterAdapter {

    static final String KEY_STORE = "AndroidKeyStore";
    static final String KEY_ALIAS = "MobilitiDataAdapter2";
    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    /**
     * This is the GCM IV length written in front of every ciphertext; decryption relies on the
     * same length to find where the ciphertext starts.
     */
    private static final int IV_LENGTH = 12;

    private SecretKey mKey;

    /**
     * Loads the key by alias, or generates it inside the KeyStore if the alias is absent, and
     * caches it in mKey. It is synchronized so that only one thread at a time loads or creates the
     * key and sets the field.
     */
    private synchronized SecretKey key() throws GeneralSecurityException {
        if (mKey == null) {
            try {
                KeyStore keyStore = KeyStore.getInstance(KEY_STORE);
                // The Android KeyStore must be loaded, with null parameters, before it can be
                // queried.
                keyStore.load(null);
                if (keyStore.containsAlias(KEY_ALIAS)) {
                    mKey = (SecretKey) keyStore.getKey(KEY_ALIAS, null);
                } else {
                    KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEY_STORE);
                    generator.init(new KeyGenParameterSpec.Builder(KEY_ALIAS,
                            KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                            .build());
                    mKey = generator.generateKey();
                }
            } catch (java.io.IOException e) {
                throw new GeneralSecurityException(e);
            }
        }
        return mKey;
    }

    @Override
    public String getEncryptedString(String plain) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // No IV is passed here, so the cipher generates a random one; getIV below reads it
            // back.
            cipher.init(Cipher.ENCRYPT_MODE, key());
            byte[] encrypted = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            // The buffer is the IV followed by the ciphertext and its 16-byte tag. For example, 5
            // UTF-8 bytes encrypt to 21 bytes, so the buffer is 12 + 21 = 33 bytes before Base64.
            return Base64.encodeBytes(ByteBuffer.allocate(IV_LENGTH + encrypted.length)
                    .put(cipher.getIV()).put(encrypted).array());
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Text that can't be decrypted gives null.
     */
    @Override
    public String getDecryptedString(String encrypted) {
        try {
            byte[] data = Base64.decode(encrypted);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // The first IV_LENGTH bytes are read as the IV and the tag as 128 bits, matching what
            // encryption produced. Tampered, truncated or non-Base64 input throws one of the
            // caught exceptions and ends in null.
            cipher.init(Cipher.DECRYPT_MODE, key(), new GCMParameterSpec(128, data, 0, IV_LENGTH));
            return new String(cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | java.io.IOException | IllegalArgumentException e) {
            return null;
        }
    }
}
