/*
 * Static helpers compute a keyed HMAC of a string and decrypt or encrypt values, mostly by handing
 * them to the storage and session helpers fetched from ServiceLocator. The HMAC key is the text of
 * the device UUID from DeviceIdProvider, and every algorithm or cipher name is read from a string
 * resource. resolveSecret asks the storage helper twice, with its boolean flag set to true and
 * then to false. Only if both answers are empty does it fall back to local AES decryption, with a
 * key built from the package name bytes plus a fixed suffix. Caught failures go to the shared
 * static logger and come back as an empty string, or as null in some private helpers.
 */
package com.beltera.mcs;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Base64;

import com.beltera.mcs.utils.OnDotCryptoUtils;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoHelper {
    /**
     * Shared by the catch blocks of all methods; it is set once by the static initializer.
     */
    private static ErrorLogger logger;

    static {
        try {
            logger = new ErrorLogger();
        } catch (OnDotCryptoUtils.IOException ignored) { }
    }

    /**
     * Computes the HMAC of the third argument and compares the trimmed Base64 result with the
     * second, ignoring case. A failed HMAC yields "", so it then matches only an empty second
     * argument.
     */
    public static boolean matches(Context context, String unencryptedString, String encryptedString) {
        try {
            String newEncryptedString = encryptHmac(encryptedString, true, context);
            return newEncryptedString.equalsIgnoreCase(unencryptedString);
        }
        catch (OnDotCryptoUtils.IOException e) {
            return false;
        }
    }
    /**
     * An empty or null value returns "" without building a Mac; unEncryptKey only appears in the
     * log message.
     */
    public static String encryptHmac(String value, boolean unEncryptKey, Context context) {
        try {
            if (TextUtils.isEmpty(value)) return "";

						// The key is the device UUID's UTF-8 text, so the same value gives a
						// different digest on another device.
						String accessKey = new DeviceIdProvider(context).getDeviceUuid().toString();
						byte[] keyBytes = accessKey.getBytes(StandardCharsets.UTF_8);
						// The same resource name serves both as the key spec algorithm and for
						// Mac.getInstance, so it must name a Mac algorithm.
						String algorithm = context.getResources().getString(R.string.encr_algorithm);
						SecretKeySpec signingKey = new SecretKeySpec(keyBytes, algorithm);
						Mac mac = Mac.getInstance(algorithm);
						mac.init(signingKey);
						byte[] rawHmac = mac.doFinal(value.getBytes(StandardCharsets.UTF_8));
						// Base64.DEFAULT ends the output with a newline, which trim strips before
						// callers such as matches compare strings.
						return Base64.encodeToString(rawHmac, Base64.DEFAULT).trim();
				} catch (Exception e) {
            logger.log(XorStringDecoder.decodeString("", 372 / 93), unEncryptKey + e.getMessage());
        }
        return "";
    }
    public static String decryptViaService(String value, Context context) {
        String decryptedString;
        try {
            // Returns the helper's answer only when the helper exists and value is non-empty;
            // otherwise "".
            if(ServiceLocator.getInstance().getStorageHelper(context) != null && !TextUtils.isEmpty(value)) {
                StorageHelper storageHelper = ServiceLocator.getInstance().getStorageHelper(context);
                decryptedString = storageHelper.resolveValue(value);
                return decryptedString;
            }
        } catch (Exception e) {
            logger.log(XorStringDecoder.decodeString("", 733 / 183), context + XorStringDecoder.decodeString("", 4) + e.getMessage());
        }
        return "";
    }
    /**
     * The guard checks iat, not encrypted. The result is "" when the helper is missing or iat is
     * empty.
     */
    public static String resolveSecret(String encrypted, String iat, Context context) {
        String decryptedString = "";
        try {
            if(ServiceLocator.getInstance().getStorageHelper(context) != null && !TextUtils.isEmpty(iat)) {
                StorageHelper storageHelper = ServiceLocator.getInstance().getStorageHelper(context);
                decryptedString = storageHelper.resolveValue(encrypted, iat,true);
                // An empty result with the flag true triggers a second attempt with the flag
                // false.
                if (TextUtils.isEmpty(decryptedString)) {
                    decryptedString = ServiceLocator.getInstance().getStorageHelper(context).resolveValue(encrypted, iat, false);
                }
                if (TextUtils.isEmpty(decryptedString)) {
                    // Last resort: iat is Base64-decoded and AES-decrypted with a key derived from
                    // the package name material.
                    byte[] keyMaterial = buildKeyMaterial(context, false);
									decryptedString = decryptWithKey(iat, deriveKey(keyMaterial, context), context);
                }
            }
        } catch (Exception e) {
            logger.log(StringDecryptor.decrypt(39, ""), context + e.getMessage());
        }
        return decryptedString;
    }

    public static String encode(String value, Context context) {
        return encrypt(null, value, context);
    }

    /** The reverse of {@link #resolveSecret}: the value encrypted by the storage helper. */
    public static String encrypt(String alias, String value, Context context) {
        // Unlike the decrypt methods, this has no null check and no catch, so failures reach the
        // caller.
        return ServiceLocator.getInstance().getStorageHelper(context).resolve(alias, value);
    }

    /**
     * mainKey only appears in the log message; the session helper is used, not the storage helper.
     */
    public static String decryptSecondary(String value, Context context, boolean mainKey) {
        String decryptedString;
        try {
            if(ServiceLocator.getInstance().getSessionHelper(context) != null && !TextUtils.isEmpty(value)) {
                decryptedString = ServiceLocator.getInstance().getSessionHelper(context).decryptValue(value);
                return decryptedString;
            }
        } catch (Exception e) {
            logger.log(XorStringDecoder.decodeString("", 29*11), XorStringDecoder.decodeString("", 203/58) + mainKey + e.getMessage());
        }
        return "";
    }

    /**
     * Passes a null IV; returns null if decoding throws the caught exception type.
     */
    private static String decryptWithKey(String encrypted, SecretKey key, Context context) {
        try {
            byte[] valueBytes = base64Decode(encrypted);
            return decryptAes(valueBytes, key, null, context);
        } catch (OnDotCryptoUtils.IOException e) {
            return null;
        }
    }

    private static String decryptAes(byte[] valueBytes, SecretKey key, byte[] iv, Context context) {
        try {
            Resources resources = context.getResources();
            Cipher cipher = Cipher.getInstance(resources.getString(R.string.cipher_algorithm));
            // The IV is a new 16-byte array, not the iv argument, so the resource transform must
            // accept a 16-byte IV.
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(new byte[16]));
            byte[] decryptedValue = cipher.doFinal(valueBytes);
            return new String(decryptedValue, StandardCharsets.UTF_8);
        } catch (Exception e) {
            logger.log(StringDecryptor.decrypt(11, ""), e.getMessage());
            return "";
        }
    }

    /**
     * Package name bytes followed by a 27-byte suffix; a 15-byte name such as "com.example.app"
     * gives 15 + 27 = 42 bytes.
     */
    private static byte[] buildKeyMaterial(Context context, boolean unlisted) {
        try {
            Context applicationContext = context.getApplicationContext();
            final byte[] entropy = toUtf8Bytes(applicationContext.getPackageName().toCharArray());
            // Fixed 27-byte suffix appended after the package name bytes.
            byte[] remaining = "KEY_SUFFIX_PLACEHOLDER_0000".getBytes(StandardCharsets.UTF_8);

            byte[] key = new byte[entropy.length + remaining.length];

            for(int i = 0; i < key.length; i++) {
                key[i] = i < entropy.length ? entropy[i] : remaining[i - entropy.length];
            }

						return key;
        } catch (OnDotCryptoUtils.IOException e) {
            return null;
        }
    }

    /**
     * The encoder's backing array can be longer than the encoded text, so only position to limit
     * is copied out before the whole array is zeroed.
     */
    private static byte[] toUtf8Bytes(char[] array) {
        CharBuffer charBuffer = CharBuffer.wrap(array);
        ByteBuffer byteBuffer = StandardCharsets.UTF_8.encode(charBuffer);
        byte[] bytes = byteBuffer.array();

        // Ensure sensitive data is wiped.
        byte[] b = Arrays.copyOfRange(bytes, byteBuffer.position(), byteBuffer.limit());
        Arrays.fill(byteBuffer.array(), (byte) 0);
        return b;
    }

		/**
		 * Fits the material into 32 bytes. Given 42 bytes, the first 32 are kept; given 20, the
		 * last 12 stay zero. Null material throws inside the try, is logged, and yields null.
		 */
		private static SecretKey deriveKey(final byte[] material, Context context) {
			try {
				byte[] key = new byte[16 * 2];
				Arrays.fill(key, (byte) 0); // init to zeros, just in case
				System.arraycopy(material, 0, key, 0, material.length < key.length ? material.length : key.length);
				String algorithm = context.getResources().getString(R.string.algorithm);
				return new SecretKeySpec(key, algorithm);
			} catch (Exception e) {
				logger.log(XorStringDecoder.decodeString("", 29*17), e.getMessage());
			}
			return null;
		}

    private static byte[] base64Decode(String base64String) {
        try {
            // NO_WRAP has no effect on decoding line breaks; it only matters for encoding.
            return Base64.decode(base64String, Base64.NO_WRAP);
        } catch (OnDotCryptoUtils.IOException ignored) {
            return null;
        }
    }
}
