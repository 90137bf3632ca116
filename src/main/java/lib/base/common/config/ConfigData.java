package lib.base.common.config;

import org.json.JSONException;
import org.json.JSONObject;

/** The app's settings as a JSON object of names and values. */
public final class ConfigData {

    private final JSONObject values;

    public ConfigData(JSONObject values) {
        this.values = values;
    }

    public static ConfigData fromValue(String json) {
        try {
            return new ConfigData(new JSONObject(json));
        } catch (JSONException e) {
            return null;
        }
    }

    public String getValue(String key, String defaultValue) {
        return values.optString(key, defaultValue);
    }
}
