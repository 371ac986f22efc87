/*
 * Keeps an install id in two places, an app-private file and a SharedPreferences entry, and
 * reports both copies on each collect call. The constructor seeds installId with a generateId()
 * value. collect reads the file id and the preference id, then reconciles them. An id found only
 * in preferences is rewritten to a file through saveId, and an id found only in the file is copied
 * into preferences. When both are empty, a new id is generated and written to both. saveId writes
 * the current installId field, so installId must be set before it is called.
 */
package com.welrovex.mobile.android.device;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.view.WindowInsetsControllerCompat$1;

import com.welrovex.mobile.android.encoding.Base64Encoder;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.Locale;
import java.util.UUID;

import kotlinx.coroutines.AwaitKt$1;

/**
 * Collects the <em>installation id</em>.
 *
 * {@hide}
 */
public class InstallIdCollector implements Collector
{
    /**
     * Ensures installId is non-null before collect runs; collect may replace it with a stored id.
     */
    public InstallIdCollector()
    {
        installId = generateId();
    }

    @Override
    public void collect(Context context, DeviceInfo event)
    {
        // Stays empty when the file is missing or unreadable, because the empty catch below
        // swallows the exception and the code continues to the preference lookup.
        String reloadedId = "";

        try
        {
            StringBuilder stringBuilder = new StringBuilder();
            int nameCheck = AwaitKt$1.substring();
            int charsetCheck;
            // The file name and the charset passed to InputStreamReader both come from
            // AwaitKt$1.substring; an unknown charset name throws here and lands in the catch.
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.openFileInput(AwaitKt$1.substring(nameCheck * 2 % nameCheck == 0 ? ""
                    : WindowInsetsControllerCompat$1.split(66, ""), 150)),
                AwaitKt$1.substring((charsetCheck = AwaitKt$1.substring()) * 4 % charsetCheck == 0 ? ""
                    : AwaitKt$1.substring("", 21), 6)));

            String line;
            // Lines are joined with no separator, so a multi-line file yields one concatenated
            // string.
            while ((line = reader.readLine()) != null)
            {
                stringBuilder.append(line);
            }

