/*
 * Reads a binary file whose header sets a field width and a byte order, parses a table of
 * fixed-size block headers, and builds an address-sorted map of named entries that findEntry
 * resolves to a name plus an offset. The constructor validates the header, then calls locateBlocks
 * to pick four blocks by type and by a name read from the root block, then calls readEntries on
 * two of them. Every read moves the one shared RandomAccessFile position, so each seek-and-read
 * sequence sets the ReadGuard flag first and clears it afterwards. CacheEntry.readText reads its
 * name lazily from the data or extra block.
 */
package com.appdynamics.eumagent.runtime.private_;

import android.util.SparseArray;

import androidx.core.view.WindowInsetsControllerCompat$1;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

import kotlinx.coroutines.AwaitKt$1;

final class BinaryCacheFile {
    private static final byte[] MAGIC_HEADER = {};
    final RandomAccessFile file;
    /**
     * Sorted by each kept entry's computed address, so findEntry can use floorEntry to find the
     * nearest entry at or below a target; a later record with the same address replaces the
     * earlier one.
     */
    private final TreeMap<Long, CacheEntry> entriesByOffset = new TreeMap<>();
    /**
     * Caches block headers read while parsing records, so each referenced block index is parsed at
     * most once.
     */
    private final SparseArray<BlockHeader> blocksByIndex = new SparseArray<>();
    private ReadGuard readGuard = new ReadGuard();
    /**
     * Validated to 1 or 2; 1 means the least significant byte comes first in every multi-byte
     * read, and any other value means the most significant byte comes first.
     */
    private final int byteOrder;
    /**
     * Validated to 1 or 2; readUInt64 and readBigUInt64 read 4 bytes when it is 1 and 8 bytes
     * otherwise, and the header and record layouts shift with it.
     */
    private final int offsetWidth;
    /**
     * A 16-bit header value; only the value 40 changes behaviour, by rounding entry addresses down
     * to even.
     */
    private final int pageSize;
    private final int blockCount;
    private final int rootIndex;
    /**
     * Byte distance between consecutive block headers, starting at indexOffset; block i starts at
     * indexOffset + i * blockStride.
     */
    private final int blockStride;
    private final long indexOffset;
    /**
     * These four stay null unless locateBlocks finds a block of the matching type and name;
     * readEntries returns early on null.
     */
    private BlockHeader extraBlock;
    private BlockHeader stringBlock;
    private BlockHeader dataBlock;
    private BlockHeader metaBlock;

    final class BlockHeader {
        final BigInteger checksum;
        final long dataLength;
        final long dataOffset;
        final long id;
        final long recordSize;

        final long type;

        /**
         * Parses the header of block i, in order: id and type as 32-bit values, one skipped
         * width-sized field, then checksum, dataOffset and dataLength, then a skip of offsetWidth
         * * 4 + 8 bytes, then recordSize. With width 1 that consumes 40 bytes; with width 2 it
         * consumes 64 bytes.
         */
        BlockHeader(int i) {
            try {
                long position = BinaryCacheFile.this.indexOffset + (i * BinaryCacheFile.this.blockStride);
                ReadGuard guard = BinaryCacheFile.this.readGuard;
                // Throws if another seek-and-read sequence holds the shared file position.
                if (guard.locked) {
                    int seed = WindowInsetsControllerCompat$1.split();
                    throw new RuntimeException(WindowInsetsControllerCompat$1.split(6,
                            seed * 5 % seed != 0 ? AwaitKt$1.substring("", 30) : ""));
                }
                guard.locked = true;
                BinaryCacheFile.this.file.seek(position);
                this.id = BinaryCacheFile.this.readUInt32();
                this.type = BinaryCacheFile.this.readUInt32();
                // Read only to advance the file position past this field.
                BinaryCacheFile.this.readUInt64();
                this.checksum = BinaryCacheFile.this.readBigUInt64();
                this.dataOffset = BinaryCacheFile.this.readUInt64();
                this.dataLength = BinaryCacheFile.this.readUInt64();
                BinaryCacheFile.this.file.skipBytes((BinaryCacheFile.this.offsetWidth * 4) + 8);
                this.recordSize = BinaryCacheFile.this.readUInt64();
                BinaryCacheFile.this.readGuard.locked = false;
            } catch (Throwable undeclared$) {
                throw rethrow(undeclared$);
            }
        }

