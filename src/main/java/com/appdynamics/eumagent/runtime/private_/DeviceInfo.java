package com.appdynamics.eumagent.runtime.private_;

/** The device's state when an event happened: its network type (key) and the session (identifier). */
public final class DeviceInfo {
    public final String key;
    public final String identifier;

    public DeviceInfo(String key, String identifier) {
        this.key = key;
        this.identifier = identifier;
    }

    @Override
    public String toString() {
        return key + "/" + identifier;
    }
}
