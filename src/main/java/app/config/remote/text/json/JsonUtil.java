package app.config.remote.text.json;

import org.json.JSONObject;

/** Reads optional values of the remote configuration's JSON. */
public final class JsonUtil {

    private JsonUtil() {
    }

    public static String optString(JSONObject json, String key, String fallback) {
        return json.isNull(key) ? fallback : json.optString(key, fallback);
    }

    public static int optInt(JSONObject json, String key, int fallback) {
        return json.optInt(key, fallback);
    }
}