        /**
         * The cast to a type parameter is unchecked, so the caught exception propagates unchanged
         * while the constructor needs no throws clause.
         */
        private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * One kept record: type is copied from its block, offset locates its name in the name block,
     * address is its key in entriesByOffset, and length is its size.
     */
    final class CacheEntry {
        private String text;
        long type;
        long address;
        long offset;
        long length;

        private CacheEntry() {
        }

        /**
         * Caches the name after the first successful read. Type 2 entries read from dataBlock and
         * type 11 entries from extraBlock, up to 512 bytes; any other type gives null. An
         * IOException leaves text null, so a later call tries again.
         */
        final String readText() throws IOException {
            BlockHeader blockHeader;
            String str = this.text;
            if (str != null) {
                return str;
            }
            long entryType = this.type;
            if (entryType == 2) {
                blockHeader = BinaryCacheFile.this.dataBlock;
            } else if (entryType == 11) {
                blockHeader = BinaryCacheFile.this.extraBlock;
            } else {
                return null;
            }
            try {
                this.text = BinaryCacheFile.this.readString(blockHeader, this.offset, 512);
            } catch (IOException ignored) {
            }
            return this.text;
        }
    }

    /**
     * Combines two bytes into an unsigned 16-bit value; with byteOrder 1, bytes {0x34, 0x12} give
     * 0x1234, otherwise they give 0x3412.
     */
    private int readUInt16(byte[] buf) {
        return this.byteOrder == 1 ? (buf[1] & 255) << 8 | (buf[0] & 255) : (buf[0] & 255) << 8 | (buf[1] & 255);
    }

    /**
     * Masking each byte with 255 keeps sign extension out, so the result is always in 0..2^32-1 in
     * a long.
     */
    private long readUInt32() throws IOException {
        byte[] b = new byte[4];
        this.file.readFully(b);
        long value;
        if (this.byteOrder == 1) {
            value = b[3] & 255;
            value = (value << 8) | (b[2] & 255);
            value = (value << 8) | (b[1] & 255);
            value = (value << 8) | (b[0] & 255);
        } else {
            value = b[0] & 255;
            value = (value << 8) | (b[1] & 255);
            value = (value << 8) | (b[2] & 255);
            value = (value << 8) | (b[3] & 255);
        }
        return value;
    }

    /**
     * The result of longValue wraps to a negative long when the top bit of an 8-byte value is set.
     */
    private long readUInt64() throws IOException {
        if (this.offsetWidth == 1) return readUInt32();
        byte[] b = new byte[8];
        this.file.readFully(b);
        return toBigUInt64(b).longValue();
    }

    /**
     * Keeps 8-byte values unsigned, which matters because they are later subtracted as
     * BigIntegers.
     */
    private BigInteger readBigUInt64() throws IOException {
        if (this.offsetWidth == 1) return BigInteger.valueOf(readUInt32());
        byte[] b = new byte[8];
        this.file.readFully(b);
        return toBigUInt64(b);
    }

    // The upper seven bytes are packed into a long, the last byte is appended as a BigInteger to keep the value unsigned.
    private BigInteger toBigUInt64(byte[] bytes) {
        long upper;
        if (this.byteOrder == 1) {
            upper = bytes[7] & 255;
            upper = (upper << 8) | (bytes[6] & 255);
            upper = (upper << 8) | (bytes[5] & 255);
            upper = (upper << 8) | (bytes[4] & 255);
            upper = (upper << 8) | (bytes[3] & 255);
            upper = (upper << 8) | (bytes[2] & 255);
            upper = (upper << 8) | (bytes[1] & 255);
            return BigInteger.valueOf(upper).shiftLeft(8).or(BigInteger.valueOf(bytes[0] & 255));
        }
        upper = bytes[0] & 255;
        upper = (upper << 8) | (bytes[1] & 255);
        upper = (upper << 8) | (bytes[2] & 255);
        upper = (upper << 8) | (bytes[3] & 255);
        upper = (upper << 8) | (bytes[4] & 255);
        upper = (upper << 8) | (bytes[5] & 255);
        upper = (upper << 8) | (bytes[6] & 255);
        return BigInteger.valueOf(upper).shiftLeft(8).or(BigInteger.valueOf(bytes[7] & 255));
    }

