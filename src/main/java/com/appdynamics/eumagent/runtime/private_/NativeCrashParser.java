/*
 * Decodes a binary report written in the device's native byte order into a CrashHeader, and reads
 * timestamped text tables from files into EntryTable objects. parseReport walks fixed-width fields
 * in order and checks an 8-byte marker at the start. It then jumps to absolute offsets for three
 * variable blocks: process map lines, offset/name pairs and typed key/value metadata. It checks an
 * 8-byte trailer that must sit right after the metadata block, and only then builds a
 * SymbolResolver from the collected offsets and the process map. readFileBytes loads a whole file
 * and backs readEntryTable.
 */
package com.appdynamics.eumagent.runtime.private_;

import androidx.core.view.WindowInsetsControllerCompat$1;

import com.appdynamics.eumagent.runtime.crashes.ProcMapInfo;
import com.appdynamics.eumagent.runtime.logging.ADLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlinx.coroutines.AwaitKt$1;

public final class NativeCrashParser {

  public List<CrashHeader> reports;
  public List<EntryTable> tables;

  public static final class TimedEntry {
    private static SimpleDateFormat formatter;

    static {
      // Built once when the class loads, so it keeps whatever default locale was in effect at that
      // moment.
      formatter = new SimpleDateFormat(AwaitKt$1.substring("", 945), Locale.getDefault());
    }

    public long time;
    public String value;

    @Override
    public String toString() {
      StringBuilder sb = new StringBuilder();
      sb.append(formatter.format(new Date(time))).append(WindowInsetsControllerCompat$1.split(357, "")).append(value);
      return sb.toString();
    }
  }

  /**
   * The version pair comes from the file name, and each line of the file becomes one TimedEntry.
   */
  public static final class EntryTable {
    public int major;
    public int minor;
    public TimedEntry entries[];

    @Override
    public String toString() {
      StringBuilder sb = new StringBuilder(AwaitKt$1.substring("", 105));
      sb.append(major);
      sb.append(AwaitKt$1.substring("", 5));
      sb.append(minor);
      sb.append(AwaitKt$1.substring("", 41));
      sb.append(Arrays.toString(entries));
      sb.append('}');
      return sb.toString();
    }
  }

  /**
   * Pairs a decimal offset with the text after the first separator of one block, as produced by
   * parseNamedValues.
   */
  public static final class NamedValue {
    public long offset;
    public String name;

    @Override
    public String toString() {
      StringBuilder sb = new StringBuilder();
      sb.append(offset);
      sb.append("");
      sb.append(name);
      return sb.toString();
    }
  }

  public static final class CrashHeader {
    /**
     * Byte widths of the fixed-size string fields in the binary layout; parseReport reads each one
     * whole and trims it, and it skips over the path region rather than reading it.
     */
    private static final int MAX_APP_NAME_SIZE = 16;
    private static final int MAX_PATH_SIZE = 256;
    private static final int MAX_APP_VERSION_SIZE = 48;
    private static final int MAX_BUILD_NUMBER_SIZE = 256;
    private static final int MAX_DEVICE_MODEL_SIZE = 64;
    private static final int MAX_OS_VERSION_SIZE = 64;
    private static final int MAX_ABI_SIZE = 32;
    private static final int MAX_CPU_INFO_SIZE = 256;
    private static final int MAX_HOSTNAME_SIZE = 64;

    public long timestamp;
    public long bootTime;
    public int bits;
    public int pageSize;
    public int pointerWidth;
    public int majorVersion;
    public int minorVersion;
    /**
     * These hold unsigned 64-bit values, so a raw long with the top bit set is shifted up by 2^64
     * before it is stored here.
     */
    public BigInteger buildId;
    public BigInteger[] addresses;

    public SymbolResolver symbols;
    public String appName;
    public String appVersion;
    public String buildNumber;

    public String deviceModel;
    public String osVersion;
    public String abi;
    public String cpuInfo;
    public String hostName;

    public int threadCount;

    public ProcMapInfo procMap;
    public NamedValue mapEntries[];
    /**
     * Values are bucketed by type. The Date bucket holds Long epoch values, not Date objects.
     */
    public Map<Class, Map<String, Object>> metadata;

