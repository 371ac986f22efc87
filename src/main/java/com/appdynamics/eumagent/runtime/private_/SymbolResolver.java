/*
 * Turns a native stack, given as addresses, into one text line per frame. Each address is looked
 * up in the process map held in procMap.entries, and any address inside a mapped range prints as
 * that library's path plus a hex offset.
 */
package com.appdynamics.eumagent.runtime.private_;

import com.appdynamics.eumagent.runtime.crashes.ProcMapInfo;

import java.math.BigInteger;
import java.util.Map;

/** Places each address of a native stack in the library it was loaded from (path + offset). */
public final class SymbolResolver {
    private final BigInteger[] offsets;
    private final ProcMapInfo procMap;

    public SymbolResolver(BigInteger[] offsets, ProcMapInfo procMap) {
        this.offsets = offsets;
        this.procMap = procMap;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (BigInteger offset : offsets) {
            // longValue keeps only the low 64 bits of each address.
            long address = offset.longValue();
            // floorEntry finds the mapping with the highest start at or below the address. The end
            // check then drops addresses that fall past its end. For example, 0x7000123 in a range
            // 0x7000000 to 0x7001000 gives "path+123".
            Map.Entry<Long, ProcMapInfo.MapEntry> entry = procMap.entries.floorEntry(address);
            if (entry != null && address < entry.getValue().end) {
                sb.append(entry.getValue().path).append('+').append(Long.toHexString(address - entry.getKey()));
            } else {
                // When no mapping contains the address, its raw hex is printed instead.
                sb.append(Long.toHexString(address));
            }
            sb.append('\n');
        }
        return sb.toString();
    }
}
