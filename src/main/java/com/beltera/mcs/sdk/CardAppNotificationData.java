package com.beltera.mcs.sdk;

import java.io.Serializable;

/**
 * A card app notification handed to the host in the notification's intent: its id and the message as JSON.
 */
public class CardAppNotificationData implements Serializable {

    private final int notificationId;
    private final String payload;

    public CardAppNotificationData(int notificationId, String payload) {
        this.notificationId = notificationId;
        this.payload = payload;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public String getPayload() {
        return payload;
    }
}