    @Override
    public String toString() {
      final StringBuilder sb = new StringBuilder(WindowInsetsControllerCompat$1.split(139, ""));
      sb.append(timestamp);
      sb.append(WindowInsetsControllerCompat$1.split(44, ""));
      sb.append(bootTime);
      sb.append(WindowInsetsControllerCompat$1.split(2457, ""));
      sb.append(bits);
      sb.append(WindowInsetsControllerCompat$1.split(5, ""));
      sb.append(pageSize);
      sb.append(WindowInsetsControllerCompat$1.split(1421, ""));
      sb.append(pointerWidth);
      sb.append(WindowInsetsControllerCompat$1.split(35, ""));
      sb.append(majorVersion);
      sb.append(WindowInsetsControllerCompat$1.split(6, ""));
      sb.append(minorVersion);
      sb.append(WindowInsetsControllerCompat$1.split(5, ""));
      sb.append(buildId);
      sb.append(WindowInsetsControllerCompat$1.split(8, ""));
      sb.append(Arrays.toString(addresses));
      sb.append(WindowInsetsControllerCompat$1.split(5, ""));
      sb.append(symbols);
      sb.append(WindowInsetsControllerCompat$1.split(99, ""));
      sb.append(appName);
      sb.append('\'');
      sb.append(WindowInsetsControllerCompat$1.split(45, ""));
      sb.append(appVersion);
      sb.append('\'');
      sb.append(WindowInsetsControllerCompat$1.split(3, ""));
      sb.append(buildNumber);
      sb.append('\'');
      sb.append(WindowInsetsControllerCompat$1.split(44, ""));
      sb.append(deviceModel);
      sb.append('\'');
      sb.append(WindowInsetsControllerCompat$1.split(1961, ""));
      sb.append(osVersion);
      sb.append('\'');
      sb.append(WindowInsetsControllerCompat$1.split(1089, ""));
      sb.append(abi);
      sb.append('\'');
      sb.append(WindowInsetsControllerCompat$1.split(-12, ""));
      sb.append(cpuInfo);
      sb.append('\'');
      sb.append(WindowInsetsControllerCompat$1.split(5, ""));
      sb.append(hostName);
      sb.append('\'');
      sb.append(WindowInsetsControllerCompat$1.split(4, ""));
      sb.append(threadCount);
      sb.append(WindowInsetsControllerCompat$1.split(6, ""));
      sb.append(procMap);
      sb.append(WindowInsetsControllerCompat$1.split(315, ""));
      sb.append(mapEntries);
      sb.append(WindowInsetsControllerCompat$1.split(387, ""));
      sb.append(metadata);
      sb.append('}');
      return sb.toString();
    }
  }

  /**
   * Returns null for empty input and also for any parse failure, which is logged, so a caller gets
   * either every block or nothing.
   */
  private static NamedValue[] parseNamedValues(String metaList) {
    if (metaList.length() == 0)
      return null;
    List<NamedValue> values = new ArrayList<NamedValue>();
    try {
      String blocks[] = metaList.split(WindowInsetsControllerCompat$1.split(68, "DEFG"));

      for (String es : blocks) {
        NamedValue item;

        item = new NamedValue();
        // A limit of 2 keeps any later separators inside the name; a block with no separator makes
        // parts[1] throw, which ends in the null return.
        String parts[] = es.split(HEADER_VALUES_ENTRY_SEP, 2);
        // A non-numeric offset throws here and discards the whole list.
        item.offset = Long.parseLong(parts[0]);
        item.name = parts[1];
        values.add(item);
      }
    }
    catch (Throwable e) {
      ADLog.logAgentError(WindowInsetsControllerCompat$1.split(-22, ""), e);
      return null;
    }
    return values.toArray(new NamedValue[values.size()]);
  }

