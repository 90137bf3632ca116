package com.xiaomi.gamecenter.sdk;

import android.content.Context;

/** Stand-in for the game-centre SDK's channel store: one preferences file. */
public final class ChannelPreference {

    private static final String FILE = "mi_channel";

    private ChannelPreference() {
    }

    public static String get(Context context, String key) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void put(Context context, String key, String value) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
