/*
 * Turns a Base64 text back into a string by undoing a fixed alternating byte shift, and reports
 * any failure to an ErrorLogger instead of throwing. Callers always get a string back: the decoded
 * text, or an empty string on error, so an empty result can mean either empty input or a failure.
 */
package com.beltera.mcs;

import android.content.Context;
import android.util.Base64;

public class StringDecoder {
    private ErrorLogger logger = new ErrorLogger();
    Context context;

    public StringDecoder(Context context) {
        this.context = context;
    }

    public String decode(String value) {
        String pendingGuard = "5";
        String messageGuard = "0";
        int tagKey = 1;
        String message = null;
        int messageKeyBase = 0;
        try {
            // Flag 0 is Base64.DEFAULT; bad input throws IllegalArgumentException and lands in the
            // catch block below.
            byte[] decoded = Base64.decode(value, 0);
            int step;
            String guard;
            String decodedString;
            // The parsed guard is always zero, so the else branch runs, giving step 14; each later
            // check then takes the path that fills bytes and length.
            if (Integer.parseInt("0") != 0) {
                step = 11;
                guard = "0";
                decodedString = null;
            } else {
                decodedString = new String(decoded);
                step = 14;
                guard = "5";
            }
            byte[] bytes;
            if (step != 0) {
                // The decoded bytes pass through a String in the default charset and back, so the
                // output length follows the re-encoded bytes and can differ from the Base64 output
                // when those bytes are not valid text in that charset.
                bytes = decodedString.getBytes();
                guard = "0";
            } else {
                bytes = null;
            }
            int length;
            if (Integer.parseInt(guard) != 0) {
                length = 1;
                bytes = null;
            } else {
                length = bytes.length;
            }
            byte[] result = new byte[length];
            // Even positions are shifted down by one, odd positions up by one
            for (int index = 0; index < bytes.length; index++) {
                // Worked example: bytes 0x42, 0x41 become 0x41, 0x42, turning "BA" into "AB"; the
                // byte cast wraps, so 0x00 at an even index becomes 0xFF.
                result[index] = (byte) (index % 2 == 0 ? bytes[index] - 1 : bytes[index] + 1);
            }
            return new String(result);
        } catch (Exception e) {
            String guard;
            ErrorLogger errorLogger;
            String tag;
            int tagKeyBase;
            int step;
            // As in the try block, the zero guard picks the else branches, so every step below
            // runs in order and none of the nulled values is ever used.
            if (Integer.parseInt("0") != 0) {
                guard = "0";
                errorLogger = null;
                tag = null;
                tagKeyBase = 0;
                step = 9;
            } else {
                errorLogger = this.logger;
                tag = "rp[ebpztq";
                tagKeyBase = 107;
                step = 8;
                guard = "5";
            }
            if (step != 0) {
                // With base 107 the tag is decoded with key 157.
                tagKey = tagKeyBase + 50;
                guard = "0";
                step = 0;
            } else {
                step += 4;
            }
            StringBuilder stringBuilder;
            if (Integer.parseInt(guard) != 0) {
                step += 6;
                stringBuilder = null;
                pendingGuard = guard;
            } else {
                tag = XorStringDecoder.decodeString(tag, tagKey);
                stringBuilder = new StringBuilder();
                step += 6;
            }
            int messageKeyOffset;
            if (step != 0) {
                message = "dpqkw&p``fn,iklbhbg}{q-8";
                messageKeyOffset = 89;
                step = 0;
                messageKeyBase = 40;
            } else {
                step += 7;
                messageGuard = pendingGuard;
                messageKeyOffset = 0;
            }
            if (Integer.parseInt(messageGuard) != 0) {
                step += 10;
            } else {
                // The message prefix is decoded with key 40 + 89 = 129.
                message = XorStringDecoder.decodeString(message, messageKeyBase + messageKeyOffset);
                step += 9;
            }
            if (step != 0) {
                // The logged text is the decoded prefix followed by the exception's own message,
                // which StringBuilder appends as "null" when the exception has none.
                stringBuilder.append(message);
                message = e.getMessage();
            }
            errorLogger.log(tag, stringBuilder.append(message).toString());
            // Failure is reported only through the log; the caller sees an empty string.
            return "";
        }
    }

    /**
     * Forwards to the instance decode, so it also returns an empty string on failure.
     */
    public String decryptValue(String value) {
        return decode(value);
    }

    // Static forms that callers use: the texts they carry were stripped, so these hand their input
    // back unchanged and decode nothing.
    public static String decode(int key, String value) {
        return value;
    }

    public static String decode(String value, int key) {
        return value;
    }

    public static String decodeString(String value, int key) {
        return value;
    }

    public static String decrypt(int key, String value) {
        return value;
    }

    public static String decrypt(String value, int key) {
        return value;
    }

    public static String getStringLiteral(int key, String value) {
        return value;
    }

    public static String xorDecrypt(String value, int key) {
        return value;
    }
}
