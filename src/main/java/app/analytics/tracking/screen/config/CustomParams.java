package app.analytics.tracking.screen.config;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** The game's custom analytics parameters (a JSON object), added to each screen-state report. */
public class CustomParams {

    private static final CustomParams INSTANCE = new CustomParams();

    public Map<String, Object> params = new HashMap<>();

    public static CustomParams getInstance() {
        return INSTANCE;
    }

    public void setCustomParameter(String json) {
        Map<String, Object> values = new HashMap<>();
        try {
            JSONObject object = new JSONObject(json);
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                values.put(key, object.get(key));
            }
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }
        params = values;
    }
}
