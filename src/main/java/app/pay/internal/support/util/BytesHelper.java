package app.pay.internal.support.util;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.platform.common.context.activity.ActivityProvider;

/** Small helpers of the pay screens: a config int kept on the device, a JSON object as a map. */
public final class BytesHelper {

    private BytesHelper() {
    }

    public static int getInt(String file, String key, int defaultValue) {
        return ActivityProvider.getInstance().getApplication().getSharedPreferences(file, Context.MODE_PRIVATE).getInt(key, defaultValue);
    }

    public static Map<String, Object> parse(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        Map<String, Object> map = new HashMap<>();
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, object.get(key));
        }
        return map;
    }
}
