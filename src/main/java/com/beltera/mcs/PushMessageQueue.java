/*
 * Process-wide holder for incoming push notification payloads, kept in a ConcurrentLinkedDeque
 * used as a FIFO queue. Producers call enqueue, and consumers drain the live queue returned by
 * getMessageQueue.
 */
package com.beltera.mcs;

import com.beltera.mcs.push.QueuedPushMessagesHelper$NullPointerException;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedDeque;

public class PushMessageQueue {
    private static PushMessageQueue instance = null;
    private Queue<RemoteNotificationPayload> messageQueue;

    private PushMessageQueue() {
        this.messageQueue = new ConcurrentLinkedDeque<>();
    }

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static PushMessageQueue getInstance() {
        if (instance == null) {
            instance = new PushMessageQueue();
        }
        return instance;
    }

    public Queue<RemoteNotificationPayload> getMessageQueue() {
        return messageQueue;
    }

    /**
     * Appends at the tail, so payloads come out in arrival order.
     */
    public void enqueue(RemoteNotificationPayload msg) {
        try {
            messageQueue.add(msg);
        }
        catch(QueuedPushMessagesHelper$NullPointerException e) {

        }

    }
}
