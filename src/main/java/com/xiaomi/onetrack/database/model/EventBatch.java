/*
 * Turns one batch payload into a list of EventRecord objects. The constructor records the name,
 * package, appId and current time. It then parses the payload, keeps the root as the event data
 * and looks up a priority from config. Finally it expands the item array of a nested object into
 * one record per non-empty string, after which that array is removed from the nested object.
 */
package com.xiaomi.onetrack.database.model;

import android.text.TextUtils;

import com.xiaomi.onetrack.config.ConfigManager3;
import com.xiaomi.onetrack.receiver.EventData;
import com.xiaomi.onetrack.util.Logger2;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

import stringcipher.runtime.internal.decoder.impl.StringDecoder;
import stringcipher.runtime.internal.decoder.impl.StringDecoder2;

public class EventBatch extends EventData {

    private static final String TAG = null;

    /**
     * 每个event中的list进行遍历转换后的对象
     */
    private List<EventRecord> events = null;

    /**
     * @param eventName 事件名
     * @param appId     对应的appId
     * @param packageName 包名
     * @param batchData 批量数据，JSONObject类型的字符串表达
     */
    public EventBatch(String eventName, String appId, String packageName, String batchData) {
        super();
        try {
            // These setters must run before parseEvents, because every record copies the name,
            // package, creation time and appId back out of them.
            setEventName(eventName);
            setPackageName(packageName);
            setAppId(appId);
            setCreateTime(System.currentTimeMillis());

            JSONObject root = new JSONObject(batchData);
            // getJSONObject throws if the key is missing or is not an object. The catch below then
            // logs the error, leaving data, priority and events unset while the earlier fields
            // stay set.
            JSONObject events = root.getJSONObject(StringDecoder.decode(new byte[]{}, 89));
            setData(root);

            // A default of 0 is passed for the priority lookup, keyed by event name and package.
            setPriority(ConfigManager3.getInstance().getInt(eventName, packageName,
                    StringDecoder.decode(new byte[]{}, 2), 0));
            parseEvents(events);
            removeEventArray(events);
        } catch (Exception e) {
            Logger2.error(StringDecoder.decode(new byte[]{}, 195), StringDecoder2.decode(new byte[]{}, 134) + e.toString());
        }
    }

    /**
     * Null-safe, and removes the key only when it is present.
     */
    private void removeEventArray(JSONObject events) {
        if (events == null) {
            return;
        }
        if (events.has(EventKeys.KEY_EVENT_ITEMS)) {
            events.remove(EventKeys.KEY_EVENT_ITEMS);
        }
    }

    public List<EventRecord> getEvents() {
        return events;
    }

    /**
     * 遍历 {@link JSONArray},解析成事件对象
     *
     * @param events event类型的json对象
     */
    public void parseEvents(JSONObject events) {
        // Called again, this replaces events only when the array is non-empty; a missing or empty
        // array leaves any earlier list in place.
        if (events == null) {
            return;
        }
        try {
            JSONArray jsonArray = events.optJSONArray(EventKeys.KEY_EVENT_ITEMS);
            if (jsonArray == null || jsonArray.length() <= 0) {
                return;
            }
            List<EventRecord> eventList = new ArrayList<>();
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                String url = jsonArray.optString(i);
                if (!TextUtils.isEmpty(url)) {
                    // some entries get a random suffix to keep them unique
                    if (url.contains(StringDecoder2.decode(new byte[]{}, 192))
                            && !url.contains(StringDecoder.decode(new byte[]{}, 20))) {
                        if (url.contains(StringDecoder.decode(new byte[]{}, 124))) {
                            url = url + StringDecoder.decode(new byte[]{}, 85) + UUID.randomUUID().toString();
                        } else {
                            url = url + StringDecoder2.decode(new byte[]{}, 92) + UUID.randomUUID().toString();
                        }
                    }
                    // Field mapping: content is the event name, key is the package, extra is the
                    // appId and name is the item string. Every record in the batch shares the
                    // batch creation time.
                    EventRecord event = new EventRecord();
                    event.setContent(getEventName());
                    event.setKey(getPackageName());
                    event.setTimestamp(getCreateTime());
                    event.setExtra(getAppId());
                    event.setName(url);
                    eventList.add(event);
                }
            }
            // Assigned only after the whole loop, so a failure partway through keeps the previous
            // list rather than a partial one.
            this.events = eventList;
        } catch (Throwable e) {
            //解析失败时仅记录日志
            Logger2.debug(StringDecoder2.decode(new byte[]{}, 33), StringDecoder2.decode(new byte[]{}, 135) + e.getMessage());
        }
    }
}
