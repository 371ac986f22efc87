/*
 * Pairs ResourceRef messages from the event bus by a key built from their label and start value,
 * so that every message for one key carries the same random UUID. An end value of 0 opens an
 * entry, 1 closes and removes it, and 2 and 3 read it without removing it; each handled step posts
 * a CorrelationEvent back onto the same bus. Messages for a key that is unknown, or already open
 * at end 0, only log an agent error.
 */
package com.appdynamics.eumagent.runtime.private_;

import androidx.core.view.WindowInsetsControllerCompat$1;

import com.appdynamics.eumagent.runtime.logging.ADLog;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class RequestCorrelator implements EventBus.EventListener {
  /**
   * Holds only keys whose end-0 message has arrived and whose end-1 message has not; without the
   * removal at end 1, a later end-0 with the same label and start would be rejected as a
   * duplicate.
   */
  private final Map<String, CorrelationEntry> entries;
  private final EventBus eventBus;

  public RequestCorrelator(EventBus eventBus) {
    this.entries = new HashMap();
    this.eventBus = eventBus;
    // Registering in the constructor means handle receives ResourceRef messages as soon as this
    // object exists.
    eventBus.listeners.addValue(ResourceRef.class, this);
  }

  @Override
  public final void handle(Object message) {
    String key;

    if ((message instanceof ResourceRef)) {
      ResourceRef resourceRef = (ResourceRef) message;
      CorrelationEntry entry;
      if (0 == resourceRef.end) {
        // Entries are keyed by "<label> <start>"
        StringBuilder sb = new StringBuilder();
        key = sb.append(resourceRef.label).append(" ").append(resourceRef.start).toString();

        // A repeated end-0 for an open key keeps the first UUID instead of replacing it, so later
        // messages still match the first event.
        if (entries.containsKey(key)) {
          ADLog.logAgentError(WindowInsetsControllerCompat$1.split(3, ""));
          return;
        }

        UUID correlationId = UUID.randomUUID();
        // The opening message's config is stored so that later events can carry it next to their
        // own config.
        entries.put(key, new CorrelationEntry(correlationId, resourceRef.config));
        CorrelationEvent corrsEvent = new CorrelationEvent(resourceRef.label, WindowInsetsControllerCompat$1.split(67, ""), correlationId, resourceRef.config, null);

        this.eventBus.post(corrsEvent);
      } else if (1 == resourceRef.end) {
        StringBuilder sb1 = new StringBuilder();
        key = sb1.append(resourceRef.label).append(" ").append(resourceRef.start).toString();

        // Removing here ends the pairing, so a second end-1 message for the same key finds nothing
        // and only logs.
        entry = (CorrelationEntry) entries.remove(key);
        if (entry == null) {
          ADLog.logAgentError(WindowInsetsControllerCompat$1.split(47, ""));
          return;
        }
        CorrelationEntry entry1 = entry;

        CorrelationEvent corrsEvent = new CorrelationEvent(resourceRef.label, WindowInsetsControllerCompat$1.split(5, ""), entry1.correlationId, entry1.data, resourceRef.config);

        this.eventBus.post(corrsEvent);
      } else if (2 == resourceRef.end) {
        StringBuilder sb1 = new StringBuilder();
        key = sb1.append(resourceRef.label).append(" ").append(resourceRef.start).toString();

        // Uses get rather than remove, so any number of end-2 messages can arrive before the
        // closing one.
        entry = (CorrelationEntry) entries.get(key);
        if (entry == null) {
          ADLog.logAgentError(WindowInsetsControllerCompat$1.split(56, ""));
          return;
        }
        CorrelationEntry entry1 = entry;
        CorrelationEvent corrsEvent = new CorrelationEvent(resourceRef.label, WindowInsetsControllerCompat$1.split(115, ""), entry1.correlationId, entry1.data, resourceRef.config);
        this.eventBus.post(corrsEvent);
      } else if (3 == resourceRef.end) {
        StringBuilder sb1 = new StringBuilder();
        key = sb1.append(resourceRef.label).append(" ").append(resourceRef.start).toString();

        if (entries.containsKey(key)) {
          entry = (CorrelationEntry) entries.get(key);
          // Unlike ends 1 and 2, this event puts the current config where the stored data goes in
          // those events, and passes null after it.
          CorrelationEvent corrsEvent = new CorrelationEvent(resourceRef.label, WindowInsetsControllerCompat$1.split(-21, ""), entry.correlationId, resourceRef.config, null);

          this.eventBus.post(corrsEvent);
        } else {
          ADLog.logAgentError(WindowInsetsControllerCompat$1.split(63, ""));
        }
      }
    }
  }

  /**
   * Keeps the UUID sent with the opening event together with the config from that opening message.
   */
  final class CorrelationEntry {
    UUID correlationId;
    Timestamp data;

    public CorrelationEntry(UUID correlationId, Timestamp data) {
      this.correlationId = correlationId;
      this.data = data;
    }
  }
}
