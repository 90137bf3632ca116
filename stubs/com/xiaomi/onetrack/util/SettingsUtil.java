package com.xiaomi.onetrack.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.xiaomi.onetrack.receiver.AppContext;

/** Stand-in for the onetrack SDK's settings: its values in one SharedPreferences file. */
public final class SettingsUtil {
    private static SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences("onetrack_settings", Context.MODE_PRIVATE);
    }

    private static String get(String key) {
        return prefs().getString(key, "");
    }

    private static void put(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    private static void put(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static void saveEventTime(long time) {
        put("event_time", time);
    }

    public static String getConfigData() {
        return get("config_data");
    }

    public static void setConfigData(String data) {
        put("config_data", data);
    }

    public static long getConfigExpireTime() {
        return prefs().getLong("config_expire_time", 0);
    }

    public static void setConfigExpireTime(long time) {
        put("config_expire_time", time);
    }

    public static void setConfigVersion(String version) {
        put("config_version", version);
    }

    public static String getStoredConfig() {
        return get("stored_config");
    }

    public static void setStoredConfig(String config) {
        put("stored_config", config);
    }

    public static void setStoredConfigTime(long time) {
        put("stored_config_time", time);
    }

    public static String getLocalKey() {
        return get("local_key");
    }

    public static void setLocalKey(String key) {
        put("local_key", key);
    }

    public static int getSettingState() {
        return prefs().getInt("setting_state", 0);
    }

    public static String getPrimaryPackage() {
        return get("primary_package");
    }

    public static String getSecondaryPackage() {
        return get("secondary_package");
    }
}
