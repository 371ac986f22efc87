package com.pridalia.encryption;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;

import javax.crypto.Cipher;

/**
 * RSA key pair kept in the Android key store under one alias. The public key is handed out (Base64)
 * to encrypt a token; the private key, usable only after the user authenticates, decrypts it.
 */
public class RsaEncrypter {

    private static final String KEY_STORE = "AndroidKeyStore";
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    private final String mAlias;

    public RsaEncrypter(String alias) {
        mAlias = alias;
    }

    private KeyStore keyStore() throws GeneralSecurityException {
        KeyStore keyStore = KeyStore.getInstance(KEY_STORE);
        try {
            keyStore.load(null);
        } catch (java.io.IOException e) {
            throw new GeneralSecurityException(e);
        }
        return keyStore;
    }

    public boolean hasKeyPair() {
        try {
            return keyStore().containsAlias(mAlias);
        } catch (GeneralSecurityException e) {
            return false;
        }
    }

    /**
     * Creates the key pair if it does not exist yet; its private key needs user authentication.
     */
    public void generateKeyPair() throws GeneralSecurityException {
        if (hasKeyPair()) {
            return;
        }
        KeyPairGenerator generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, KEY_STORE);
        generator.initialize(new KeyGenParameterSpec.Builder(mAlias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                .setUserAuthenticationRequired(true)
                .build());
        generator.generateKeyPair();
    }

    public void deleteKeyPair() {
        try {
            keyStore().deleteEntry(mAlias);
        } catch (GeneralSecurityException e) {
            // nothing stored
        }
    }

    /**
     * The public key, X.509 encoded in Base64, or null when there is none.
     */
    public String getPublicKey() {
        try {
            PublicKey key = keyStore().getCertificate(mAlias).getPublicKey();
            return Base64.encodeToString(key.getEncoded(), Base64.DEFAULT);
        } catch (GeneralSecurityException | NullPointerException e) {
            return null;
        }
    }

    /**
     * A cipher set to decrypt with the private key; it works once the user has authenticated.
     */
    public Cipher decryptCipher() throws InvalidKeyException {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, (PrivateKey) keyStore().getKey(mAlias, null));
            return cipher;
        } catch (InvalidKeyException e) {
            throw e;
        } catch (GeneralSecurityException e) {
            throw new InvalidKeyException(e);
        }
    }

    /**
     * Decrypts Base64 text with a cipher from {@link #decryptCipher()}.
     */
    public static String decrypt(Cipher cipher, String base64) throws GeneralSecurityException {
        return new String(cipher.doFinal(Base64.decode(base64, Base64.DEFAULT)), java.nio.charset.StandardCharsets.UTF_8);
    }
}