  /**
   * All five buckets are created up front so the map.get calls in the switch never return null;
   * any failure, logged, returns null instead of a partly filled map.
   */
  private static Map<Class, Map<String, Object>> parseTypedMetadata(String metaTypeList) {
    Map<Class, Map<String, Object>> map = new HashMap<Class, Map<String, Object>>();

    map.put(String.class, new HashMap<String, Object>());
    map.put(Long.class, new HashMap<String, Object>());
    map.put(Boolean.class, new HashMap<String, Object>());
    map.put(Double.class, new HashMap<String, Object>());
    map.put(Date.class, new HashMap<String, Object>());
    try {
      // entries alternate between a typed name and its value
      String[] nvp = metaTypeList.split(WindowInsetsControllerCompat$1.split(-111, ""));
      // Entries are consumed in pairs, so an odd count makes nvp[i + 1] go out of bounds and the
      // whole map is dropped.
      for (int i = 0; i < nvp.length; i += 2) {
        String name = nvp[i];
        String value = nvp[i + 1];

        String tmp[] = name.split(METADATA_TYPE_NAME_SEP, 2);
        // The type code is the part before the first separator, and a non-numeric code throws. For
        // example, a name with code 2 and value "TRUE" stores Boolean true, while any value other
        // than a case-insensitive "true" stores false.
        Integer type = Integer.valueOf(tmp[0]);

        String p = tmp[1];
        switch (type) {
          case 1:
            map.get(Long.class).put(p, Long.valueOf(value));
            break;
          case 2:
            map.get(Boolean.class).put(p, Boolean.valueOf(value));
            break;
          case 3:
            map.get(Double.class).put(p, Double.valueOf(value));
            break;
          case 4:
            map.get(Date.class).put(p, Long.valueOf(value));
            break;
          // Codes other than 1 to 4 fall back to keeping the raw string.
          default:
            map.get(String.class).put(p, value);
            break;
        }
      }
    }
    catch (Throwable e) {
      ADLog.logAgentError(WindowInsetsControllerCompat$1.split(-5, ""), e);
      return null;
    }
    return map;
  }

  /**
   * Nothing here is caught. A file name with fewer than three pieces, or a malformed line, throws
   * to the caller. A missing file yields no bytes, which still gives one empty line whose time
   * parse throws.
   */
  public static EntryTable readEntryTable(File file) {
    EntryTable table = new EntryTable();
    String name = file.getName();

    {
      String ms = AwaitKt$1.substring("", 108);
      String[] strings = name.split(ms);
      table.major = Integer.valueOf(strings[1]);
      table.minor = Integer.valueOf(strings[2]);
    }

    byte[] data = readFileBytes(file);
    String tmp = new String(data, Charset.forName(AwaitKt$1.substring("", 31))).trim();
    // The trim before splitting drops a final newline, so no empty trailing entry is created.
    String[] lines = tmp.split("\n");
    table.entries = new TimedEntry[lines.length];
    for (int i = 0; i < table.entries.length; i++) {
      String[] words = lines[i].split("");
      table.entries[i] = new TimedEntry();
      table.entries[i].time = Long.valueOf(words[0]);
      table.entries[i].value = words[1];
    }
    return table;
  }

