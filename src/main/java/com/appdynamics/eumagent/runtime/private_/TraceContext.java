/*
 * Stores the parts of a traced request as an immutable value: a name, a host, a path, a cached
 * flag and a list of Checkpoint entries. Each Checkpoint has a label and start and end offsets.
 * Both classes build a readable toString from labels that are looked up at runtime. List.toString
 * renders the checkpoint list, so each Checkpoint's own toString shows up inside the TraceContext
 * text.
 */
package com.appdynamics.eumagent.runtime.private_;

import androidx.core.view.WindowInsetsControllerCompat$1;

import java.util.List;

import kotlinx.coroutines.AwaitKt$1;

public final class TraceContext {

    public final String name;

    public final String host;

    /**
     * The constructor keeps the caller's list reference, so changes made to that list later are
     * visible through this field.
     */
    public final List<Checkpoint> checkpoints;

    public final String path;

    public final boolean cached;

    TraceContext(String name2, String serverAddress, List<Checkpoint> checkpoints2, String serverPath, boolean cacheHit) {
        this.name = name2;
        this.host = serverAddress;
        this.checkpoints = checkpoints2;
        this.path = serverPath;
        this.cached = cacheHit;
    }

    @Override
    public final String toString() {
        // Fields appear in the order name, host, cached, path and checkpoints. Each value is
        // followed by a quote character, and one closing brace ends the text.
        StringBuilder test = new StringBuilder();
        int nameKey = AwaitKt$1.substring();
        test.append(AwaitKt$1.substring(nameKey * 4 % nameKey != 0 ? AwaitKt$1.substring("", 67) : "", 45)).append(name).append('\'');
        int hostKey = AwaitKt$1.substring();
        test.append(AwaitKt$1.substring(hostKey * 5 % hostKey != 0 ? AwaitKt$1.substring("", 126) : "", 35)).append(host).append('\'');
        int cachedKey = AwaitKt$1.substring();
        test.append(AwaitKt$1.substring(cachedKey * 4 % cachedKey == 0 ? "" : WindowInsetsControllerCompat$1.split(4, ""), -54)).append(cached).append('\'');
        int pathKey = AwaitKt$1.substring();
        test.append(AwaitKt$1.substring(pathKey * 4 % pathKey == 0 ? "" : AwaitKt$1.substring("", 34), 114)).append(path).append('\'');
        int checkpointsKey = AwaitKt$1.substring();
        test.append(AwaitKt$1.substring(checkpointsKey * 2 % checkpointsKey != 0 ? AwaitKt$1.substring("", 7) : "", 1029)).append(checkpoints).append('\'');
        test.append('}');
        return test.toString();
    }

    public static final class Checkpoint {

        public final long endOffset;

        public final String label;

        public final long startOffset;

        /**
         * Unboxing the Longs means a null start or end offset throws NullPointerException here.
         */
        Checkpoint(String label2, Long startOffset2, Long endOffset2) {
            this.label = label2;
            this.startOffset = startOffset2.longValue();
            this.endOffset = endOffset2.longValue();
        }

        @Override
        public final String toString() {
            StringBuilder test = new StringBuilder();
            int labelKey = AwaitKt$1.substring();
            test.append(AwaitKt$1.substring(labelKey * 4 % labelKey != 0 ? WindowInsetsControllerCompat$1.split(3, "") : "", 117)).append(label);
            // A negative offset means the offset is left out: with start -1 and end 20, only the
            // end part is appended after the label.
            if (this.startOffset >= 0) {
                int startKey = AwaitKt$1.substring();
                test.append(AwaitKt$1.substring(startKey * 4 % startKey != 0 ? WindowInsetsControllerCompat$1.split(79, "") : "", 1353)).append(this.startOffset);
            }
            if (this.endOffset >= 0) {
                int endKey = AwaitKt$1.substring();
                test.append(AwaitKt$1.substring(endKey * 5 % endKey != 0 ? AwaitKt$1.substring("", 44) : "", 51)).append(this.endOffset);
            }
            return test.toString();
        }
    }
}
