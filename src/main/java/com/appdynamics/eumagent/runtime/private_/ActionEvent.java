/*
 * Records one user or app action on a screen as a beacon record of type "action", writing its key
 * and action name after the common record fields.
 */
package com.appdynamics.eumagent.runtime.private_;

import com.appdynamics.repacked.gson.stream.JsonWriter;

import java.io.IOException;

/** Something the user or the app did on a screen (key): its action name and when. */
public final class ActionEvent extends BaseRecord {
    public final String key;
    public final String actionName;

    public ActionEvent(String key, String actionName) {
        // Two separate Timestamps are taken at construction, so an action made this way has no
        // duration.
        this(key, actionName, new Timestamp(), new Timestamp());
    }

    public ActionEvent(String key, String actionName, Timestamp startTime, Timestamp endTime) {
        super("action", startTime, endTime);
        this.key = key;
        this.actionName = actionName;
    }

    @Override
    public void writeTo(JsonWriter writer) {
        try {
            writer.name("key").value(key);
            writer.name("action").value(actionName);
        } catch (IOException e) {
            // The IOException is wrapped because writeTo declares no checked exception.
            throw new IllegalStateException(e);
        }
    }
}