  /**
   * Returns null only when the leading marker or the trailer does not match. Short data or bad
   * offsets and lengths throw buffer exceptions instead. The native byte order means the data must
   * be read on an architecture with the writer's endianness.
   */
  public static CrashHeader parseReport(byte[] data) {
    CrashHeader header = new CrashHeader();

    ByteBuffer buffer = ByteBuffer.wrap(data);
    buffer.order(ByteOrder.nativeOrder());
    byte[] id = new byte[8];
    buffer.get(id);
    // The marker is 8 fixed bytes, and trimming removes padding before the comparison.
    String tmp = new String(id, Charset.forName(WindowInsetsControllerCompat$1.split(68, ""))).trim();
    if (!WindowInsetsControllerCompat$1.split(141, "").equals(tmp)) {
      ADLog.log(2, WindowInsetsControllerCompat$1.split(1305, ""), tmp);
      return null;
    }
    header.timestamp = buffer.getLong();
    header.bootTime = buffer.getLong();
    header.bits = buffer.getInt();

    // These locate the process map block, which is read only after the whole fixed header has been
    // walked.
    final int procMapOffset = buffer.getInt();
    final int procMapLen = buffer.getInt();
    header.pageSize = buffer.getInt();
    header.pointerWidth = buffer.getInt();
    header.majorVersion = buffer.getInt();
    header.minorVersion = buffer.getInt();
    final int nAddresses = buffer.getInt();
    // 64-bit values are read as unsigned
    final BigInteger buildId = BigInteger.valueOf(buffer.getLong());
    // Example: a raw long of -1 becomes -1 + 2^64 = 18446744073709551615.
    header.buildId = (buildId.signum() < 0) ? buildId.add(BigInteger.ONE.shiftLeft(64)) : buildId;

    header.addresses = new BigInteger[nAddresses];
    for (int i = 0; i < nAddresses; i++) {
      BigInteger value = BigInteger.valueOf(buffer.getLong());
      value = (value.signum() < 0) ? value.add(BigInteger.ONE.shiftLeft(64)) : value;
      header.addresses[i] = value;
    }
    byte[] bytes = new byte[CrashHeader.MAX_APP_NAME_SIZE];
    buffer.get(bytes);
    header.appName = new String(bytes, Charset.forName(WindowInsetsControllerCompat$1.split(-12, ""))).trim();

    // A count is followed by one int that is read and discarded. The offsets then start at
    // pathAddr, inside the fixed path-sized region.
    int nAddr2 = buffer.getInt();
    buffer.getInt();
    final int pathAddr = buffer.position();

    final BigInteger[] offsets = new BigInteger[nAddr2];
    for (int i = 0; i < nAddr2; i++) {
      BigInteger o = BigInteger.valueOf(buffer.getLong());
      o = (o.signum() < 0) ? o.add(BigInteger.ONE.shiftLeft(64)) : o;
      offsets[i] = o;
    }

    ((Buffer) buffer).position(pathAddr + CrashHeader.MAX_PATH_SIZE);
    // Whatever number of offsets was read, the next field starts exactly MAX_PATH_SIZE bytes after
    // pathAddr.
    bytes = new byte[CrashHeader.MAX_APP_VERSION_SIZE];
    buffer.get(bytes);
    header.appVersion = new String(bytes, Charset.forName(WindowInsetsControllerCompat$1.split(207, ""))).trim();
    bytes = new byte[CrashHeader.MAX_BUILD_NUMBER_SIZE];
    buffer.get(bytes);
    header.buildNumber = new String(bytes, Charset.forName(WindowInsetsControllerCompat$1.split(5, ""))).trim();

    bytes = new byte[CrashHeader.MAX_DEVICE_MODEL_SIZE];
    buffer.get(bytes);
    header.deviceModel = new String(bytes, Charset.forName(WindowInsetsControllerCompat$1.split(1221, ""))).trim();
    bytes = new byte[CrashHeader.MAX_OS_VERSION_SIZE];
    buffer.get(bytes);
    header.osVersion = new String(bytes, Charset.forName(WindowInsetsControllerCompat$1.split(-17, ""))).trim();
    bytes = new byte[CrashHeader.MAX_ABI_SIZE];
    buffer.get(bytes);
    header.abi = new String(bytes, Charset.forName(WindowInsetsControllerCompat$1.split(1281, ""))).trim();

    bytes = new byte[CrashHeader.MAX_CPU_INFO_SIZE];
    buffer.get(bytes);
    header.cpuInfo = new String(bytes, Charset.forName(WindowInsetsControllerCompat$1.split(-14, ""))).trim();
    bytes = new byte[CrashHeader.MAX_HOSTNAME_SIZE];
    buffer.get(bytes);
    header.hostName = new String(bytes, Charset.forName(WindowInsetsControllerCompat$1.split(5, ""))).trim();

    // The offsets read next are absolute positions from the start of data, not from the current
    // position.
    header.threadCount = buffer.getInt();
    final int namedValuesOffset = buffer.getInt();
    final int namedValuesLen = buffer.getInt();
    final int metadataOffset = buffer.getInt();
    final int metadataLen = buffer.getInt();

    ((Buffer) buffer).position(procMapOffset);
    bytes = new byte[procMapLen];
    buffer.get(bytes);
    header.procMap = new ProcMapInfo();

    // the proc map block holds zero-terminated lines
    String rawLine;
    // Each step skips the line plus its terminating zero byte. For example, a 40-character line at
    // i = 0 moves i to 41.
    for (int i = 0; i < bytes.length; i += rawLine.length() + 1) {
      rawLine = ProcMapInfo.readCString(bytes, i);
      if (rawLine != null) {
        String mapLine = rawLine.trim();
        if (mapLine.length() != 0) {
          try {
            // MapEntry is an inner class and needs the owning ProcMapInfo. Entries are keyed by
            // address, so a later line with the same address replaces the earlier one; a line that
            // fails to parse is logged and skipped.
            ProcMapInfo.MapEntry ref = header.procMap.new MapEntry(mapLine);
            header.procMap.entries.put(ref.address, ref);
          }
          catch (Throwable e) {
            ADLog.logAgentError(WindowInsetsControllerCompat$1.split(12, "").concat(mapLine), e);
          }
        }
      }
    }
    ((Buffer) buffer).position(namedValuesOffset);
    bytes = new byte[namedValuesLen];
    buffer.get(bytes);
    String metaList = new String(bytes, Charset.forName(WindowInsetsControllerCompat$1.split(6, ""))).trim();
    header.mapEntries = parseNamedValues(metaList);

    ((Buffer) buffer).position(metadataOffset);
    bytes = new byte[metadataLen];
    buffer.get(bytes);
    String metaTypeList = new String(bytes, Charset.forName(WindowInsetsControllerCompat$1.split(22, ""))).trim();
    header.metadata = parseTypedMetadata(metaTypeList);

    // The trailer is read right after the metadata block, so metadataOffset + metadataLen must
    // point at it.
    bytes = new byte[8];
    buffer.get(bytes);
    String trailer = new String(bytes, Charset.forName(WindowInsetsControllerCompat$1.split(-39, ""))).trim();
    if (!WindowInsetsControllerCompat$1.split(50, "").equals(trailer)) {
      ADLog.log(2, WindowInsetsControllerCompat$1.split(107, ""), trailer);
      return null;
    }

    // Symbols are resolved only after the trailer check passes, from the offsets and the process
    // map gathered above.
    header.symbols = new SymbolResolver(offsets, header.procMap);

    return header;
  }

