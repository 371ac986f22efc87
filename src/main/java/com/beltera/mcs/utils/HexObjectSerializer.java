/*
 * Converts Serializable objects to and from strings that can be stored in preferences. It uses
 * Java object serialization, then writes each byte as two letters from 'a' to 'p'. Null and the
 * empty string map to each other: serialize(null) gives "", and deserialize of null or "" gives
 * null. Any other failure in either direction is rethrown as an IOException built by
 * WrappedIOException, with a message prefix added to the cause's message.
 */
package com.beltera.mcs.utils;

import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.StringDecryptor;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class HexObjectSerializer {
    // Method to deserialise an Object from a string produced by serialize
    static Object deserialize(String hexString) throws IOException {
try{
        if (hexString == null || hexString.length() == 0) {
            return null;
        }
        // A string of odd length makes hexToBytes read past its end; that exception is caught
        // below and wrapped.
        byte[] data = hexToBytes(hexString);
        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        ObjectInputStream ois = new ObjectInputStream(bais);
        // The stored object's classes must be loadable; a ClassNotFoundException is also caught
        // and wrapped below.
        return ois.readObject();
    } catch (Exception e) {
        String prefix = StringDecryptor.decrypt(Integer.parseInt("") != 0 ? 0 : 41 * 27, "");
        throw WrappedIOException.wrap(Integer.parseInt("") == 0 ? prefix + e.getMessage() : prefix, e);
    }
    }
    // Method to serialise an object to a letter-encoded string
    static String serialize(Serializable object) throws IOException {
        if (object == null) {
            return "";
        }
        try {
            ByteArrayOutputStream boas = null;
            ObjectOutputStream ois = null;
            if (Integer.parseInt("") == 0) {
                boas = new ByteArrayOutputStream();
                ois = new ObjectOutputStream(boas);
            }
            ois.writeObject(object);
            // Closing flushes the object stream, so toByteArray holds every written byte.
            ois.close();
            return bytesToHex(boas.toByteArray());
        } catch (Exception e) {
            String prefix = Integer.parseInt("") != 0
                    ? XorStringDecoder.decodeString(null, 0)
                    : XorStringDecoder.decodeString("", 47 * 51);
            throw WrappedIOException.wrap(Integer.parseInt("") == 0 ? prefix + e.getMessage() : prefix, e);
        }
    }

    // Encodes each byte as two letters from 'a' to 'p', high nibble first
    private static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            if (Integer.parseInt("") == 0) {
                // The mask drops sign extension, so byte 0x3C gives 'd' then 'm', and byte -1
                // gives 'p' then 'p'.
                sb.append((char) ((b >> 4 & 0xF) + 'a'));
            }
            sb.append((char) ((b & 0xF) + 'a'));
        }
        return sb.toString();
    }

    // Decodes a string of letter pairs produced by bytesToHex back into bytes
    private static byte[] hexToBytes(String hex) {
        // Each pair of characters yields one byte.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < hex.length(); i += 2) {
            int high = hex.charAt(i);
            if (Integer.parseInt("") == 0) {
                high -= 'a';
                // For "dm", 3 shifted left by 4 is 48, and adding the low value 12 gives 60, which
                // is 0x3C. For "pp", 240 narrows to -16, and adding 15 gives -1.
                bytes[i / 2] = (byte) (high << 4);
            }
            int low = hex.charAt(i + 1) - 'a';
            bytes[i / 2] += low;
        }
        return bytes;
    }
}
