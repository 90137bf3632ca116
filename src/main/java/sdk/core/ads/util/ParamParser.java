package sdk.core.ads.util;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

/** Reads an ad parameter string (a JSON object) into a map; null when it is not one. */
public final class ParamParser {

    private ParamParser() {
    }

    public static HashMap<String, String> parseParams(String params) {
        try {
            JSONObject json = new JSONObject(params);
            HashMap<String, String> map = new HashMap<>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, json.optString(key));
            }
            return map;
        } catch (Exception e) {
            return null;
        }
    }
}
