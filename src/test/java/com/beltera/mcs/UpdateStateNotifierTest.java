/*
 * Drives UpdateStateNotifier through a sequence of short states and records, in a stub screen,
 * which ApplicationCallbacks methods it calls and in what order.
 */
package com.beltera.mcs;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The request handlers tell their screen how a request goes through UpdateStateNotifier. */
public class UpdateStateNotifierTest {

    /**
     * Each callback appends one fixed tag to events, so the list is the exact order of the calls.
     */
    static class Screen implements ApplicationCallbacks {
        final List<String> events = new ArrayList<>();

        @Override public void onReady() { events.add("ready"); }
        @Override public void onData(Map<String, Object> data) { events.add("data"); }
        @Override public void onError() { events.add("error"); }
        @Override public void onNetworkError(String text) { events.add("network"); }
        @Override public void onQuit() { events.add("quit"); }
        @Override public void onUpdateProgress() { events.add("progress"); }
        @Override public void onUpdateComplete(String text) { events.add("complete"); }
        @Override public void updateApplicationInfo() { events.add("info"); }
    }

    @Test
    public void eachStateReachesItsCallback() {
        Screen screen = new Screen();
        // The notifier starts at state 0.
        UpdateStateNotifier notifier = new UpdateStateNotifier(screen, (short) 0);
        notifier.setState((short) 1);
        notifier.setState((short) 2);
        notifier.setState((short) 3);
        notifier.setState((short) 7);
        // Four state changes yield only three events, so the test pins down both which callback
        // each state reaches and that one of these states reports nothing.
        assertEquals(java.util.Arrays.asList("progress", "complete", "quit"), screen.events);
    }
}
