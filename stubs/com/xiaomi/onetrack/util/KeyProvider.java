package com.xiaomi.onetrack.util;

import org.json.JSONObject;

/**
 * Stand-in for the onetrack SDK's endpoint holder. The server's address is a setting, the system
 * property {@code onetrack.server} (e.g. http://127.0.0.1:8080, see TrackServer); it also keeps
 * the central config that the server last sent.
 */
public final class KeyProvider {
    private static final KeyProvider INSTANCE = new KeyProvider();
    private volatile JSONObject config = new JSONObject();

    public static KeyProvider getInstance() {
        return INSTANCE;
    }

    private static String server() {
        return System.getProperty("onetrack.server", "");
    }

    public String getUploadUrl() {
        return server() + "/track/upload";
    }

    public String getConfigUrl() {
        return server() + "/track/config";
    }

    public void updateConfig(JSONObject config) {
        this.config = config;
    }

    public JSONObject getConfig() {
        return config;
    }
}