    /**
     * Reads up to maxLen bytes starting offset bytes into the block, but never past dataLength;
     * for example dataLength 100, offset 96 and maxLen 512 give a 4-byte buffer.
     */
    private String readString(BlockHeader block, long offset, int maxLen) throws IOException {
        ReadGuard guard = this.readGuard;
        if (guard.locked) {
            int seed = AwaitKt$1.substring();
            throw new RuntimeException(AwaitKt$1.substring(seed * 2 % seed == 0
                    ? ""
                    : AwaitKt$1.substring("", 119), 6));
        }
        guard.locked = true;
        this.file.seek(block.dataOffset + offset);
        int readable = (int) (block.dataLength - offset);
        byte[] buffer = new byte[readable > maxLen ? maxLen : readable];
        this.file.readFully(buffer);
        this.readGuard.locked = false;

        // The string ends at the first zero byte or at the end of the buffer.
        int end;
        for (end = 0; end < buffer.length; end++) {
            if (buffer[end] == 0) {
                return new String(buffer, 0, end);
            }
        }
        return new String(buffer, 0, end);
    }

    /**
     * Reads the root block header first, because block names are looked up in it: each other
     * block's id is used as an offset into the root block, and up to 7 bytes are read as its name.
     * Type 2 and type 11 blocks each fill one slot, and a type 3 block fills dataBlock or
     * extraBlock depending on which name it matches. A later match of the same kind replaces an
     * earlier one.
     */
    private void locateBlocks() throws IOException {
        int i = 0;
        BlockHeader rootHeader = new BlockHeader(this.rootIndex);
        while (i < this.blockCount) {
            if (i != this.rootIndex) {
                BlockHeader header = new BlockHeader(i);
                long type = header.type;
                if (type == 2) {
                    String name = readString(rootHeader, header.id, 7);
                    int seed = WindowInsetsControllerCompat$1.split();
                    if (WindowInsetsControllerCompat$1.split(59 * 35,
                            seed * 5 % seed == 0 ? "" : AwaitKt$1.substring("", 16)).equals(name)) {
                        this.stringBlock = header;
                    }
                } else if (type == 3) {
                    String name = readString(rootHeader, header.id, 7);
                    int seed = WindowInsetsControllerCompat$1.split();
                    if (WindowInsetsControllerCompat$1.split(57 * 15,
                            seed * 3 % seed == 0 ? "" : AwaitKt$1.substring("", 72)).equals(name)) {
                        this.dataBlock = header;
                    } else {
                        int otherSeed = WindowInsetsControllerCompat$1.split();
                        if (WindowInsetsControllerCompat$1.split(110,
                                otherSeed * 3 % otherSeed == 0 ? "" : AwaitKt$1.substring("", 2)).equals(name)) {
                            this.extraBlock = header;
                        }
                    }
                } else if (type == 11) {
                    String name = readString(rootHeader, header.id, 7);
                    int seed = WindowInsetsControllerCompat$1.split();
                    if (WindowInsetsControllerCompat$1.split(43 + 8,
                            seed * 3 % seed == 0 ? "" : AwaitKt$1.substring("", 97)).equals(name)) {
                        this.metaBlock = header;
                    }
                }
            }
            i++;
        }
    }

