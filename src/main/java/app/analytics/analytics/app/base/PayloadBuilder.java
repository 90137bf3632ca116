package app.analytics.analytics.app.base;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Starts each analytics upload: a JSON object with an empty list for the events. */
public class PayloadBuilder {

    public static final String EVENTS = "events";

    private static final PayloadBuilder INSTANCE = new PayloadBuilder();

    public static PayloadBuilder get() {
        return INSTANCE;
    }

    public JSONObject newPayload() throws JSONException {
        return new JSONObject().put(EVENTS, new JSONArray());
    }
}