            reloadedId = stringBuilder.toString();
        }
        catch (Exception ignored)
        {
        }

        int prefsCheck = AwaitKt$1.substring();
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences prefs = context.getSharedPreferences(AwaitKt$1.substring(prefsCheck * 5 % prefsCheck == 0 ? ""
            : AwaitKt$1.substring("", 113), 2301), 0);

        SharedPreferences storedPrefs;
        int storedCheck;
        if (Integer.parseInt("") != 0)
        {
            storedPrefs = null;
            storedCheck = 1;
        }
        else
        {
            storedCheck = AwaitKt$1.substring();
            storedPrefs = prefs;
        }
        String containsKey = storedCheck * 2 % storedCheck == 0 ? ""
            : WindowInsetsControllerCompat$1.split(126, "");

        String prefStoredId;
        // The key tested with contains and the key passed to getString are computed by separate
        // calls; when contains is false the preference id is taken as empty.
        if (prefs.contains(AwaitKt$1.substring(containsKey, 5)))
        {
            int idCheck = AwaitKt$1.substring();
            prefStoredId = storedPrefs.getString(AwaitKt$1.substring(idCheck * 2 % idCheck == 0 ? ""
                : WindowInsetsControllerCompat$1.split(115, ""), 2107), "");
        }
        else
        {
            prefStoredId = "";
        }

        // Restore the id from whichever store still holds it; create a new one when both are empty.
        if (!((reloadedId == null || reloadedId.equals("")) &&
            prefStoredId != null && !prefStoredId.equals("")))
        {
            // Runs when the file id is present or the preference id is empty, and narrows that to
            // cases where at least one side is empty, so with both present installId keeps its
            // constructor value. Example: file id "A" and preferences empty gives installId "A",
            // and "A" is written to preferences.
            if (reloadedId == null || reloadedId.equals("") ||
                prefStoredId == null || prefStoredId.equals(""))
            {
                if (reloadedId != null && !reloadedId.equals(""))
                {
                    installId = reloadedId;
                }
                else
                {
                    installId = generateId();

                    // The reported file value becomes saveId's return: the new id on success, or
                    // "" if writing failed.
                    reloadedId = saveId(context);
                }

                int storeCheck = AwaitKt$1.substring();
                prefs = context.getSharedPreferences(AwaitKt$1.substring(storeCheck * 5 % storeCheck == 0 ? ""
                    : AwaitKt$1.substring("", 88), 3), 0);
                SharedPreferences.Editor editor = null;
                if (Integer.parseInt("") == 0) {
                    editor = prefs.edit();
                }

                int keyCheck = AwaitKt$1.substring();
                String idKey = keyCheck * 5 % keyCheck != 0 ? WindowInsetsControllerCompat$1.split(89, "") : "";
                if (Integer.parseInt("") == 0) {
                    idKey = AwaitKt$1.substring(idKey, 1155);
                }

                // commit writes synchronously; its boolean result is ignored, so a failed write
                // still reports the id below.
                editor
                    .putString(
                        idKey,
                        installId);

                editor.commit();

                // Keeps the reported preference value equal to what was just written.
                prefStoredId = installId;
            }
        }
        else
        {
            // Preference-only case: adopt the stored id and write it back to a file, so the file
            // copy is recreated.
            installId = prefStoredId;

            reloadedId = saveId(context);
        }

        int fileKeyCheck = AwaitKt$1.substring();
        // Reports the file-side value, which in the write paths is saveId's return rather than
        // what was read.
        event
            .values.put(
                AwaitKt$1.substring(fileKeyCheck * 5 % fileKeyCheck != 0
                    ? WindowInsetsControllerCompat$1.split(90, "") : "", 45),
                reloadedId);

        int prefKeyCheck = Integer.parseInt("") != 0 ? 1 : AwaitKt$1.substring();
        String prefKey = prefKeyCheck * 5 % prefKeyCheck == 0 ? "" : AwaitKt$1.substring("", 123);
        // Reports the preference-side value alongside it under a second key.
        event
            .values.put(
                Integer.parseInt("") == 0 ? AwaitKt$1.substring(prefKey, 4) : prefKey,
                prefStoredId);
    }

    /**
     * Returns a new random value on every call: a random UUID string, passed through a replace and
     * upper-cased with the default locale, then turned into bytes. Those bytes go through
     * Base64Encoder.maskWithRandomKey and Base64Encoder.encodeBase64, and the result becomes a
     * String. Any failure in either stage returns "".
     */
    public String generateId()
    {
        String encodedUuid = "";
        byte[] uuidBytes;
        try
        {
            String uuid = UUID.randomUUID().toString();

            String target = null;
            String replacement = null;
            if (Integer.parseInt("") == 0)
            {
                target = "";
                replacement = "";
            }

            uuid = uuid.replace(target, replacement).toUpperCase(Locale.getDefault());

            // getBytes with no argument uses the platform default charset.
            uuidBytes = uuid.getBytes();
        }
        catch (Exception ignored)
        {
            return encodedUuid;
        }

        try
        {
            byte[] base64 = Base64Encoder.encodeBase64(Base64Encoder.maskWithRandomKey(uuidBytes));

            // The charset name for the String constructor is computed by
            // WindowInsetsControllerCompat$1.split; if the name is not supported, the Throwable
            // catch leaves the result as "".
            int charsetCheck = WindowInsetsControllerCompat$1.split();
            encodedUuid =
                new String(base64, WindowInsetsControllerCompat$1.split(651,
                    charsetCheck * 4 % charsetCheck != 0 ? AwaitKt$1.substring("", 71) : ""));
        }
        catch (Throwable ignored)
        {
        }

        return encodedUuid;
    }

    @Override
    public String getKey()
    {
        // The collector's key is computed by AwaitKt$1.substring from the chosen string and the
        // number -89.
        int keyCheck = AwaitKt$1.substring();
        return AwaitKt$1.substring(keyCheck * 2 % keyCheck == 0 ? ""
            : WindowInsetsControllerCompat$1.split(123, ""), -89);
    }

    /**
     * Current id: written by the constructor and by collect, and read by saveId.
     */
    public String installId;

    /**
     * Writes installId's default-charset bytes to an app-private file, replacing any earlier
     * content because MODE_PRIVATE does not append. Returns installId on success and "" on any
     * exception, so the caller can tell whether the write succeeded.
     */
    public final String saveId(Context context)
    {
        try
        {
            int nameCheck = AwaitKt$1.substring();
            FileOutputStream fos = context.openFileOutput(AwaitKt$1.substring(nameCheck * 4 % nameCheck == 0
                ? "" : AwaitKt$1.substring("", 59), 5), Context.MODE_PRIVATE);
            FileOutputStream target = Integer.parseInt("") != 0 ? null : fos;
            target.write(
                installId
                    .getBytes());
            fos.close();

            return installId;
        }
        catch (Exception ignored)
        {
            return "";
        }

    }

}
