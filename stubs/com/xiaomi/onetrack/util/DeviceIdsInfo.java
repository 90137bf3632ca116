package com.xiaomi.onetrack.util;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the onetrack SDK's device-id bundle that goes into each event. */
public final class DeviceIdsInfo {
    private final String deviceId;
    private final String oaid;

    public DeviceIdsInfo(String deviceId, String oaid) {
        this.deviceId = deviceId;
        this.oaid = oaid;
    }

    public JSONObject getInfo() throws JSONException {
        return new JSONObject().put("did", deviceId).put("oaid", oaid);
    }
}
