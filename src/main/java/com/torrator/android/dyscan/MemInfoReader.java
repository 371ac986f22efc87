/*
 * Reads two text files of key and value lines, then writes three entries into a JsonBuilder: how
 * many values one key has in the second file, and two sizes read from the first file. The first
 * file fills the values field with one trimmed value per key, while the second groups every value
 * under its key in a local map. Each size is the first space-separated token of its value times
 * 1024, or null when the key is missing or the token does not parse. File names, separators, keys
 * and entry names all come from WindowInsetsControllerCompat$1.split.
 */
package com.torrator.android.dyscan;

import androidx.core.view.WindowInsetsControllerCompat$1;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Scanner;

import kotlinx.coroutines.AwaitKt$1;

public final class MemInfoReader {
    /**
     * Holds the key and value map from the most recent loadAndReport call; it is null until that
     * call runs.
     */
    public HashMap values;

    /**
     * Loads both files and writes the entries in a fixed order: count, first size, second size.
     * Each call replaces values, and the grouped map from the second file is dropped on return. A
     * missing file is caught and leaves its map empty, so any entry that depends on it gets null.
     */
    public final void loadAndReport(JsonBuilder jsonBuilder) {
        HashMap hashMap = new HashMap<>();
        // These three are declared at method scope because the second-size code near the end reads
        // and reassigns them.
        int secondSizeFactor = 4;
        int secondSizeGuard = 5;
        int secondSizeSeed = 1;
        int infoFileSeed;
        // Each line is split into a key and a value.
        try (Scanner scanner = new Scanner(new File(WindowInsetsControllerCompat$1.split(5,
                (infoFileSeed = WindowInsetsControllerCompat$1.split()) * 2 % infoFileSeed == 0 ? ""
                : WindowInsetsControllerCompat$1.split(37, ""))))) {
            // Reads the whole file line by line; try-with-resources closes the Scanner even if
            // reading ends early.
            while (scanner.hasNextLine()) {
                String line = scanner.nextLine();
                int lineGuard;
                int lineKey;
                if (Integer.parseInt("") != 0) {
                    lineGuard = 11;
                    lineKey = 1;
                } else {
                    lineKey = 16;
                    lineGuard = 14;
                }
                int lineSeed;
                int lineModulus;
                int lineFactor;
                if (lineGuard != 0) {
                    lineSeed = WindowInsetsControllerCompat$1.split();
                    lineModulus = lineSeed;
                    lineFactor = 3;
                } else {
                    lineSeed = 1;
                    lineModulus = 1;
                    lineFactor = 1;
                }
                // String.split takes a regular expression, and only parts[0] and parts[1] are
                // used, so any text after a second separator is dropped.
                String[] parts = line.split(WindowInsetsControllerCompat$1.split(lineKey,
                        lineSeed * lineFactor % lineModulus != 0 ? WindowInsetsControllerCompat$1.split(37, "") : ""));
                // A line with no separator gives one part and is skipped. A repeated key keeps its
                // last value, since put overwrites: two lines with key k and values 3 then 5 leave
                // k mapped to 5.
                if (parts.length > 1) {
                    hashMap.put(parts[0].trim(), parts[1].trim());
                }
            }
        } catch (FileNotFoundException e) {
            // A missing first file is not rethrown; hashMap stays empty and the method goes on to
            // the second file.
            int noticeSeed;
            int noticeKey;
            if (Integer.parseInt("") != 0) {
                noticeSeed = 1;
                noticeKey = 1;
            } else {
                noticeSeed = WindowInsetsControllerCompat$1.split();
                noticeKey = -48;
            }
            WindowInsetsControllerCompat$1.split(noticeKey,
                    noticeSeed * 3 % noticeSeed != 0 ? WindowInsetsControllerCompat$1.split(46, "") : "");
            int detailKey;
            int detailGuard;
            if (Integer.parseInt("") != 0) {
                detailKey = 1;
                detailGuard = 6;
            } else {
                detailKey = 2;
                detailGuard = 12;
            }
            int detailSeed;
            int detailModulus;
            int detailFactor;
            if (detailGuard != 0) {
                detailSeed = WindowInsetsControllerCompat$1.split();
                detailModulus = detailSeed;
                detailFactor = 4;
            } else {
                detailSeed = 1;
                detailModulus = 1;
                detailFactor = 1;
            }
            WindowInsetsControllerCompat$1.split(detailKey,
                    detailSeed * detailFactor % detailModulus == 0 ? "" : AwaitKt$1.substring("", 94));
        }
        // Assigned after the first read finishes, so the size lookups below see the complete map,
        // or the empty map if the file was missing.
        this.values = hashMap;
        // Unlike values, this map lives only for this call and is read once, by the count lookup.
        HashMap hashMap2 = new HashMap<>();
        // Used only by the first size's NumberFormatException path, which sets it before testing
        // it.
        int firstSizeGuard = 9;
        int listFileSeed;
        // Values that share a key are collected in one list.
        try (Scanner scanner = new Scanner(new File(WindowInsetsControllerCompat$1.split(4,
                (listFileSeed = WindowInsetsControllerCompat$1.split()) * 5 % listFileSeed != 0
                ? WindowInsetsControllerCompat$1.split(62, "")
                : "")))) {
            while (scanner.hasNextLine()) {
                String line = scanner.nextLine();
                int lineKey;
                int lineGuard;
                if (Integer.parseInt("") != 0) {
                    lineKey = 1;
                    lineGuard = 6;
                } else {
                    lineKey = 126;
                    lineGuard = 2;
                }
                int lineSeed;
                int lineFactor;
                int lineModulus;
                if (lineGuard != 0) {
                    lineSeed = WindowInsetsControllerCompat$1.split();
                    lineFactor = 2;
                    lineModulus = lineSeed;
                } else {
                    lineSeed = 1;
                    lineModulus = 1;
                    lineFactor = 1;
                }
                String[] parts = line.split(WindowInsetsControllerCompat$1.split(lineKey,
                        lineSeed * lineFactor % lineModulus == 0 ? "" : WindowInsetsControllerCompat$1.split(61, "")));
                // Same split rule as the first file: lines without a separator are skipped and
                // only the first two parts count.
                if (parts.length > 1) {
                    String key = parts[0].trim();
                    String value = parts[1].trim();
                    // Duplicate keys append instead of overwriting. Example: lines with key k and
                    // values 3 then 5 give k mapped to the list [3, 5], so the reported count for
                    // k is 2.
                    if (hashMap2.containsKey(key)) {
                        ((List) hashMap2.get(key)).add(value);
                    } else {
                        hashMap2.put(key, new ArrayList<>(Collections.singleton(value)));
                    }
                }
            }
        } catch (FileNotFoundException e) {
            // A missing second file leaves hashMap2 empty, so the count lookup below finds
            // nothing.
            int noticeSeed;
            int noticeKey;
            if (Integer.parseInt("") != 0) {
                noticeSeed = 1;
                noticeKey = 1;
            } else {
                noticeSeed = WindowInsetsControllerCompat$1.split();
                noticeKey = 53;
            }
            WindowInsetsControllerCompat$1.split(noticeKey,
                    noticeSeed * 4 % noticeSeed != 0 ? AwaitKt$1.substring("", 95) : "");
            int detailGuard;
            int detailKey;
            if (Integer.parseInt("") != 0) {
                detailGuard = 9;
                detailKey = 1;
            } else {
                detailGuard = 13;
                detailKey = 5;
            }
            int detailSeed;
            int detailModulus;
            int detailFactor;
            if (detailGuard != 0) {
                detailSeed = WindowInsetsControllerCompat$1.split();
                detailModulus = detailSeed;
                detailFactor = 5;
            } else {
                detailSeed = 1;
                detailModulus = 1;
                detailFactor = 1;
            }
            WindowInsetsControllerCompat$1.split(detailKey,
                    detailSeed * detailFactor % detailModulus == 0 ? "" : AwaitKt$1.substring("", 17));
        }
        int countNameSeed = WindowInsetsControllerCompat$1.split();
        String countName = WindowInsetsControllerCompat$1.split(513,
                countNameSeed * 3 % countNameSeed != 0 ? AwaitKt$1.substring("", 114) : "");
        int countKeySeed = WindowInsetsControllerCompat$1.split();
        // The count is the number of lines that carried this key in the second file; if the key
        // never appeared, list is null and null is written.
        List list = (List) hashMap2.get(WindowInsetsControllerCompat$1.split(11,
                countKeySeed * 5 % countKeySeed != 0 ? WindowInsetsControllerCompat$1.split(59, "") : ""));
        // Declared here and left null unless the second value parses, so the last putObject writes
        // null for a missing or unparsable value.
        Long secondSizeBytes = null;
        jsonBuilder.putObject(countName, list != null ? Integer.valueOf(list.size()) : null);
        int firstNameGuard;
        int firstNameKey;
        if (Integer.parseInt("") != 0) {
            firstNameGuard = 4;
            firstNameKey = 1;
        } else {
            firstNameKey = 26;
            firstNameGuard = 15;
        }
        int firstNameSeed;
        int firstNameModulus;
        int firstNameFactor;
        if (firstNameGuard != 0) {
            firstNameSeed = WindowInsetsControllerCompat$1.split();
            firstNameModulus = firstNameSeed;
            firstNameFactor = 4;
        } else {
            firstNameSeed = 1;
            firstNameModulus = 1;
            firstNameFactor = 1;
        }
        String firstSizeName = WindowInsetsControllerCompat$1.split(firstNameKey,
                firstNameSeed * firstNameFactor % firstNameModulus != 0 ? AwaitKt$1.substring("", 124) : "");
        String firstDigits;
        HashMap firstSource;
        int firstLookupGuard;
        int firstLookupKey;
        if (Integer.parseInt("") != 0) {
            firstDigits = "";
            firstSizeName = null;
            firstSource = null;
            firstLookupKey = 0;
            firstLookupGuard = 12;
        } else {
            // Both sizes are looked up in values, the map from the first file, not in the grouped
            // map.
            firstSource = values;
            firstDigits = "";
            firstLookupGuard = 11;
            firstLookupKey = 94;
        }
        if (firstLookupGuard != 0) {
            firstLookupKey += 73;
            firstDigits = "";
        } else {
            firstLookupKey = 1;
        }
        int firstLookupSeed;
        int firstLookupModulus;
        int firstLookupFactor;
        if (Integer.parseInt(firstDigits) != 0) {
            firstLookupSeed = 1;
            firstLookupModulus = 1;
            firstLookupFactor = 1;
        } else {
            firstLookupSeed = WindowInsetsControllerCompat$1.split();
            firstLookupModulus = firstLookupSeed;
            firstLookupFactor = 3;
        }
        String firstSizeText = (String) firstSource.get(WindowInsetsControllerCompat$1.split(firstLookupKey,
                firstLookupSeed * firstLookupFactor % firstLookupModulus == 0 ? "" : WindowInsetsControllerCompat$1.split(112, "")));
        Long firstSizeBytes = null;
        // A missing key leaves firstSizeBytes null and skips the parse entirely.
        if (firstSizeText != null) {
            // The first token of the value is scaled by 1024.
            try {
                // Values were trimmed when stored, so token 0 is the leading text. Example: a
                // value of "2048 x" gives the token "2048", and 2048 * 1024 = 2097152.
                firstSizeBytes = Long.parseLong(firstSizeText.split(" ")[0]) * 1024L;
            } catch (NumberFormatException e) {
                int messageKey;
                if (Integer.parseInt("") != 0) {
                    messageKey = 1;
                } else {
                    messageKey = 1539;
                    firstSizeGuard = 6;
                }
                int messageSeed;
                int messageFactor;
                int messageModulus;
                if (firstSizeGuard != 0) {
                    messageSeed = WindowInsetsControllerCompat$1.split();
                    messageFactor = 2;
                    messageModulus = messageSeed;
                } else {
                    messageSeed = 1;
                    messageModulus = 1;
                    messageFactor = 1;
                }
                DebugLog.logError(WindowInsetsControllerCompat$1.split(messageKey,
                        messageSeed * messageFactor % messageModulus != 0 ? WindowInsetsControllerCompat$1.split(87, "") : ""), e);
            } catch (ArrayIndexOutOfBoundsException e) {
                int messageSeed;
                int messageKey;
                if (Integer.parseInt("") != 0) {
                    messageSeed = 1;
                    messageKey = 1;
                } else {
                    messageSeed = WindowInsetsControllerCompat$1.split();
                    messageKey = 4;
                }
                DebugLog.logError(WindowInsetsControllerCompat$1.split(messageKey,
                        messageSeed * 2 % messageSeed == 0 ? "" : AwaitKt$1.substring("", 30)), e);
            }
        }
        // Written whether or not parsing succeeded.
        jsonBuilder.putObject(firstSizeName, firstSizeBytes);
        int secondNameKey;
        int secondNameGuard;
        if (Integer.parseInt("") != 0) {
            secondNameKey = 1;
            secondNameGuard = 15;
        } else {
            secondNameGuard = 5;
            secondNameKey = 6;
        }
        int secondNameSeed;
        int secondNameModulus;
        if (secondNameGuard != 0) {
            secondNameSeed = WindowInsetsControllerCompat$1.split();
            secondNameModulus = secondNameSeed;
        } else {
            secondNameSeed = 1;
            secondNameModulus = 1;
            secondSizeFactor = 1;
        }
        // The name test reuses secondSizeFactor, declared at the top of the method.
        String secondSizeName = WindowInsetsControllerCompat$1.split(secondNameKey,
                secondNameSeed * secondSizeFactor % secondNameModulus == 0 ? "" : AwaitKt$1.substring("", 18));
        int secondLookupBase;
        HashMap secondSource;
        if (Integer.parseInt("") != 0) {
            secondLookupBase = 256;
            secondSizeName = null;
            secondSource = null;
        } else {
            secondSource = values;
            secondSizeGuard = 7;
            secondLookupBase = 604;
        }
        int secondLookupKey;
        int secondLookupSeed;
        if (secondSizeGuard != 0) {
            secondLookupKey = secondLookupBase / 144;
            secondLookupSeed = WindowInsetsControllerCompat$1.split();
        } else {
            secondLookupKey = 1;
            secondLookupSeed = 1;
        }
        // Looked up in values like the first size; the same parse, scale and logging rules follow.
        String secondSizeText = (String) secondSource.get(WindowInsetsControllerCompat$1.split(secondLookupKey,
                secondLookupSeed * 5 % secondLookupSeed != 0 ? AwaitKt$1.substring("", 115) : ""));
        if (secondSizeText != null) {
            try {
                secondSizeBytes = Long.parseLong(secondSizeText.split(" ")[0]) * 1024L;
            } catch (NumberFormatException e) {
                int messageKey;
                if (Integer.parseInt("") != 0) {
                    messageKey = 1;
                } else {
                    secondSizeSeed = WindowInsetsControllerCompat$1.split();
                    messageKey = 1045;
                }
                DebugLog.logError(WindowInsetsControllerCompat$1.split(messageKey,
                        secondSizeSeed * 2 % secondSizeSeed == 0 ? "" : AwaitKt$1.substring("", 122)), e);
            } catch (ArrayIndexOutOfBoundsException e) {
                int messageKey;
                if (Integer.parseInt("") != 0) {
                    messageKey = 1;
                } else {
                    secondSizeSeed = WindowInsetsControllerCompat$1.split();
                    messageKey = 2021;
                }
                DebugLog.logError(WindowInsetsControllerCompat$1.split(messageKey,
                        secondSizeSeed * 5 % secondSizeSeed != 0 ? AwaitKt$1.substring("", 22) : ""), e);
            }
        }
        // Last entry, written after the count and the first size; it is null when the key was
        // missing or its value did not parse.
        jsonBuilder.putObject(secondSizeName, secondSizeBytes);
    }
}