    /**
     * Splits the block into dataLength / recordSize records (for example 48 / 24 gives 2) and
     * skips any partial tail. A zero recordSize returns early, so the division cannot fail.
     */
    private void readEntries(BlockHeader block) {
        if (block == null || block.recordSize == 0) {
            return;
        }
        long recordCount = block.dataLength / block.recordSize;
        for (long record = 0L; record < recordCount; record++) {
            CacheEntry cacheEntry = new CacheEntry();
            try {
                cacheEntry.type = block.type;
                // An IOException on one record is swallowed, so parsing moves on to the next
                // record.
                long position = block.dataOffset + (record * block.recordSize);
                ReadGuard guard = this.readGuard;
                if (guard.locked) {
                    int seed = WindowInsetsControllerCompat$1.split();
                    throw new RuntimeException(WindowInsetsControllerCompat$1.split(207,
                            seed * 5 % seed != 0
                            ? WindowInsetsControllerCompat$1.split(69, "")
                            : ""));
                }
                guard.locked = true;
                this.file.seek(position);
                long nameOffset;
                BigInteger value;
                long size;
                int info;
                int blockIndex;
                // With width 1 a record holds name offset, value and size as 4-byte fields, then
                // info, one skipped byte and a 16-bit block index, 16 bytes in all. With width 2
                // the info and index come right after the name offset, followed by an 8-byte value
                // and size, 24 bytes in all.
                if (this.offsetWidth == 1) {
                    nameOffset = readUInt32();
                    value = readBigUInt64();
                    size = readUInt32();
                    byte[] infoBytes = new byte[1];
                    this.file.readFully(infoBytes);
                    info = infoBytes[0] & 255;
                    this.file.skipBytes(1);
                    byte[] indexBytes = new byte[2];
                    this.file.readFully(indexBytes);
                    blockIndex = readUInt16(indexBytes);
                } else {
                    nameOffset = readUInt32();
                    byte[] infoBytes = new byte[1];
                    this.file.readFully(infoBytes);
                    info = infoBytes[0] & 255;
                    this.file.skipBytes(1);
                    byte[] indexBytes = new byte[2];
                    this.file.readFully(indexBytes);
                    blockIndex = readUInt16(indexBytes);
                    value = readBigUInt64();
                    size = readUInt64();
                }
                this.readGuard.locked = false;

                boolean keep;
                // Only records whose low four info bits equal 2 are considered; index 0 and the
                // two high reserved indexes, and records with a zero name offset or a zero value,
                // are dropped.
                if ((info & 15) == 2) {
                    if (blockIndex == 0 || blockIndex == 65521 || blockIndex == 65522) {
                        keep = false;
                    } else if (nameOffset != 0 && !BigInteger.ZERO.equals(value)) {
                        cacheEntry.offset = nameOffset;
                        cacheEntry.length = size;
                        BlockHeader blockHeader = this.blocksByIndex.get(blockIndex);
                        if (blockHeader == null) {
                            blockHeader = new BlockHeader(blockIndex);
                            this.blocksByIndex.put(blockIndex, blockHeader);
                        }
                        // The address is the value rebased from the block's checksum field onto
                        // its file offset; for example value 0x1010, checksum 0x1000 and
                        // dataOffset 0x400 give 0x410. A value below the checksum throws with the
                        // negative delta in the message.
                        long delta = value.subtract(blockHeader.checksum).longValue();
                        if (delta < 0) {
                            int seed = WindowInsetsControllerCompat$1.split();
                            throw new RuntimeException(WindowInsetsControllerCompat$1.split(5,
                                    seed * 2 % seed == 0
                                    ? ""
                                    : AwaitKt$1.substring("", 85))
                                    .concat(String.valueOf(delta)));
                        }
                        long entryAddress = blockHeader.dataOffset + delta;
                        cacheEntry.address = entryAddress;
                        // Clear the lowest bit for this page size.
                        if (this.pageSize == 40) {
                            // For example, an address of 0x411 becomes 0x410.
                            cacheEntry.address = entryAddress - (entryAddress % 2);
                        }
                        keep = true;
                    } else {
                        keep = false;
                    }
                } else {
                    keep = false;
                }
                if (keep) {
                    this.entriesByOffset.put(cacheEntry.address, cacheEntry);
                }
            } catch (IOException ignored) {
            }
        }
    }

    // Guards against nested use of the shared file position.
    static final class ReadGuard {
        private ReadGuard() {
        }

        boolean locked;
    }

    final class FormatException extends Exception {
        FormatException(String str) {
            super(str);
        }
    }

