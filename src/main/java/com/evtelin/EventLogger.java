/*
 * Forwards analytics events to the AnalyticsHub singleton, passing the application object from
 * ActivityProvider with each one. The overloads accept a map of arbitrary values, a ready string
 * map, or a bare name. For one decoded name, the bare-name overload adds four values read from
 * ConfigStore. Each AnalyticsHub call sits inside a handler that catches any Throwable and prints
 * its stack trace.
 */
package com.evtelin;

import android.text.TextUtils;

import com.zenlebex.analytics.AnalyticsHub;

import java.util.HashMap;
import java.util.Map;

import app.util.text.codec.decoder.StringDecoder;
import app.util.text.codec.decoder.StringDecoder2;
import app.platform.common.context.activity.ActivityProvider;
import sdk.game.core.core.config.ConfigStore;

public final class EventLogger {
    private static boolean enabled = false;

    private EventLogger() {

    }

    /**
     * Copies params into a string map so AnalyticsHub receives only strings; null params sends the
     * event with an empty map.
     */
    public static void logEvent(String eventName, Map<String, Object> params) {
        try {
            HashMap<String, String> hashMap = new HashMap<String, String>();
            if (params != null) {
                for (String key : params.keySet()) {
                    // Concatenating an empty string turns each value into text, e.g. 42 becomes
                    // "42" and a null value becomes "null".
                    hashMap.put(key, params.get(key) + "");
                }
            }
            AnalyticsHub.getInstance().event(ActivityProvider.getInstance().getApplication(), eventName, hashMap);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public static void checkEnabled() {
        if (enabled) {
            return;
        }
    }

    // One particular event name is sent with extra parameters; any other name is sent as is
    public static void logEvent(String eventName) {
        HashMap<String, String> hashMap;
        try {
            // Every name except the decoded one is sent with no parameters, and the method stops
            // here.
            if (!TextUtils.equals(eventName, StringDecoder2.decodeString(new byte[]{}, 192))) {

                AnalyticsHub.getInstance().event(ActivityProvider.getInstance().getApplication(), eventName);
                return;

            }
            hashMap = new HashMap<String, String>();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return;
        }
        // Each key and value pair is added in its own try block that returns on failure, so the
        // event is sent only once all four entries are in the map.
        String key = StringDecoder2.decodeString(new byte[]{}, 76);
        try {
            hashMap.put(key, ConfigStore.getInstance().get(StringDecoder2.decodeString(new byte[]{}, 229)));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return;
        }
        key = StringDecoder.decodeString(new byte[]{}, 93);
        try {
            hashMap.put(key, ConfigStore.getInstance().get(StringDecoder2.decodeString(new byte[]{}, 30)));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return;
        }
        key = StringDecoder.decodeString(new byte[]{}, 87);
        try {
            hashMap.put(key, ConfigStore.getInstance().get(StringDecoder2.decodeString(new byte[]{}, 217)));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return;
        }
        key = StringDecoder.decodeString(new byte[]{}, 210);
        try {
            hashMap.put(key, ConfigStore.getInstance().get(StringDecoder2.decodeString(new byte[]{}, 113)));

            // Sending sits in the same try block as the fourth entry, so a failure reading that
            // value also skips the event.
            AnalyticsHub.getInstance().event(ActivityProvider.getInstance().getApplication(), eventName, hashMap);

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * A HashMap<String, String> argument selects this overload, because it is not a Map<String,
     * Object>; the map is passed on unchanged.
     */
    public static void logEvent(String eventName, HashMap<String, String> params) {
        try {
            AnalyticsHub.getInstance().event(ActivityProvider.getInstance().getApplication(), eventName, params);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