  /**
   * A missing file and a read error both give an empty array after logging. Any other Throwable
   * closes both streams and is rethrown.
   */
  public static byte[] readFileBytes(File file) {
    FileInputStream inputStream;
    byte file_data[] = new byte[0];

    try {
      inputStream = new FileInputStream(file);
    }
    catch (FileNotFoundException e) {
      ADLog.log(1, WindowInsetsControllerCompat$1.split(5, ""), file.getName());
      return file_data;
    }
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    byte[] buff = new byte[1024];
    int nRead;
    boolean readFailed = false;
    try {
      try {
        // Reads in 1024-byte chunks until end of stream and accumulates them in bos.
        while ((nRead = inputStream.read(buff)) != -1) {
          bos.write(buff, 0, nRead);
        }
        // This runs only if the loop completes, so a mid-read IOException leaves file_data empty
        // instead of partial.
        file_data = bos.toByteArray();
      }
      catch (IOException e) {
        ADLog.log(1, WindowInsetsControllerCompat$1.split(122, ""), file.getName());
        readFailed = true;
      }
    }
    catch (Throwable e) {
      try {
        inputStream.close();
        bos.close();
      }
      catch (IOException e1) {
        ADLog.log(1, WindowInsetsControllerCompat$1.split(13, ""), file.getName());
      }
      throw e;
    }
    try {
      inputStream.close();
      bos.close();
    }
    catch (IOException e) {
      // The logged message depends on whether the read had already failed.
      ADLog.log(1, WindowInsetsControllerCompat$1.split(readFailed ? -56 : 855, ""), file.getName());
    }
    return file_data;
  }

  /**
   * These separators split each named-value block and each typed metadata name at their first
   * occurrence.
   */
  static final String HEADER_VALUES_ENTRY_SEP = "";
  static final String METADATA_TYPE_NAME_SEP = "";
}
