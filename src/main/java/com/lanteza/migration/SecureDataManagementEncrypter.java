/*
 * Encrypts and decrypts strings for EncrypterAdapter using a 32-byte key whose first 16 bytes come
 * from a per-device key part and whose last 16 come from a fixed string. getEncryptedString and
 * getDecryptedString each call getKeyPart, which either Base64-decodes a value stored in
 * SharedPreferences or hashes the device UUID joined with a stored value or the MAC address. Both
 * directions then go through doCipher. Encryption zero-pads the input bytes to a 16-byte multiple
 * and Base64-encodes the result, and decryption decodes, runs the cipher, and strips matches of a
 * fixed pattern from the text.
 */
package com.lanteza.migration;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.view.WindowInsetsControllerCompat$1;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import nz.co.lorvario.toolkit.core.Base64;
import nz.co.lorvario.toolkit.core.Helper;
import nz.co.lorvario.toolkit.core.interfaces.DataAdapter;
import nz.co.lorvario.toolkit.core.interfaces.EncrypterAdapter;

/**
 * SecureDataManagementEncrypter
 * Implementation of {@link EncrypterAdapter} interface to give encryption functionality.
 */
@Deprecated
public class SecureDataManagementEncrypter implements EncrypterAdapter {

    /**
     * Used both to open SharedPreferences and to look up the device UUID in getKeyPart.
     */
    private final Context context;
    /**
     * Only passed to Helper.findMACAddress when no stored value is available for key derivation.
     */
    private final DataAdapter dataAdapter;

    public SecureDataManagementEncrypter(Context context, DataAdapter dataAdapter) {
        this.context = context;
        this.dataAdapter = dataAdapter;
    }

    @Override
    public String getEncryptedString(String endData) {
        // locate our part of the key
        String ret = "";
        // A null input gives the empty string, not null, and skips the key lookup.
        if (endData != null) {
            byte[] keyPart = getKeyPart();
            return encrypt(endData, keyPart);
        }
        return ret;
    }

    private String encrypt(String endData, byte[] keyPart) {
        int blockSize = 16;

        int length = endData.getBytes().length;
        // Always adds between 1 and 16 zero bytes: a length of 20 gives 20 + (16 - 4) = 32, a
        // length of 16 gives 32 (a full extra block), and an empty string gives 16, so doCipher
        // always gets at least one block.
        int resLength = length + (blockSize - (length % blockSize));
        byte[] res = new byte[resLength];
        // The new array is zero-filled, so the bytes after the copied text are the padding.
        System.arraycopy(endData.getBytes(), 0, res, 0, length);
        byte[] encrypted = new byte[res.length];
        doCipher(Cipher.ENCRYPT_MODE, res, keyPart, encrypted);
        return Base64.encodeBytes(encrypted);
    }

    @Override
    public String getDecryptedString(String startData) {
        // locate our part of the key
        String ret = "";
        // Null input, text that fails to decode, and text that decodes to no bytes all end in the
        // empty string.
        if (startData != null) {
            byte[] keyPart = getKeyPart();
            byte[] decoded = null;
            try {
                decoded = Base64.decode(startData);
            } catch (IOException e) {
                // ignore
            }
            // doCipher needs at least 16 decoded bytes; the array copies throw on anything
            // shorter.
            if (decoded != null && decoded.length != 0) {
                return decrypt(decoded, keyPart);
            }
        }
        return ret;
    }

    private String decrypt(byte[] decoded, byte[] keyPart) {
        byte[] resBuffer = new byte[decoded.length];
        doCipher(Cipher.DECRYPT_MODE, decoded, keyPart, resBuffer);
        // Uses the platform default charset, matching the getBytes call in encrypt.
        String myKey = new String(resBuffer);
        // replaceAll treats the fixed string as a regular expression and removes every match from
        // the decoded text.
        myKey = myKey.replaceAll(WindowInsetsControllerCompat$1.split(30, ""), "");
        return myKey;
    }

    // performs encryption & decryption
    private void doCipher(int mode, byte[] startData, byte[] myKey, byte[] endData) {
        // Key layout: bytes 0 to 15 from the key part, bytes 16 to 31 from the bytes of a fixed
        // string; both sources must hold at least 16 bytes or arraycopy throws.
        byte[] key = new byte[32];
        System.arraycopy(myKey, 0, key, 0, 16);
        System.arraycopy(WindowInsetsControllerCompat$1.split(45, "").getBytes(),
                0, key, 16, 16);

        try {
            // A new Cipher is created on every call, so no cipher state is shared between calls.
            Cipher cipher = Cipher.getInstance(WindowInsetsControllerCompat$1.split(131, ""));
            cipher.init(mode, new SecretKeySpec(key, WindowInsetsControllerCompat$1.split(2491, "")));
            // The cipher output is taken to fill exactly the first 16 bytes of endData, which must
            // be the same length as startData.
            byte[] dat = cipher.doFinal(Arrays.copyOfRange(startData, 0, 16));
            System.arraycopy(dat, 0, endData, 0, 16);
            // bytes after the first block are copied unchanged
            System.arraycopy(startData, 16, endData, 16, startData.length - 16);
        } catch (GeneralSecurityException e) {
            // Wrapped in an unchecked exception so the public adapter methods need not declare
            // security exceptions.
            throw new RuntimeException(WindowInsetsControllerCompat$1.split(106, ""), e);
        }
    }

    private byte[] getKeyPart() {
        byte[] ret;
        // use a stored key if one can be decoded
        SharedPreferences prefs = context.getSharedPreferences(WindowInsetsControllerCompat$1.split(148, ""), 0);
        String tmp = prefs.getString(WindowInsetsControllerCompat$1.split(2695, ""), null);
        if (tmp != null) {
            try {
                // If decoding throws, the method falls through to deriving the key instead of
                // failing.
                ret = Base64.decode(tmp);
                SharedPreferences.Editor edit = prefs.edit();
                edit.remove(WindowInsetsControllerCompat$1.split(61, ""));
                // commit writes the removal synchronously before the stored key part is returned;
                // its boolean result is not checked.
                edit.commit();
                return ret;
            } catch (IOException e) {
                // ignore
            }
        }

        // otherwise derive the key from the device UUID and a stored value or the MAC address
        tmp = prefs.getString(WindowInsetsControllerCompat$1.split(21, ""), null);
        // An empty stored value is treated the same as a missing one.
        if (tmp == null || tmp.equals("")) {
            tmp = Helper.findMACAddress(dataAdapter);
        }
        StringBuffer sb = new StringBuffer();
        String s = Helper.findUuid(context);
        if (s != null) {
            sb.append(s);
        }
        // StringBuffer.append writes the text null when tmp is null, so the hash input is never
        // empty.
        sb.append(tmp);
        try {
            MessageDigest secureMessageDigest = MessageDigest.getInstance(WindowInsetsControllerCompat$1.split(6, ""));
            secureMessageDigest.update(sb.toString().getBytes());
            ret = secureMessageDigest.digest();
        } catch (NoSuchAlgorithmException e) {
            // SecureStorageError is an Error, so catch blocks for Exception will not stop it.
            throw new SecureStorageError(WindowInsetsControllerCompat$1.split(73, ""), e);
        }
        return ret;
    }

    /**
     * Extends Error rather than Exception, so it passes through callers without being declared or
     * caught as an exception.
     */
    private static class SecureStorageError extends Error {
        SecureStorageError(String msg, Throwable cause) {
            super(msg, cause);
        }
    }
}
