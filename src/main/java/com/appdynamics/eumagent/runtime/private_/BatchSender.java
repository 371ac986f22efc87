/*
 * Sends stored screenshot tiles to the screenshot service. sendBatch reads each key's entry from
 * the DiskCache, POSTs its bytes on a new collector channel carrying the app key header, and
 * removes the entry only on a 2xx reply. Tiles that fail or get another status stay cached for a
 * later call.
 */
package com.appdynamics.eumagent.runtime.private_;

import com.appdynamics.eumagent.runtime.CollectorChannel;
import com.appdynamics.eumagent.runtime.CollectorChannelFactory;
import com.appdynamics.eumagent.runtime.logging.ADLog;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Uploads the stored screenshot tiles to the screenshot service, one POST each, and drops the sent ones. */
public final class BatchSender {
    private final URL screenshotUrl;
    private final CollectorChannelFactory channelFactory;
    private final AgentConfig2 config;

    public BatchSender(URL screenshotUrl, CollectorChannelFactory channelFactory, AgentConfig2 config) {
        this.screenshotUrl = screenshotUrl;
        this.channelFactory = channelFactory;
        this.config = config;
    }

    /** The keys still to send: every stored one. */
    public Set<String> filterKeys(List<String> keys) {
        // The list is copied into a set, which drops duplicate keys; no key is filtered out
        // otherwise.
        return new HashSet<>(keys);
    }

    public void sendBatch(DiskCache cache, List<String> keys) {
        for (String key : keys) {
            CacheEntry entry = cache.getEntry(key);
            // Keys with no entry, or with an entry that has no stream, are skipped.
            if (entry == null || entry.stream == null) {
                continue;
            }
            try {
                CollectorChannel channel = channelFactory.newCollectorChannel();
                // "image/" plus the key resolves against the screenshot URL.
                channel.setURL(new URL(screenshotUrl, "image/" + key));
                channel.setRequestMethod("POST");
                channel.setConnectTimeout(30000);
                channel.setReadTimeout(30000);
                config.applyTo(channel);
                // Both streams close on leaving the block, before the response code is read.
                try (InputStream in = entry.stream; OutputStream out = channel.getOutputStream()) {
                    AgentUtils.copyStream(in, out);
                }
                // Integer division keeps the hundreds digit: 204 gives 2 and the tile is removed,
                // while 302 gives 3 and the tile stays.
                if (channel.getResponseCode() / 100 == 2) {
                    cache.removeEntry(key);
                }
            } catch (IOException e) {
                // A failure is logged and the loop goes on with the next key.
                ADLog.logAgentError("tile upload failed", e);
            }
        }
    }
}