    /**
     * Reads the 16-byte header: four bytes compared with MAGIC_HEADER, then the width and
     * byte-order bytes, each rejected unless 1 or 2. From byte 16 it skips 2 bytes, reads the page
     * size, skips 4 + 8 * width bytes, then reads indexOffset (at byte 32 for width 1, byte 40 for
     * width 2). It then skips 10 bytes and reads the stride, block count and root index. The guard
     * is released before locateBlocks, because BlockHeader and readString take it themselves.
     */
    BinaryCacheFile(File file) {
        try {
            this.file = new RandomAccessFile(file, "");
            ReadGuard guard = this.readGuard;
            if (guard.locked) {
                int seed = AwaitKt$1.substring();
                throw new RuntimeException(AwaitKt$1.substring(seed * 5 % seed == 0
                        ? ""
                        : AwaitKt$1.substring("", 93), 1443));
            }
            guard.locked = true;
            this.file.seek(0L);
            byte[] header = new byte[16];
            this.file.readFully(header);
            if (!Arrays.equals(Arrays.copyOfRange(header, 0, 4), MAGIC_HEADER)) {
                int seed = AwaitKt$1.substring();
                throw new FormatException(AwaitKt$1.substring(seed * 2 % seed != 0
                        ? WindowInsetsControllerCompat$1.split(106, "")
                        : "", 146));
            }
            this.offsetWidth = header[4];
            int i = this.offsetWidth;
            if (i != 1 && i != 2) {
                int seed = AwaitKt$1.substring();
                throw new IllegalArgumentException(AwaitKt$1.substring(seed * 3 % seed == 0
                        ? ""
                        : AwaitKt$1.substring("", 96), 255) + this.offsetWidth);
            }
            this.byteOrder = header[5];
            int i2 = this.byteOrder;
            if (i2 != 1 && i2 != 2) {
                int seed = AwaitKt$1.substring();
                throw new IllegalArgumentException(AwaitKt$1.substring(seed * 3 % seed == 0
                        ? ""
                        : WindowInsetsControllerCompat$1.split(87, ""), 30) + this.byteOrder);
            }
            this.file.skipBytes(2);
            byte[] pageSizeBytes = new byte[2];
            this.file.readFully(pageSizeBytes);
            this.pageSize = readUInt16(pageSizeBytes);
            this.file.skipBytes(4 + (this.offsetWidth * 4) + (this.offsetWidth * 4));
            this.indexOffset = readUInt64();
            this.file.skipBytes(10);
            byte[] strideBytes = new byte[2];
            this.file.readFully(strideBytes);
            this.blockStride = readUInt16(strideBytes);
            byte[] countBytes = new byte[2];
            this.file.readFully(countBytes);
            this.blockCount = readUInt16(countBytes);
            byte[] rootBytes = new byte[2];
            this.file.readFully(rootBytes);
            this.rootIndex = readUInt16(rootBytes);
            this.readGuard.locked = false;
            locateBlocks();
            // Only the type 2 and type 11 blocks feed the map, which matches the two types that
            // readText can resolve.
            readEntries(this.stringBlock);
            readEntries(this.metaBlock);
        } catch (Throwable undeclared$) {
            throw rethrow(undeclared$);
        }
    }

    /**
     * Maps a request to an absolute target by adding the region base, then takes the entry with
     * the greatest address not above it. For example, an entry at 0x410 with length 0x20 answers
     * target 0x418 with offset 8 and rejects target 0x431. An offset equal to the length is still
     * accepted, while zero-length entries and entries whose name cannot be read give null.
     */
    final SymbolLookup.ReadResult findEntry(SymbolLookup.ReadRequest request) {
        long target = request.address + request.region.base;
        Map.Entry<Long, CacheEntry> floorEntry = this.entriesByOffset.floorEntry(target);
        if (floorEntry == null) {
            return null;
        }
        CacheEntry value = floorEntry.getValue();
        if (value == null) {
            return null;
        }
        if (value.length == 0L) {
            return null;
        }
        target -= floorEntry.getKey();
        if (target > value.length) {
            return null;
        }
        String str = null;
        try {
            str = value.readText();
        } catch (IOException ignored) {
        }
        if (str == null) {
            return null;
        }
        return new SymbolLookup.ReadResult(str, target);
    }

    @Override
    protected final void finalize() {
        try {
            this.file.close();
            super.finalize();
        } catch (Throwable undeclared$) {
            throw rethrow(undeclared$);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
