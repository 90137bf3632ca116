/*
 * Fills an event record from a name, app id, package name and a JSON string, stamping the current
 * time as creation time and looking up a per-event priority in ConfigManager3 with a fallback of
 * 1. Any exception during setup, such as data that is not valid JSON, is logged and leaves the
 * later fields unset.
 */
package com.xiaomi.onetrack.event;

import com.xiaomi.onetrack.config.ConfigManager3;
import com.xiaomi.onetrack.receiver.EventData;
import com.xiaomi.onetrack.util.Logger;

import org.json.JSONObject;

import u6b1au8070u77d8u77d8u77d8u6b1au8070u8975u8975u6b1a.u6b1au6b1au6b1au7e92u7e92.u6b1au6b1au6b1au7e92u7e92.u8975u8070u6b1au7e92u7e92u7e92u77d8.u8975u8070u6b1au7e92u7e92u7e92u77d8.u6b1au6b1au6b1au7e92u7e92_2;
import u6b1au8070u77d8u77d8u77d8u6b1au8070u8975u8975u6b1a.u6b1au6b1au6b1au7e92u7e92.u6b1au6b1au6b1au7e92u7e92.u8975u8070u6b1au7e92u7e92u7e92u77d8.u8975u8070u6b1au7e92u7e92u7e92u77d8.u8975u8070u6b1au7e92u7e92u7e92u77d8;

/**
 * 事件实例，包含埋点事件的属性
 */
public class EventItem extends EventData {
    private static final String TAG = null;

    public EventItem(String eventName, String appId, String packageName, String data) {
        try {
            setEventName(eventName);
            setPackageName(packageName);
            setAppId(appId);
            setCreateTime(System.currentTimeMillis());
            setData(new JSONObject(data));
            // Runs after setData, so if the JSON parse throws, priority keeps its default of 0
            // rather than the configured value.
            setPriority(ConfigManager3.getInstance().getInt(eventName, packageName, u6b1au6b1au6b1au7e92u7e92_2.襵聰欚纒纒纒矘(new byte[]{}, 49), 1));
        } catch (Exception e) {
            Logger.log(u8975u8070u6b1au7e92u7e92u7e92u77d8.襵聰欚纒纒纒矘(new byte[]{}, 182), u6b1au6b1au6b1au7e92u7e92_2.襵聰欚纒纒纒矘(new byte[]{}, 62) + e.toString());
        }
    }
}
