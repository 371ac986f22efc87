/*
 * Groups the value types for looking up a symbol: a loaded region's base address, a request for
 * one address within a region, and the symbol name with its offset. The outer class cannot be
 * instantiated.
 */
package com.appdynamics.eumagent.runtime.private_;

/** A symbol looked up for an address within a loaded library (region). */
public final class SymbolLookup {
    private SymbolLookup() {
    }

    public static final class Region {
        /**
         * The address at which the region begins.
         */
        public final long base;

        public Region(long base) {
            this.base = base;
        }
    }

    public static final class ReadRequest {
        public final long address;
        /**
         * The region that address is looked up in.
         */
        public final Region region;

        public ReadRequest(long address, Region region) {
            this.address = address;
            this.region = region;
        }
    }

    public static final class ReadResult {
        public final String symbol;
        /**
         * How far the address lies past the symbol named here.
         */
        public final long offset;

        public ReadResult(String symbol, long offset) {
            this.symbol = symbol;
            this.offset = offset;
        }
    }
}
