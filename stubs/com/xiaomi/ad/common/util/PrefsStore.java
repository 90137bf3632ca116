package com.xiaomi.ad.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/** Stand-in for the ad SDK's preferences store: one named SharedPreferences file. */
public final class PrefsStore {
    private final SharedPreferences prefs;

    public PrefsStore(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
