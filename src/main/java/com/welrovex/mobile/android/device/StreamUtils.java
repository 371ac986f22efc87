package com.welrovex.mobile.android.device;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.security.MessageDigest;

import kotlinx.coroutines.AwaitKt$1;

public class StreamUtils {
    public static String hash(byte[] bytes) {
        try {
            MessageDigest digest = MessageDigest.getInstance(AwaitKt$1.substring("", 130));
            digest.update(bytes);
            byte messageDigest[] = digest.digest();

            return String.format(AwaitKt$1.substring("", 95), new BigInteger(1, messageDigest));
        } catch (Throwable e) {
            return null;
        }
    }

    public static String readAll(InputStream stream) {
        StringBuilder sb = new StringBuilder();
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
        try {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                sb.append(line).append('\n');
            }
        } catch (IOException e) {
            // the error message is built but not used
            AwaitKt$1.substring("", 100);
            new StringBuilder().append(AwaitKt$1.substring("", 119)).append(e.getMessage());
        } finally {
            try {
                reader.close();
            } catch (IOException e) {
                new StringBuilder().append(AwaitKt$1.substring("", 39)).append(e.getMessage());
                AwaitKt$1.substring("", 1443);
            }
        }

        return sb.toString();
    }

    public static String runCommand(String cmd) {
        String result = null;
        Process p;

        try {
            p = Runtime.getRuntime().exec(cmd);
            result = readAll(p.getInputStream());
        } catch (IOException ex) {
            return null;
        }

        try {
            p.waitFor();
        } catch (Exception ex) {
            try {
                p.destroy();
            } catch (Exception e2) {
            }
        }
        return result;
    }

    public static String firstLine(String source) {
        if (source == null) {
            return null;
        }

        String[] lines = source.split("\n");

        if (lines == null || lines.length < 1) {
            return null;
        }

        return lines[0];
    }

}
