package com.welrovex.mobile.android.device;

import java.util.LinkedHashMap;
import java.util.Map;

/** The collected device details, key by key. */
public class DeviceInfo {
    public final Map<String, String> values = new LinkedHashMap<>();
}
