/*
 * Creates and initialises an encryption cipher from a secret key in the Android key store,
 * generating the key on first use. The constructor loads the key store. getCipher asks initCipher
 * for an ENCRYPT_MODE cipher keyed by getSecretKey, which creates the key through
 * generateSecretKey when its entry is absent. On InvalidKeyException, a key entry is deleted and
 * initialisation retried once before the exception is passed on. The cipher field is overwritten
 * on every call.
 */
package com.beltera.cardappbiometric;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.ProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

class CryptoObjectGenerator {
    private static final String TAG = "";
    private static final String KEY_NAME = "";
    private KeyStore keyStore;
    private Cipher cipher;

    /**
     * Load failures are swallowed, which can leave keyStore null or unloaded for later calls.
     */
    CryptoObjectGenerator() {
        try {
            keyStore = KeyStore.getInstance(StringDecoder.decode(133, ""));
            keyStore.load(null, null);
        } catch (KeyStoreException | CertificateException | NoSuchAlgorithmException | IOException e) {
            Objects.requireNonNull(e.getMessage());
        }
    }

    private void cipherRetry() throws InvalidKeyException {
        try {
            keyStore.deleteEntry(ConfigStrings.decode("", 139));
        } catch (KeyStoreException e) {
            Objects.requireNonNull(e.getMessage());
        }
        initCipher(false);
    }

    private void generateSecretKey() {
        try {
            KeyGenerator keyGenerator = KeyGenerator.getInstance(ConfigStrings.decode("", 106), ConfigStrings.decode("", 193));
            // User authentication is required with validity -1, meaning every use of the key must
            // be authorised, here through the BiometricPrompt CryptoObject.
            keyGenerator.init(new KeyGenParameterSpec.Builder(ConfigStrings.decode("", 20), KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(ConfigStrings.decode("", 1377))
                    .setUserAuthenticationRequired(true)
                    .setUserAuthenticationValidityDurationSeconds(-1)
                    .setEncryptionPaddings(ConfigStrings.decode("", 495))
                    .build());
            keyGenerator.generateKey();
        } catch (InvalidAlgorithmParameterException | NoSuchAlgorithmException | ProviderException | NoSuchProviderException e) {
            Objects.requireNonNull(e.getMessage());
        }
    }

    private SecretKey getSecretKey() {
        try {
            // A missing entry triggers generation. A generation failure is swallowed, so getKey
            // may then return null.
            if (!keyStore.isKeyEntry(StringDecoder.decode(32, ""))) {
                generateSecretKey();
            }
            return (SecretKey) keyStore.getKey(StringDecoder.decode(5, ""), null);
        } catch (KeyStoreException | UnrecoverableKeyException | ProviderException | NoSuchAlgorithmException e) {
            Objects.requireNonNull(e.getMessage());
            return null;
        }
    }

    private Cipher initCipher(boolean retry) throws InvalidKeyException {
        try {
            cipher = Cipher.getInstance(ConfigStrings.decode("", 19));
            cipher.init(Cipher.ENCRYPT_MODE, getSecretKey());
        } catch (NoSuchAlgorithmException | ProviderException | NoSuchPaddingException e) {
            Objects.requireNonNull(e.getMessage());
        } catch (InvalidKeyException e) {
            // With retry true, cipherRetry deletes the entry and calls initCipher(false). If that
            // fails, its wrapped exception propagates; if it succeeds, this wrapped exception is
            // still thrown, so the caller sees InvalidKeyException either way.
            if (retry) {
                cipherRetry();
            }
            throw new InvalidKeyException(ConfigStrings.decode("", 5), e);
        }
        return cipher;
    }

    Cipher getCipher() throws InvalidKeyException {
        return initCipher(true);
    }
}
