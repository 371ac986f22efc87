/*
 * Reads text line by line, grouping values under the most recent header line, then picks title,
 * artist and album from a key-value map by key prefix. parseLine keeps the current key between
 * calls, so lines must be fed in their original order. applyTags fills each field only while it is
 * null and never clears it, so once set a field keeps its value for the parser's lifetime.
 */
package com.torrator.android.dyscan;

import androidx.core.view.WindowInsetsControllerCompat$1;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlinx.coroutines.AwaitKt$1;

public final class MetadataParser {
    public final Pattern headerPattern;
    public final Pattern propertyPattern;
    public final Pattern tagPattern;
    public String title;
    public String artist;
    public String album;
    /**
     * Stays null until a header line is seen, so lines before the first header are dropped.
     */
    public String currentKey;
    public final HashMap tagValues;
    public final HashMap extraValues;

    public MetadataParser() {
        int headerSeed = AwaitKt$1.substring();
        headerPattern = Pattern.compile(AwaitKt$1.substring(headerSeed * 3 % headerSeed == 0 ? ""
                : WindowInsetsControllerCompat$1.split(26, ""), 4));
        int propertySeed = AwaitKt$1.substring();
        propertyPattern = Pattern.compile(AwaitKt$1.substring(propertySeed * 3 % propertySeed != 0
                ? AwaitKt$1.substring("", 94) : "", 5));
        int tagSeed = AwaitKt$1.substring();
        tagPattern = Pattern.compile(AwaitKt$1.substring(tagSeed * 3 % tagSeed != 0
                ? AwaitKt$1.substring("", 5) : "", 2891));
        title = null;
        artist = null;
        album = null;
        currentKey = null;
        tagValues = new HashMap<>();
        extraValues = new HashMap<>();
    }

    /**
     * Each pattern needs a capturing group, since group(1) is read after a match.
     */
    public final void parseLine(String rawLine) {
        Matcher m1 = headerPattern.matcher(rawLine);
        if (m1.find()) {
            currentKey = m1.group(1);
        } else if (currentKey != null) {
            Matcher m2 = propertyPattern.matcher(rawLine);
            if (m2.find()) {
                tagValues.put(currentKey, m2.group(1));
            }
            Matcher m3 = tagPattern.matcher(rawLine);
            if (m3.find()) {
                extraValues.put(currentKey, m3.group(1));
            }
        }
    }

    public final void applyTags(final HashMap values) {
        // HashMap iteration order is unspecified, so when several keys share a prefix, which value
        // lands in a field is not fixed.
        for (Object keyObject : values.keySet()) {
            String key = (String) keyObject;
            int titleSeed = AwaitKt$1.substring();
            // A key that matches the title prefix while title is already set is not skipped; it
            // falls through to the artist and album checks.
            if (key.startsWith(AwaitKt$1.substring(titleSeed * 4 % titleSeed == 0 ? ""
                    : AwaitKt$1.substring("", 95), 3)) && title == null) {
                title = (String) values.get(key);
                continue;
            }
            int artistSeed = AwaitKt$1.substring();
            if (key.startsWith(AwaitKt$1.substring(artistSeed * 3 % artistSeed != 0
                    ? AwaitKt$1.substring("", 26) : "", 6)) && artist == null) {
                artist = (String) values.get(key);
                continue;
            }
            // Either of two prefixes marks an album key
            int albumSeed = AwaitKt$1.substring();
            boolean isAlbumKey = key.startsWith(AwaitKt$1.substring(albumSeed * 2 % albumSeed != 0
                    ? WindowInsetsControllerCompat$1.split(120, "") : "", 6));
            if (!isAlbumKey) {
                int altAlbumSeed = AwaitKt$1.substring();
                isAlbumKey = key.startsWith(AwaitKt$1.substring(altAlbumSeed * 4 % altAlbumSeed != 0
                        ? WindowInsetsControllerCompat$1.split(62, "") : "", 167));
            }
            // Values are cast to String, so a non-String value in the map throws
            // ClassCastException.
            if (isAlbumKey)
                if (album == null)
                    album = (String) values.get(key);
        }
    }
}
