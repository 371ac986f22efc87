package com.beltera.mcs;

/**
 * Keeps the notification that the server's status block carries with a sync response.
 */
public class NotificationHelper {

    private static NotificationHelper instance;

    private Object notification;

    public static synchronized NotificationHelper getInstance() {
        if (instance == null) {
            instance = new NotificationHelper();
        }
        return instance;
    }

    public void handleNotification(Object notification) {
        this.notification = notification;
    }
}
