package com.appdynamics.eumagent.runtime.private_;

/** Settings that the collector's reply carries, posted on the bus. */
public final class SettingsUpdate {
    public final String json;

    public SettingsUpdate(String json) {
        this.json = json;
    }
}
