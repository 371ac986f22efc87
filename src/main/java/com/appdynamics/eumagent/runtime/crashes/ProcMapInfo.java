package com.appdynamics.eumagent.runtime.crashes;

import java.math.BigInteger;
import java.util.TreeMap;

/** The memory map of a crashed process (lines of /proc/self/maps), keyed by start address. */
public final class ProcMapInfo {
    public final TreeMap<Long, MapEntry> entries = new TreeMap<>();

    /** The zero-terminated string at offset, or null past the end. */
    public static String readCString(byte[] bytes, int offset) {
        if (offset >= bytes.length) {
            return null;
        }
        int end = offset;
        while (end < bytes.length && bytes[end] != 0) {
            end++;
        }
        return new String(bytes, offset, end - offset);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (MapEntry entry : entries.values()) {
            sb.append(entry).append('\n');
        }
        return sb.toString();
    }

    /** One line: "start-end perms offset dev inode [path]". */
    public final class MapEntry {
        public final long address;
        public final long end;
        public final String path;

        public MapEntry(String line) {
            String[] parts = line.split("\\s+", 6);
            String[] range = parts[0].split("-");
            this.address = new BigInteger(range[0], 16).longValue();
            this.end = new BigInteger(range[1], 16).longValue();
            this.path = parts.length > 5 ? parts[5] : "";
        }

        @Override
        public String toString() {
            return Long.toHexString(address) + "-" + Long.toHexString(end) + " " + path;
        }
    }
}
