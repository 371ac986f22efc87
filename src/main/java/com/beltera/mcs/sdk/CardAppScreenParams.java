package com.beltera.mcs.sdk;

import java.util.HashMap;
import java.util.Map;

/**
 * The card app screen to open and the values it is opened with.
 */
public class CardAppScreenParams {

    private final int screen;
    private final Map<String, Object> params = new HashMap<>();

    public CardAppScreenParams(int screen) {
        this.screen = screen;
    }

    public int getScreen() {
        return screen;
    }

    public void addParams(String key, Object value) {
        params.put(key, value);
    }

    public Map<String, Object> getParams() {
        return params;
    }
}
